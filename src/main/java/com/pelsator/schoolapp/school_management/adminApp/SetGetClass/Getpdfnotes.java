/*
 * Holds the list parsed from the SNotice key. Each entry carries an id, standard, division, name,
 * a PDF file reference and a date, all filled by Gson through the annotated keys. The with methods
 * return this for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Getpdfnotes {

    /**
     * Null when the response lacks SNotice, so callers must check before looping.
     */
    @SerializedName("SNotice")
    @Expose
    public List<SNotice> sNotice = null;

    public Getpdfnotes withSNotice(List<SNotice> sNotice) {
        this.sNotice = sNotice;
        return this;
    }

    /**
     * Inner and non-static, so every instance belongs to an enclosing Getpdfnotes.
     */
    public class SNotice {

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
         * pDFFile keeps the server's string as given; this class neither resolves nor checks it.
         */
        @SerializedName("PDFFile")
        @Expose
        public String pDFFile;
        @SerializedName("Date")
        @Expose
        public String date;

        public SNotice withId(int id) {
            this.id = id;
            return this;
        }

        public SNotice withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public SNotice withDivision(String division) {
            this.division = division;
            return this;
        }

        public SNotice withName(String name) {
            this.name = name;
            return this;
        }

        public SNotice withPDFFile(String pDFFile) {
            this.pDFFile = pDFFile;
            return this;
        }

        public SNotice withDate(String date) {
            this.date = date;
            return this;
        }

    }

}
