/*
 * Models a Gson-parsed list of class notes. The wrapper holds the "DisplayList" array, and each
 * element combines numeric ids, class and division labels, a title, description, date, type and
 * file or image references, all kept as received. Every with-method assigns its argument and
 * returns the same instance, so a row can be built by hand in one chain.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDaynamicNotes {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetDaynamicNotes withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        /**
         * The Java name differs in case from its neighbours, but Gson matches on the annotation
         * value. Renaming the field is therefore harmless, while changing "Pdfurl" would stop it
         * being filled.
         */
        @SerializedName("Pdfurl")
        @Expose
        public String Pdfurl;
        /**
         * StandardID is typed String here, unlike the int schoolSectionYearID above. A numeric
         * JSON value is held as text and must be parsed by any caller comparing it to a number.
         */
        @SerializedName("StandardID")
        @Expose
        public String standardID;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * Kept separate from Pdfurl. Both keys are read independently, and either field is null if
         * its key is missing.
         */
        @SerializedName("PDFFile")
        @Expose
        public String pDFFile;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Description")
        @Expose
        public String description;
        @SerializedName("Type")
        @Expose
        public String type;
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

        public DisplayList withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public DisplayList withPdfurl(String Pdfurl) {
            this.Pdfurl = Pdfurl;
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

        public DisplayList withImage(String image) {
            this.image = image;
            return this;
        }

    }
}
