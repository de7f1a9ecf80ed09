/*
 * Describes exam rights per class, read by Gson from the "Exam_Rights" array. Each entry joins a
 * standard id and name, a division, an exam id, name, code and title, a section-year id and a
 * publish flag. The with-methods set a field and return the same entry so values can be set in one
 * chain, and nothing here checks that the ids agree with each other.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetExamRight1 {

    @SerializedName("Exam_Rights")
    @Expose
    public List<ExamRight> examRights = null;

    public GetExamRight1 withExamRights(List<ExamRight> examRights) {
        this.examRights = examRights;
        return this;
    }

    public class ExamRight {

        /**
         * Typed int here, while the notes models hold StandardID as a String, so values from the
         * two cannot be compared without conversion.
         */
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("ExamID")
        @Expose
        public int examID;
        @SerializedName("ExamName")
        @Expose
        public String examName;
        @SerializedName("ExamCode")
        @Expose
        public int examCode;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        /**
         * Defaults to false when the key is absent, so a missing flag reads the same as an
         * explicit false.
         */
        @SerializedName("IsPublish")
        @Expose
        public boolean isPublish;

        public ExamRight withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public ExamRight withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public ExamRight withDivision(String division) {
            this.division = division;
            return this;
        }

        public ExamRight withExamID(int examID) {
            this.examID = examID;
            return this;
        }

        public ExamRight withExamName(String examName) {
            this.examName = examName;
            return this;
        }

        public ExamRight withExamCode(int examCode) {
            this.examCode = examCode;
            return this;
        }

        public ExamRight withTitle(String title) {
            this.title = title;
            return this;
        }

        public ExamRight withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public ExamRight withIsPublish(boolean isPublish) {
            this.isPublish = isPublish;
            return this;
        }

    }
}
