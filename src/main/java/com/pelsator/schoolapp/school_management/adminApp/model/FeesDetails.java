/*
 * Gson mapping for a two-level response: the Result array holds one entry per SectionName, and
 * each entry's Feelist array holds the fee records under it. Every field takes its value from the
 * JSON key named in @SerializedName, and the with methods set a field and return the same object
 * so a tree can be built by chained calls.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeesDetails {
    /**
     * The top-level key here is Result, not DisplayList as in the other models; the list is null
     * when that key is absent.
     */
    @SerializedName("Result")
    @Expose

    public List<Result> result = null;
    public FeesDetails withResult(List<Result> result){
        this.result=result;
        return this;
    }

    public class Result {

        @SerializedName("SectionName")
        @Expose
        public String sectionName;
        /**
         * Each Result owns its own Feelist, so reaching every record means iterating result and
         * then each feelist; either level may be null when its key is missing.
         */
        @SerializedName("Feelist")
        @Expose
        public List<Feelist> feelist = null;

        public Result withSectionName(String sectionName) {
            this.sectionName = sectionName;
            return this;
        }

        public Result withFeelist(List<Feelist> feelist) {
            this.feelist = feelist;
            return this;
        }

    }

    public class Feelist {

        @SerializedName("StudentID")
        @Expose
        public int studentID;
        @SerializedName("Rollno")
        @Expose
        public String rollno;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * FeeReceiptNo and StdGRNo are ints while Rollno is a string: a receipt or GR number that
         * is not numeric in the JSON makes parsing fail, and a missing one reads as 0.
         */
        @SerializedName("FeeReceiptNo")
        @Expose
        public int feeReceiptNo;
        @SerializedName("StdGRNo")
        @Expose
        public int stdGRNo;
        @SerializedName("ReceiptDate")
        @Expose
        public String receiptDate;
        /**
         * FromMonth and ToMonth are read as plain ints, with no range check here.
         */
        @SerializedName("FromMonth")
        @Expose
        public int fromMonth;
        @SerializedName("ToMonth")
        @Expose
        public int toMonth;
        @SerializedName("CurrentStdID")
        @Expose
        public int currentStdID;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("CurrentDiv")
        @Expose
        public String currentDiv;
        /**
         * The JSON key is lowercase "debi", unlike the rest. It is parsed as a float, which keeps
         * about seven significant digits, so 12345678.9 would be held as 12345679.
         */
        @SerializedName("debi")
        @Expose
        public float debi;
        @SerializedName("BankName")
        @Expose
        public String bankName;
        @SerializedName("ChequeNo")
        @Expose
        public String chequeNo;
        /**
         * Cash is an int, so a fractional value in the JSON fails to parse rather than being
         * rounded.
         */
        @SerializedName("Cash")
        @Expose
        public int cash;
        @SerializedName("Mode")
        @Expose
        public String mode;
        @SerializedName("LanguageFont")
        @Expose
        public String languageFont;
        /**
         * FontSize arrives as an int beside LanguageFont; both are stored as sent.
         */
        @SerializedName("FontSize")
        @Expose
        public int fontSize;

        public Feelist withStudentID(int studentID) {
            this.studentID = studentID;
            return this;
        }

        public Feelist withRollno(String rollno) {
            this.rollno = rollno;
            return this;
        }

        public Feelist withName(String name) {
            this.name = name;
            return this;
        }

        public Feelist withFeeReceiptNo(int feeReceiptNo) {
            this.feeReceiptNo = feeReceiptNo;
            return this;
        }

        public Feelist withStdGRNo(int stdGRNo) {
            this.stdGRNo = stdGRNo;
            return this;
        }

        public Feelist withReceiptDate(String receiptDate) {
            this.receiptDate = receiptDate;
            return this;
        }

        public Feelist withFromMonth(int fromMonth) {
            this.fromMonth = fromMonth;
            return this;
        }

        public Feelist withToMonth(int toMonth) {
            this.toMonth = toMonth;
            return this;
        }

        public Feelist withCurrentStdID(int currentStdID) {
            this.currentStdID = currentStdID;
            return this;
        }

        public Feelist withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public Feelist withCurrentDiv(String currentDiv) {
            this.currentDiv = currentDiv;
            return this;
        }

        public Feelist withDebi(float debi) {
            this.debi = debi;
            return this;
        }

        public Feelist withBankName(String bankName) {
            this.bankName = bankName;
            return this;
        }

        public Feelist withChequeNo(String chequeNo) {
            this.chequeNo = chequeNo;
            return this;
        }

        public Feelist withCash(int cash) {
            this.cash = cash;
            return this;
        }

        public Feelist withMode(String mode) {
            this.mode = mode;
            return this;
        }

        public Feelist withLanguageFont(String languageFont) {
            this.languageFont = languageFont;
            return this;
        }

        public Feelist withFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

    }

}
