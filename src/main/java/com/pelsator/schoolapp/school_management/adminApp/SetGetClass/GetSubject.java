/*
 * Maps a response through Gson: its "ExamData" array becomes a list of ExamDatum rows describing
 * subjects, with int code, index, section-year and ID fields and String names. Each with* method
 * sets one field and returns this, so calls chain.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubject {

    /**
     * Left null when the key is missing; an empty JSON array gives an empty list.
     */
    @SerializedName("ExamData")
    @Expose
    public List<ExamDatum> examData = null;

    public GetSubject withExamData(List<ExamDatum> examData) {
        this.examData = examData;
        return this;
    }

    public class ExamDatum {

        @SerializedName("Sub_code")
        @Expose
        public int subCode;
        @SerializedName("SubName")
        @Expose
        public String subName;
        /**
         * subIndex is an int, so a row whose "Sub_Index" key is absent reads as 0.
         */
        @SerializedName("Sub_Index")
        @Expose
        public int subIndex;
        /**
         * The Java name gSubName differs from the key "GSubName"; the annotation does the mapping.
         */
        @SerializedName("GSubName")
        @Expose
        public String gSubName;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("ID")
        @Expose
        public int iD;

        public ExamDatum withSubCode(int subCode) {
            this.subCode = subCode;
            return this;
        }

        public ExamDatum withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public ExamDatum withSubIndex(int subIndex) {
            this.subIndex = subIndex;
            return this;
        }

        public ExamDatum withGSubName(String gSubName) {
            this.gSubName = gSubName;
            return this;
        }

        public ExamDatum withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public ExamDatum withID(int iD) {
            this.iD = iD;
            return this;
        }

    }

}
