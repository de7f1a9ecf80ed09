/*
 * Reads a JSON ExamData array into ExamDatum entries carrying an id, an exam code, a title, two
 * names from the keys ExamName and GExamName, and a SchoolSectionYearID. Each with method sets one
 * field and returns the entry for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class GetSetExamlist {

    /**
     * Null when ExamData is absent from the reply, so callers must check it before iterating.
     */
    @SerializedName("ExamData")
    @Expose
    public List<ExamDatum> examData = null;

    public GetSetExamlist withExamData(List<ExamDatum> examData) {
        this.examData = examData;
        return this;
    }

    public class ExamDatum {

        @SerializedName("ID")
        @Expose
        public int iD;
        /**
         * An absent ExamCode leaves 0.
         */
        @SerializedName("ExamCode")
        @Expose
        public int examCode;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("ExamName")
        @Expose
        public String examName;
        /**
         * GExamName is a separate key from ExamName and is read independently, so either may be
         * null while the other is set.
         */
        @SerializedName("GExamName")
        @Expose
        public String gExamName;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;

        public ExamDatum withID(int iD) {
            this.iD = iD;
            return this;
        }

        public ExamDatum withExamCode(int examCode) {
            this.examCode = examCode;
            return this;
        }

        public ExamDatum withTitle(String title) {
            this.title = title;
            return this;
        }

        public ExamDatum withExamName(String examName) {
            this.examName = examName;
            return this;
        }

        public ExamDatum withGExamName(String gExamName) {
            this.gExamName = gExamName;
            return this;
        }

        public ExamDatum withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

    }

}
