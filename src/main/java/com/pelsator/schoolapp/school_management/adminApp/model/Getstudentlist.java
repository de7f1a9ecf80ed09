/*
 * Maps the "DisplayList" array of a JSON response onto DisplayList rows, one per student, each
 * with student and subject ids, a subject name, GR number, birth date text, name, standard and
 * division, roll number, photo string, a reply flag and a mobile number, through Gson
 * SerializedName keys. Gson fills the fields directly; the chained with-methods set them when rows
 * are built in code, e.g. list.new DisplayList().withStudentId(5).withName("A").
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Getstudentlist {

    /**
     * Null when the key is missing, so callers must check before iterating.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public Getstudentlist withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("StudentId")
        @Expose
        public int studentId;
        @SerializedName("SubId")
        @Expose
        public int subId;
        @SerializedName("SubName")
        @Expose
        public String subName;
        /**
         * grNo is an int here but gRNo in GetStudentFeeInfo is a String, so comparing the two
         * needs a conversion; a fractional JSON value makes Gson throw.
         */
        @SerializedName("GrNo")
        @Expose
        public int grNo;
        /**
         * dob is the raw JSON text; no date parsing is done in this class.
         */
        @SerializedName("Dob")
        @Expose
        public String dob;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Std")
        @Expose
        public String std;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("Div")
        @Expose
        public String div;
        /**
         * rollno is text here, so values like "12" and "012" stay distinct and sort as strings,
         * not numbers.
         */
        @SerializedName("Rollno")
        @Expose
        public String rollno;
        @SerializedName("StudentPhoto")
        @Expose
        public String studentPhoto;
        /**
         * isSendReply is an int with no interpretation in this class; a missing key gives 0.
         */
        @SerializedName("IsSendReply")
        @Expose
        public int isSendReply;

        @SerializedName("Mobile")
        @Expose
        public String mobile;

        public DisplayList withStudentId(int studentId) {
            this.studentId = studentId;
            return this;
        }

        public DisplayList withSubId(int subId) {
            this.subId = subId;
            return this;
        }

        public DisplayList withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public DisplayList withGrNo(int grNo) {
            this.grNo = grNo;
            return this;
        }

        public DisplayList withDob(String dob) {
            this.dob = dob;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withStd(String std) {
            this.std = std;
            return this;
        }

        public DisplayList withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public DisplayList withDiv(String div) {
            this.div = div;
            return this;
        }

        public DisplayList withRollno(String rollno) {
            this.rollno = rollno;
            return this;
        }

        public DisplayList withStudentPhoto(String studentPhoto) {
            this.studentPhoto = studentPhoto;
            return this;
        }

        public DisplayList withIsSendReply(int isSendReply) {
            this.isSendReply = isSendReply;
            return this;
        }

        public DisplayList withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

    }

}
