/*
 * Binds the "DisplayList" array into DisplayList records of student id, name, Gr_no, roll number,
 * homework text, image string and date. Each with-method sets one field and returns the same
 * record for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudetInHomework {

    /**
     * The inner class shares the name DisplayList, so inside this file DisplayList means that
     * class. The list is null when the key is absent.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public StudetInHomework withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Date")
        @Expose
        public String date;
        /**
         * The underscore in "Gr_no" is part of the key; the field stays 0 when the key is missing.
         */
        @SerializedName("Gr_no")
        @Expose
        public int grNo;
        @SerializedName("Homework")
        @Expose
        public String homework;
        @SerializedName("Image")
        @Expose
        public String image;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * An int here, so a JSON "12" is accepted, but "12A" makes Gson throw a
         * JsonSyntaxException and the whole parse fails. ModelSetGetResult stores RollNo as a
         * String instead.
         */
        @SerializedName("RollNo")
        @Expose
        public int rollNo;
        @SerializedName("StudentID")
        @Expose
        public int studentID;

        public DisplayList withStudentID(int studentID) {
            this.studentID = studentID;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withGrNo(int grNo) {
            this.grNo = grNo;
            return this;
        }

        public DisplayList withRollNo(int rollNo) {
            this.rollNo = rollNo;
            return this;
        }

        public DisplayList withHomework(String homework) {
            this.homework = homework;
            return this;
        }

        public DisplayList withImage(String image) {
            this.image = image;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

    }

}
