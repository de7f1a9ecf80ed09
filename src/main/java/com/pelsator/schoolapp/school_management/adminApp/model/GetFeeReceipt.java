/*
 * Holds the parsed form of a JSON object whose "StudentFeeDetail" array becomes a list of
 * StudentFeeDetail rows, each mapping JSON keys onto public fields through Gson's SerializedName
 * annotations. Gson fills the fields directly by reflection, so the with-methods are only needed
 * when building an instance in code. Each with-method assigns one field and returns the same
 * object, so calls can be chained. No field is checked or derived here: numbers and text hold
 * exactly what the JSON gave, and keys the JSON omits keep Java defaults.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFeeReceipt {

    /**
     * Stays null, not an empty list, when the response has no "StudentFeeDetail" key or gives it
     * as null, so callers must check for null before iterating.
     */
    @SerializedName("StudentFeeDetail")
    @Expose
    public List<StudentFeeDetail> studentFeeDetail = null;
    /**
     * Stores the caller's list reference as is, without copying, so later changes to that list
     * show through this object; returns this for chaining.
     */
    public GetFeeReceipt withStudentFeeDetail(List<StudentFeeDetail> studentFeeDetail) {
        this.studentFeeDetail = studentFeeDetail;
        return this;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing instance, e.g.
     * receipt.new StudentFeeDetail().withStudentID(7).withName("A"). Fields are matched by the
     * SerializedName strings, so renaming a Java field is harmless but changing an annotation
     * string breaks the mapping.
     */
    public class StudentFeeDetail {

        /**
         * Integer ids; a key missing from the JSON leaves 0, which cannot be told apart from a
         * real 0.
         */
        @SerializedName("FeeDetailID")
        @Expose
        public int feeDetailID;
        @SerializedName("StudentID")
        @Expose
        public int studentID;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("RollNo")
        @Expose
        public String rollNo;
        @SerializedName("FatherPhone")
        @Expose
        public String fatherPhone;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("CurrentDiv")
        @Expose
        public String currentDiv;
        /**
         * Parsed as int, so a whole value such as 12 parses while 12.5 makes Gson throw and fail
         * the whole response.
         */
        @SerializedName("FeeReceiptNo")
        @Expose
        public int feeReceiptNo;
        /**
         * Months arrive twice, FromMonth and ToMonth as int and FromMonth1 and ToMonth1 as text;
         * the two pairs are filled independently and nothing here keeps them consistent.
         */
        @SerializedName("FromMonth")
        @Expose
        public int fromMonth;
        @SerializedName("ToMonth")
        @Expose
        public int toMonth;
        @SerializedName("FromMonth1")
        @Expose
        public String fromMonth1;
        @SerializedName("ToMonth1")
        @Expose
        public String toMonth1;
        /**
         * Kept as the raw JSON string; no date parsing or format check is done in this class.
         */
        @SerializedName("ReceiptDate")
        @Expose
        public String receiptDate;
        /**
         * Fee parts are float, which keeps about seven significant digits: 123456.78 is stored as
         * 123456.78125, and adding several of these can drift by small fractions.
         */
        @SerializedName("AdmissionFee")
        @Expose
        public float admissionFee;
        @SerializedName("TermFee")
        @Expose
        public float termFee;
        @SerializedName("ExamFee")
        @Expose
        public float examFee;
        @SerializedName("LabFee")
        @Expose
        public float labFee;
        @SerializedName("ComputerFee")
        @Expose
        public float computerFee;
        @SerializedName("EducationFee")
        @Expose
        public float educationFee;
        @SerializedName("ActivityFee")
        @Expose
        public float activityFee;
        @SerializedName("OtherFee")
        @Expose
        public float otherFee;
        @SerializedName("FineFee")
        @Expose
        public float fineFee;
        /**
         * mafi is a separate float beside the fee parts; nothing in this class adds it to or
         * subtracts it from them.
         */
        @SerializedName("Mafi")
        @Expose
        public float mafi;
        @SerializedName("Remark")
        @Expose
        public String remark;
        /**
         * These text fields stay null when a row omits their keys, so display code gets null
         * rather than an empty string.
         */
        @SerializedName("BankName")
        @Expose
        public String bankName;
        @SerializedName("ChequeNo")
        @Expose
        public String chequeNo;
        @SerializedName("OnlineMode")
        @Expose
        public String onlineMode;
        @SerializedName("RefNo")
        @Expose
        public String refNo;

        public StudentFeeDetail withFeeDetailID(int feeDetailID) {
            this.feeDetailID = feeDetailID;
            return this;
        }

        public StudentFeeDetail withStudentID(int studentID) {
            this.studentID = studentID;
            return this;
        }

        public StudentFeeDetail withName(String name) {
            this.name = name;
            return this;
        }

        public StudentFeeDetail withRollNo(String rollNo) {
            this.rollNo = rollNo;
            return this;
        }

        public StudentFeeDetail withFatherPhone(String fatherPhone) {
            this.fatherPhone = fatherPhone;
            return this;
        }

        public StudentFeeDetail withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public StudentFeeDetail withCurrentDiv(String currentDiv) {
            this.currentDiv = currentDiv;
            return this;
        }

        public StudentFeeDetail withFeeReceiptNo(int feeReceiptNo) {
            this.feeReceiptNo = feeReceiptNo;
            return this;
        }

        public StudentFeeDetail withFromMonth(int fromMonth) {
            this.fromMonth = fromMonth;
            return this;
        }

        public StudentFeeDetail withToMonth(int toMonth) {
            this.toMonth = toMonth;
            return this;
        }

        public StudentFeeDetail withFromMonth1(String fromMonth1) {
            this.fromMonth1 = fromMonth1;
            return this;
        }

        public StudentFeeDetail withToMonth1(String toMonth1) {
            this.toMonth1 = toMonth1;
            return this;
        }

        public StudentFeeDetail withReceiptDate(String receiptDate) {
            this.receiptDate = receiptDate;
            return this;
        }

        public StudentFeeDetail withAdmissionFee(float admissionFee) {
            this.admissionFee = admissionFee;
            return this;
        }

        public StudentFeeDetail withTermFee(float termFee) {
            this.termFee = termFee;
            return this;
        }

        public StudentFeeDetail withExamFee(float examFee) {
            this.examFee = examFee;
            return this;
        }

        public StudentFeeDetail withLabFee(float labFee) {
            this.labFee = labFee;
            return this;
        }

        public StudentFeeDetail withComputerFee(float computerFee) {
            this.computerFee = computerFee;
            return this;
        }

        public StudentFeeDetail withEducationFee(float educationFee) {
            this.educationFee = educationFee;
            return this;
        }

        public StudentFeeDetail withActivityFee(float activityFee) {
            this.activityFee = activityFee;
            return this;
        }

        public StudentFeeDetail withOtherFee(float otherFee) {
            this.otherFee = otherFee;
            return this;
        }

        public StudentFeeDetail withFineFee(float fineFee) {
            this.fineFee = fineFee;
            return this;
        }

        public StudentFeeDetail withMafi(float mafi) {
            this.mafi = mafi;
            return this;
        }

        public StudentFeeDetail withRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public StudentFeeDetail withBankName(String bankName) {
            this.bankName = bankName;
            return this;
        }

        public StudentFeeDetail withChequeNo(String chequeNo) {
            this.chequeNo = chequeNo;
            return this;
        }

        public StudentFeeDetail withOnlineMode(String onlineMode) {
            this.onlineMode = onlineMode;
            return this;
        }

        public StudentFeeDetail withRefNo(String refNo) {
            this.refNo = refNo;
            return this;
        }

    }
}
