/*
 * Binds a JSON object whose "Result" key holds an array into a list of flat Result records, one
 * per array element, with each field matched to its key by @SerializedName. Nothing here computes
 * or checks a value; totals, ranks and grades are stored exactly as the JSON delivers them. Each
 * with-method assigns one field and returns the same Result, so a record can be filled in a single
 * chain.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSetGetResult {

    /**
     * Null until Gson finds the "Result" key or withResult runs; an empty JSON array gives an
     * empty list instead.
     */
    @SerializedName("Result")
    @Expose
    public List<Result> result = null;

    public ModelSetGetResult withResult(List<Result> result) {
        this.result = result;
        return this;
    }

    /**
     * Non-static inner class, so building one in code takes an enclosing instance: model.new
     * Result().
     */
    public class Result {

        @SerializedName("Gressing")
        @Expose
        public int Gressing;
        @SerializedName("Principal")
        @Expose
        public int Principal;
        @SerializedName("CurrentDiv")
        @Expose
        public String currentDiv;
        @SerializedName("Div")
        @Expose
        public String div;
        @SerializedName("Dob")
        @Expose
        public String dob;
        /**
         * This key uses an underscore ("Exam_code"), while ModelSetGetExamList reads "ExamCode".
         * Each class must keep the spelling its own response uses.
         */
        @SerializedName("Exam_code")
        @Expose
        public int examCode;
        @SerializedName("MarksheetNo")
        @Expose
        public int marksheetNo;
        @SerializedName("MinTh")
        @Expose
        public int minTh;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("ObtainedTh")
        @Expose
        public int obtainedTh;
        /**
         * A float, so a JSON value such as 78.5 keeps its fraction. The int fields do not accept
         * one: Gson throws when it reads 78.5 into an int.
         */
        @SerializedName("Per")
        @Expose
        public float per;
        @SerializedName("PerGrade")
        @Expose
        public String perGrade;
        /**
         * A missing "Present" key leaves this false, the same as an explicit false, so the two
         * cases cannot be told apart.
         */
        @SerializedName("Present")
        @Expose
        public boolean present;
        @SerializedName("Rank")
        @Expose
        public int rank;
        /**
         * This field shares the key "Result" with the outer list without a clash, because Gson
         * resolves keys separately for each class.
         */
        @SerializedName("Result")
        @Expose
        public String result;
        /**
         * A String, so letters and leading zeros survive; StudetInHomework reads its "RollNo" key
         * as an int instead.
         */
        @SerializedName("RollNo")
        @Expose
        public String rollNo;
        @SerializedName("StdGRNo")
        @Expose
        public int stdGRNo;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("StudentID")
        @Expose
        public int studentID;
        @SerializedName("SubGrade")
        @Expose
        public String subGrade;
        /**
         * The underscore in "Sub_Index" is part of the key and must match the JSON exactly.
         */
        @SerializedName("Sub_Index")
        @Expose
        public int subIndex;
        @SerializedName("SubName")
        @Expose
        public String subName;
        @SerializedName("Total")
        @Expose
        public int total;
        @SerializedName("TotalMax")
        @Expose
        public int totalMax;
        @SerializedName("TotalTh")
        @Expose
        public int totalTh;
        @SerializedName("Year")
        @Expose
        public String year;

        /**
         * Example: r.withTotal(450).withTotalMax(600) sets both fields and returns the same r.
         */
        public Result withTotalTh(int totalTh) {
            this.totalTh = totalTh;
            return this;
        }

        public Result withMinTh(int minTh) {
            this.minTh = minTh;
            return this;
        }

        public Result withObtainedTh(int obtainedTh) {
            this.obtainedTh = obtainedTh;
            return this;
        }

        public Result withGressing(int Gressing) {
            this.Gressing = Gressing;
            return this;
        }

        public Result withPrincipal(int Principal) {
            this.Principal = Principal;
            return this;
        }

        public Result withPresent(boolean present) {
            this.present = present;
            return this;
        }

        public Result withSubGrade(String subGrade) {
            this.subGrade = subGrade;
            return this;
        }

        public Result withMarksheetNo(int marksheetNo) {
            this.marksheetNo = marksheetNo;
            return this;
        }

        public Result withExamCode(int examCode) {
            this.examCode = examCode;
            return this;
        }

        public Result withYear(String year) {
            this.year = year;
            return this;
        }

        public Result withStudentID(int studentID) {
            this.studentID = studentID;
            return this;
        }

        public Result withStdGRNo(int stdGRNo) {
            this.stdGRNo = stdGRNo;
            return this;
        }

        public Result withRollNo(String rollNo) {
            this.rollNo = rollNo;
            return this;
        }

        public Result withCurrentDiv(String currentDiv) {
            this.currentDiv = currentDiv;
            return this;
        }

        public Result withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public Result withDiv(String div) {
            this.div = div;
            return this;
        }

        public Result withResult(String result) {
            this.result = result;
            return this;
        }

        public Result withTotalMax(int totalMax) {
            this.totalMax = totalMax;
            return this;
        }

        public Result withTotal(int total) {
            this.total = total;
            return this;
        }

        /**
         * Takes a float, so a literal such as 78.5 needs an f suffix or a cast when it is passed
         * here.
         */
        public Result withPer(float per) {
            this.per = per;
            return this;
        }

        public Result withRank(int rank) {
            this.rank = rank;
            return this;
        }

        public Result withName(String name) {
            this.name = name;
            return this;
        }

        public Result withDob(String dob) {
            this.dob = dob;
            return this;
        }

        public Result withSubIndex(int subIndex) {
            this.subIndex = subIndex;
            return this;
        }

        public Result withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public Result withPerGrade(String perGrade) {
            this.perGrade = perGrade;
            return this;
        }

    }

}
