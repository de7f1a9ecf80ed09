/*
 * Gson model for a "Marks" array with one Mark per student, holding a roll number, a presence
 * flag, the obtained marks and a marksheet number.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAddMarkView {

    /**
     * Null when the "Marks" key is absent.
     */
    @SerializedName("Marks")
    @Expose
    public List<Mark> marks = null;

    public GetAddMarkView withMarks(List<Mark> marks) {
        this.marks = marks;
        return this;
    }

    public class Mark {

        @SerializedName("StudentID")
        @Expose
        public int studentID;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * "rollno" and "oldthmarks" are lowercase keys, and Gson matches case exactly, so a
         * response that sends "RollNo" leaves this field at 0.
         */
        @SerializedName("rollno")
        @Expose
        public int rollno;
        /**
         * Defaults to false when the key is missing, so a missing flag cannot be told apart from
         * an explicit false.
         */
        @SerializedName("Present")
        @Expose
        public boolean present;
        /**
         * An int, so 45 or "45" both give 45, while 45.5 makes parsing fail. oldthmarks, by
         * contrast, is a String and accepts any text.
         */
        @SerializedName("ObtainedTh")
        @Expose
        public int obtainedTh;
        @SerializedName("MarksheetNo")
        @Expose
        public String marksheetNo;
        @SerializedName("oldthmarks")
        @Expose
        public String oldthmarks;

        public Mark withStudentID(int studentID) {
            this.studentID = studentID;
            return this;
        }

        public Mark withName(String name) {
            this.name = name;
            return this;
        }

        public Mark withRollno(int rollno) {
            this.rollno = rollno;
            return this;
        }

        public Mark withObtainedTh(int obtainedTh) {
            this.obtainedTh = obtainedTh;
            return this;
        }

        public Mark withPresent(boolean present) {
            this.present = present;
            return this;
        }

        public Mark withMarksheetNo(String marksheetNo) {
            this.marksheetNo = marksheetNo;
            return this;
        }

        public Mark withOldthmarks(String oldthmarks) {
            this.oldthmarks = oldthmarks;
            return this;
        }

    }
}
