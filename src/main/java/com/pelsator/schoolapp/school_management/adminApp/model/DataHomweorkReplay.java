/*
 * Gson mapping for a response whose DisplayList array holds records, each possibly carrying a
 * Sub_list array of attachments. Each @SerializedName ties a field to its JSON key, and @Expose
 * marks fields for a Gson instance built with excludeFieldsWithoutExposeAnnotation. The with
 * methods set one field and return the same object, so calls can be chained when building one by
 * hand.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataHomweorkReplay {
    /**
     * Stays null when the response has no DisplayList key, so readers must check before iterating.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public DataHomweorkReplay withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    /**
     * One entry of Sub_list: an Image string, a Pdf string and a numeric Id.
     */
    public class SubList {

        @SerializedName("Image")
        @Expose
        public String image;
        @SerializedName("Pdf")
        @Expose
        public String pdf;
        @SerializedName("Id")
        @Expose
        public int id;

        public SubList withImage(String image) {
            this.image = image;
            return this;
        }

        public SubList withPdf(String pdf) {
            this.pdf = pdf;
            return this;
        }

        public SubList withId(int id) {
            this.id = id;
            return this;
        }

    }

    /**
     * One entry of DisplayList; its scalar fields come straight from the matching JSON keys and
     * Sub_list holds its nested entries.
     */
    public class DisplayList {

        @SerializedName("HomeworkId")
        @Expose
        public int homeworkId;
        /**
         * The Java field keeps the capital S of its JSON key "SubId", unlike the other fields.
         */
        @SerializedName("SubId")
        @Expose
        public int SubId;
        @SerializedName("StudentId")
        @Expose
        public int studentId;
        /**
         * ReplyDate, Dob and InsertDateTime are kept as the raw strings from the JSON; no date
         * parsing happens here.
         */
        @SerializedName("ReplyDate")
        @Expose
        public String replyDate;
        @SerializedName("Type")
        @Expose
        public String type;
        @SerializedName("SubName")
        @Expose
        public String subName;
        @SerializedName("Title")
        @Expose
        public String title;
        /**
         * Numeric keys such as GrNo land in int fields: a missing key leaves 0, and a value that
         * cannot be read as a number makes Gson throw while parsing. Rollno, by contrast, is kept
         * as a string.
         */
        @SerializedName("GrNo")
        @Expose
        public int grNo;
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
        @SerializedName("Rollno")
        @Expose
        public String rollno;
        @SerializedName("StudentPhoto")
        @Expose
        public String studentPhoto;
        /**
         * Rating also reads as an int, so a fractional value such as 4.5 in the JSON would fail to
         * parse rather than round.
         */
        @SerializedName("Rating")
        @Expose
        public int rating;
        @SerializedName("Remarks")
        @Expose
        public String remarks;
        @SerializedName("InsertDateTime")
        @Expose
        public String insertDateTime;
        /**
         * Null when a record has no Sub_list key, and an empty list when it is sent as [].
         */
        @SerializedName("Sub_list")
        @Expose
        public List<SubList> subList = null;

        public DisplayList withHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
            return this;
        }

        public DisplayList withSubId(int SubId) {
            this.SubId = SubId;
            return this;
        }

        public DisplayList withStudentId(int studentId) {
            this.studentId = studentId;
            return this;
        }

        public DisplayList withReplyDate(String replyDate) {
            this.replyDate = replyDate;
            return this;
        }

        public DisplayList withType(String type) {
            this.type = type;
            return this;
        }

        public DisplayList withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public DisplayList withTitle(String title) {
            this.title = title;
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

        public DisplayList withRating(int rating) {
            this.rating = rating;
            return this;
        }

        public DisplayList withRemarks(String remarks) {
            this.remarks = remarks;
            return this;
        }

        public DisplayList withInsertDateTime(String insertDateTime) {
            this.insertDateTime = insertDateTime;
            return this;
        }

        public DisplayList withSubList(List<SubList> subList) {
            this.subList = subList;
            return this;
        }
    }
}
