/*
 * Holds the exam list parsed from the JSON "Exam" array. Each item has two integer codes (ECode
 * and ExamCode), a name, a title, a date string and a section-year id. The chaining with-methods
 * assign one field each and return the item.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetExamlist {

    @SerializedName("Exam")
    @Expose
    public List<Exam> exam = null;

    public GetExamlist withExam(List<Exam> exam) {
        this.exam = exam;
        return this;
    }

    public class Exam {

        /**
         * ECode and ExamCode are separate keys mapped to separate ints. Nothing here ties one to
         * the other, and either is 0 when its key is absent.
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
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;

        public Exam withECode(int eCode) {
            this.eCode = eCode;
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

        public Exam withTitle(String title) {
            this.title = title;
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
