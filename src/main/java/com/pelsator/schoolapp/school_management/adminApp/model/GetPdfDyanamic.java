/*
 * Maps a JSON object's "DisplayList" array onto DisplayList rows, each holding an id, standard and
 * division text, a name, a PDF file string and a date string, through Gson SerializedName keys.
 * Gson fills the fields directly; the with-methods are chained setters for building rows in code.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPdfDyanamic {

    /**
     * Null, not an empty list, when the response lacks the key.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetPdfDyanamic withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * pDFFile maps the key "PDFFile" and withPDFFile is its setter; the string is held as
         * given, with no check of its form.
         */
        @SerializedName("PDFFile")
        @Expose
        public String pDFFile;
        @SerializedName("Date")
        @Expose
        public String date;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public DisplayList withDivision(String division) {
            this.division = division;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withPDFFile(String pDFFile) {
            this.pDFFile = pDFFile;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

    }
}
