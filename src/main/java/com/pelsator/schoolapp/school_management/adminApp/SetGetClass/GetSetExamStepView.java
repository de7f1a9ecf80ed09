/*
 * Turns a JSON SetupData array into SetupDatum rows, each tying a standard and an exam to one
 * subject, with its Max_Th, Min_Th, Max_Pr and Min_Pr marks and an exam date. Gson fills the
 * fields from the annotated keys. Int fields default to 0 when a key is absent, and the list
 * itself stays null if SetupData is missing. The with methods assign one field and return the row,
 * so a row can be built by chained calls.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class GetSetExamStepView {

    /**
     * Check for null before iterating; an empty array gives an empty list instead.
     */
    @SerializedName("SetupData")
    @Expose
    public List<SetupDatum> setupData = null;

    public GetSetExamStepView withSetupData(List<SetupDatum> setupData) {
        this.setupData = setupData;
        return this;
    }

    public class SetupDatum {

        @SerializedName("ID")
        @Expose
        public int iD;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("ExamName")
        @Expose
        public String examName;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("Subgroup")
        @Expose
        public String subgroup;
        /**
         * Exam_code is separate from the row ID: a row for exam code 3 and subject 12 carries
         * examCode 3 and subId 12 alongside its own iD.
         */
        @SerializedName("Exam_code")
        @Expose
        public int examCode;
        @SerializedName("SubId")
        @Expose
        public int subId;
        @SerializedName("SubName")
        @Expose
        public String subName;
        @SerializedName("Sub_Type")
        @Expose
        public String subType;
        /**
         * Mark limits are ints, so a fractional value such as 35.5 in the reply makes parsing
         * fail.
         */
        @SerializedName("Max_Th")
        @Expose
        public int maxTh;
        @SerializedName("Min_Th")
        @Expose
        public int minTh;
        @SerializedName("Max_Pr")
        @Expose
        public int maxPr;
        @SerializedName("Min_Pr")
        @Expose
        public int minPr;
        @SerializedName("ExamDate")
        @Expose
        public String examDate;

        public SetupDatum withID(int iD) {
            this.iD = iD;
            return this;
        }

        public SetupDatum withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public SetupDatum withExamName(String examName) {
            this.examName = examName;
            return this;
        }

        public SetupDatum withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public SetupDatum withSubgroup(String subgroup) {
            this.subgroup = subgroup;
            return this;
        }

        public SetupDatum withExamCode(int examCode) {
            this.examCode = examCode;
            return this;
        }

        public SetupDatum withSubId(int subId) {
            this.subId = subId;
            return this;
        }

        public SetupDatum withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public SetupDatum withSubType(String subType) {
            this.subType = subType;
            return this;
        }

        /**
         * Stores any int. Nothing keeps a minimum at or below its maximum, so withMaxTh(20) after
         * withMinTh(35) is accepted.
         */
        public SetupDatum withMaxTh(int maxTh) {
            this.maxTh = maxTh;
            return this;
        }

        public SetupDatum withMinTh(int minTh) {
            this.minTh = minTh;
            return this;
        }

        public SetupDatum withMaxPr(int maxPr) {
            this.maxPr = maxPr;
            return this;
        }

        public SetupDatum withMinPr(int minPr) {
            this.minPr = minPr;
            return this;
        }

        public SetupDatum withExamDate(String examDate) {
            this.examDate = examDate;
            return this;
        }

    }
}
