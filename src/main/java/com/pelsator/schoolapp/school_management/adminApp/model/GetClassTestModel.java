/*
 * Holds the "Exam" array of a class-test listing. Each entry has a title, an exam name, two
 * integer codes ("ECode" and "ExamCode"), a date string and a school-section-year id. Gson writes
 * the public fields directly, and each with method sets one value and returns the same Exam so
 * several can be chained in one expression.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetClassTestModel {
    @SerializedName("Exam")
    @Expose
    public List<Exam> exam = null;

    public GetClassTestModel withExam(List<Exam> exam) {
        this.exam = exam;
        return this;
    }

    public class Exam {
        @SerializedName("Title")
        @Expose
        public String title;

        /**
         * eCode and examCode come from different keys and are independent fields, so setting one
         * never changes the other.
         */
        @SerializedName("ECode")
        @Expose
        public int eCode;
        @SerializedName("ExamName")
        @Expose
        public String examName;
        @SerializedName("ExamCode")
        @Expose
        public int examCode;
        /**
         * Kept as text, so no date format is enforced here.
         */
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;

        public Exam withTitle(String title) {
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

        public Exam withECode(int eCode) {
            this.eCode = eCode;
            return this;
        }


    }
}
