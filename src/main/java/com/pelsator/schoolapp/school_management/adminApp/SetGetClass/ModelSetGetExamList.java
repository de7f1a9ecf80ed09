/*
 * Holds the exam list that Gson builds from a JSON object whose "Exam" key carries an array. Each
 * element becomes one Exam, and each field is matched to its JSON key by @SerializedName; the
 * with-methods set a field and return the same object so calls can be chained.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSetGetExamList {

    /**
     * Null, not empty, when the JSON has no "Exam" key, so callers must check before iterating.
     */
    @SerializedName("Exam")
    @Expose
    public List<Exam> exam = null;

    public ModelSetGetExamList withExam(List<Exam> exam) {
        this.exam = exam;
        return this;
    }

    /**
     * Non-static inner class, so code that builds an Exam by hand needs an enclosing instance, as
     * in list.new Exam().
     */
    public class Exam {

        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("ExamCode")
        @Expose
        public int examCode;
        @SerializedName("ExamName")
        @Expose
        public String examName;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        /**
         * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, Double,
         * Boolean, map, list or null.
         */
        @SerializedName("Title")
        @Expose
        public Object title;

        public Exam withTitle(Object title) {
            this.title = title;
            return this;
        }

        public Exam withExamName(String examName) {
            this.examName = examName;
            return this;
        }

        public Exam withExamCode(int examCode) {
            this.examCode = examCode;
            return this;
        }

        public Exam withDate(String date) {
            this.date = date;
            return this;
        }

        public Exam withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

    }
}
