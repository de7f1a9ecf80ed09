/*
 * Maps a JSON object's "DisplayList" array onto DisplayList rows, each describing one entry with
 * ids, standard and division, a name, a PDF file string, an image string, a date, a description
 * and a type, through Gson SerializedName keys. A row may carry both a PDFFile and an Image value;
 * nothing here picks between them. The with-methods are chained setters for rows built in code.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTimetable {

    /**
     * Null when the key is absent, so check before looping.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetTimetable withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        /**
         * schoolSectionYearID is an int here but a String in GetStudentFeeInfo, so matching the
         * two needs a conversion.
         */
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("StandardID")
        @Expose
        public String standardID;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("PDFFile")
        @Expose
        public String pDFFile;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Description")
        @Expose
        public String description;
        /**
         * type is free text as sent; no value set is enforced in this class.
         */
        @SerializedName("Type")
        @Expose
        public String type;
        /**
         * StdName keeps its capital first letter and maps the key "StdName"; withStdName below
         * writes this field.
         */
        @SerializedName("StdName")
        @Expose
        public String StdName;
        @SerializedName("Image")
        @Expose
        public String image;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public DisplayList withStandardID(String standardID) {
            this.standardID = standardID;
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

        public DisplayList withDescription(String description) {
            this.description = description;
            return this;
        }

        public DisplayList withType(String type) {
            this.type = type;
            return this;
        }

        public DisplayList withStdName(String stdName) {
            this.StdName = stdName;
            return this;
        }

        public DisplayList withImage(String image) {
            this.image = image;
            return this;
        }

    }
}
