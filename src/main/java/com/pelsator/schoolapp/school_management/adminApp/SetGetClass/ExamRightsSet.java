/*
 * Gson model for nested exam data. The "Exam_Rights" array holds one ExamRight per standard, and
 * each lists its Exams with a code, name, title and publish flag. Reading goes from the list to an
 * ExamRight to its exams, and each list is null when its key is absent.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamRightsSet {

    @SerializedName("Exam_Rights")
    @Expose
    public List<ExamRight> examRights = null;

    public ExamRightsSet withExamRights(List<ExamRight> examRights) {
        this.examRights = examRights;
        return this;
    }

    public class Exam {

        @SerializedName("ExamCode")
        @Expose
        public String examCode;
        @SerializedName("ExamName")
        @Expose
        public String examName;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: a string gives
         * String, a number gives Double, an object gives a map, and null stays null. Check with
         * instanceof before casting.
         */
        @SerializedName("Title")
        @Expose
        public Object title;
        /**
         * false when the key is absent or null, so a missing flag reads the same as an explicit
         * false.
         */
        @SerializedName("IsPublish")
        @Expose
        public boolean isPublish;

        public Exam withExamCode(String examCode) {
            this.examCode = examCode;
            return this;
        }

        public Exam withExamName(String examName) {
            this.examName = examName;
            return this;
        }

        public Exam withTitle(Object title) {
            this.title = title;
            return this;
        }

        public Exam withIsPublish(boolean isPublish) {
            this.isPublish = isPublish;
            return this;
        }

    }

    public class ExamRight {

        @SerializedName("StandardID")
        @Expose
        public String standardID;
        @SerializedName("StandardName")
        @Expose
        public String standardName;
        @SerializedName("Exams")
        @Expose
        public List<Exam> exams = null;

        public ExamRight withStandardID(String standardID) {
            this.standardID = standardID;
            return this;
        }

        public ExamRight withStandardName(String standardName) {
            this.standardName = standardName;
            return this;
        }

        public ExamRight withExams(List<Exam> exams) {
            this.exams = exams;
            return this;
        }

    }
}
