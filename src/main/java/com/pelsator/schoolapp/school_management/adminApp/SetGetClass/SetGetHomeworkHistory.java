/*
 * Binds the "UserDisplay_Homework" array into UserDisplayHomework records. Each record holds ids,
 * two date strings, standard and subject names, the Lession text, and image and PDF strings.
 * Values are kept as the JSON sends them, dates included, with no parsing. Each with-method sets
 * one field and returns the same record for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetGetHomeworkHistory {

    /**
     * Null until the key is present or the setter runs; an empty JSON array gives an empty list.
     */
    @SerializedName("UserDisplay_Homework")
    @Expose
    public List<UserDisplayHomework> userDisplayHomework = null;

    public SetGetHomeworkHistory withUserDisplayHomework(List<UserDisplayHomework> userDisplayHomework) {
        this.userDisplayHomework = userDisplayHomework;
        return this;
    }

    /**
     * Non-static inner class, so a record built by hand needs an enclosing instance: history.new
     * UserDisplayHomework().
     */
    public class UserDisplayHomework {

        @SerializedName("Date")
        @Expose
        public String date;
        /**
         * "Date" and "Date1" are separate keys stored as independent strings; neither is derived
         * from the other here.
         */
        @SerializedName("Date1")
        @Expose
        public String date1;
        @SerializedName("Div")
        @Expose
        public String div;
        /**
         * Int fields fall back to 0 when their keys are missing, so a 0 here cannot be told apart
         * from an absent id.
         */
        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Image")
        @Expose
        public String image;
        /**
         * Keys are case- and spelling-sensitive. Renaming this key to any other spelling would
         * leave the field null for the current JSON.
         */
        @SerializedName("Lession")
        @Expose
        public String lession;
        @SerializedName("PDF")
        @Expose
        public String pDF;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        /**
         * The underscore in "St_Id" is part of the key.
         */
        @SerializedName("St_Id")
        @Expose
        public int stId;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("SubName")
        @Expose
        public String subName;

        /**
         * Example: record.withId(7).withStId(3) sets both ids and returns the same record.
         */
        public UserDisplayHomework withId(int id) {
            this.id = id;
            return this;
        }

        public UserDisplayHomework withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public UserDisplayHomework withStId(int stId) {
            this.stId = stId;
            return this;
        }

        public UserDisplayHomework withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public UserDisplayHomework withDiv(String div) {
            this.div = div;
            return this;
        }

        public UserDisplayHomework withLession(String lession) {
            this.lession = lession;
            return this;
        }

        public UserDisplayHomework withDate1(String date1) {
            this.date1 = date1;
            return this;
        }

        public UserDisplayHomework withDate(String date) {
            this.date = date;
            return this;
        }

        public UserDisplayHomework withImage(String image) {
            this.image = image;
            return this;
        }

        public UserDisplayHomework withPDF(String pDF) {
            this.pDF = pDF;
            return this;
        }

        public UserDisplayHomework withSubName(String subName) {
            this.subName = subName;
            return this;
        }

    }

}
