/*
 * Carries a per-student fee breakdown. The "StudentFeeInfo" array holds entries with education,
 * exam, lab, activity, computer, term, other and fine fees, plus the previous month's due. Gson
 * fills the public fields from their keys, and each with setter assigns one amount and returns the
 * entry so the setters chain.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFeeOnMonthChange {

    /**
     * Left null when "StudentFeeInfo" is missing, so an absent array and an empty one are
     * different cases.
     */
    @SerializedName("StudentFeeInfo")
    @Expose
    public List<StudentFeeInfo> studentFeeInfo = null;

    public GetFeeOnMonthChange withStudentFeeInfo(List<StudentFeeInfo> studentFeeInfo) {
        this.studentFeeInfo = studentFeeInfo;
        return this;
    }

    public class StudentFeeInfo {

        /**
         * All amounts are Strings, so totalling them needs parsing first. Joined as text, "1200"
         * and "300" give "1200300", while the parsed values add to 1500. A missing key leaves
         * null, which Integer.parseInt rejects.
         */
        @SerializedName("EducationFee")
        @Expose
        public String educationFee;
        @SerializedName("ExamFee")
        @Expose
        public String examFee;
        @SerializedName("LabFee")
        @Expose
        public String labFee;
        @SerializedName("ActivityFee")
        @Expose
        public String activityFee;
        @SerializedName("ComputerFee")
        @Expose
        public String computerFee;
        @SerializedName("TermFee")
        @Expose
        public String termFee;
        @SerializedName("OtherFee")
        @Expose
        public String otherFee;
        /**
         * Kept in the same entry as the current fees, so a sum over every amount field includes
         * this carried-over due.
         */
        @SerializedName("PreviousMonthDue")
        @Expose
        public String previousMonthDue;
        @SerializedName("FineFee")
        @Expose
        public String fineFee;

        public StudentFeeInfo withEducationFee(String educationFee) {
            this.educationFee = educationFee;
            return this;
        }

        public StudentFeeInfo withExamFee(String examFee) {
            this.examFee = examFee;
            return this;
        }

        public StudentFeeInfo withLabFee(String labFee) {
            this.labFee = labFee;
            return this;
        }

        public StudentFeeInfo withActivityFee(String activityFee) {
            this.activityFee = activityFee;
            return this;
        }

        public StudentFeeInfo withComputerFee(String computerFee) {
            this.computerFee = computerFee;
            return this;
        }

        public StudentFeeInfo withTermFee(String termFee) {
            this.termFee = termFee;
            return this;
        }

        public StudentFeeInfo withOtherFee(String otherFee) {
            this.otherFee = otherFee;
            return this;
        }

        public StudentFeeInfo withFineFee(String fineFee) {
            this.fineFee = fineFee;
            return this;
        }

        public StudentFeeInfo withPreviousMonthDue(String previousMonthDue) {
            this.previousMonthDue = previousMonthDue;
            return this;
        }


    }

}
