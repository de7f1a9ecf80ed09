/*
 * Gson data model for a JSON object whose "DisplayList" array holds one entry per student record,
 * each carrying an Id, Title and Description beside the student's contact details. The outer class
 * only wraps the list, and each DisplayList entry is filled field by field from keys that must
 * match exactly, case included. Each with-method sets a field on the same instance and returns it,
 * so calls can be chained when building entries by hand.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintList {

    /**
     * Stays null when the response has no "DisplayList" key, so callers must check before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public ComplaintList withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * The int fields keep 0 when their key is missing or null. A quoted numeric string such as
         * "42" still parses to 42, while non-numeric text makes Gson throw.
         */
        @SerializedName("StudentID")
        @Expose
        public int studentID;
        @SerializedName("StdGRNo")
        @Expose
        public int stdGRNo;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * Held as a String, so a JSON number here arrives as its text, e.g. 7 becomes "7".
         */
        @SerializedName("RollNo")
        @Expose
        public String rollNo;
        @SerializedName("FatherMobile")
        @Expose
        public String fatherMobile;
        @SerializedName("MotherMobile")
        @Expose
        public String motherMobile;
        @SerializedName("PhotoName")
        @Expose
        public String photoName;
        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("Description")
        @Expose
        public String description;

        public DisplayList withStudentID(int studentID) {
            this.studentID = studentID;
            return this;
        }

        public DisplayList withStdGRNo(int stdGRNo) {
            this.stdGRNo = stdGRNo;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withRollNo(String rollNo) {
            this.rollNo = rollNo;
            return this;
        }

        public DisplayList withFatherMobile(String fatherMobile) {
            this.fatherMobile = fatherMobile;
            return this;
        }

        public DisplayList withMotherMobile(String motherMobile) {
            this.motherMobile = motherMobile;
            return this;
        }

        public DisplayList withPhotoName(String photoName) {
            this.photoName = photoName;
            return this;
        }

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withTitle(String title) {
            this.title = title;
            return this;
        }

        public DisplayList withDescription(String description) {
            this.description = description;
            return this;
        }

    }
}
