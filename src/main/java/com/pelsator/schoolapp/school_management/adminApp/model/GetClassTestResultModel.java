/*
 * Models a class-test result response in which the top-level "Result" array holds one Result per
 * entry. Each entry carries the student's name, stdGRNo, roll number, division and date of birth;
 * the exam code, date, year and subject name and index; and the scores, totals, percentage,
 * grades, rank and result. Gson fills every public field by its @SerializedName key wherever the
 * field is declared, and each with method assigns one field and returns the same Result so calls
 * chain. Fields and setters are interleaved, which Java allows because method bodies may refer to
 * fields declared later.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetClassTestResultModel {

    /**
     * The key "Result" appears twice. Here it names the outer array, and inside each element it
     * names the String result field. Gson tells them apart by nesting level, so both keys must
     * stay as they are.
     */
    @SerializedName("Result")
    @Expose
    public List<Result> result = null;

    public GetClassTestResultModel withResult(List<Result> result) {
        this.result = result;
        return this;
    }

    public class Result {

        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("MarksheetNo")
        @Expose
        public int marksheetNo;
        @SerializedName("StdGRNo")
        @Expose
        public int stdGRNo;
        /**
         * Only per is a float, so a JSON value such as 72.5 keeps its fraction here, while Gson
         * would reject the same value for any of the int fields.
         */
        @SerializedName("Per")
        @Expose
        public float per;
        /**
         * Read from "Gressing". The Java name starts with a capital letter, so code must refer to
         * it as Gressing exactly.
         */
        @SerializedName("Gressing")
        @Expose
        public int Gressing;
        @SerializedName("PerGrade")
        @Expose
        public String perGrade;

        @SerializedName("SubGrade")
        @Expose
        public String subGrade;

        /**
         * RollNo is text while the identifiers around it are ints, so a string comparison puts
         * "10" before "9".
         */
        @SerializedName("RollNo")
        @Expose
        public String rollNo;
        @SerializedName("TotalMax")
        @Expose
        public int totalMax;
        @SerializedName("Sub_Index")
        @Expose
        public int subIndex;

        @SerializedName("Rank")
        @Expose
        public int rank;
        @SerializedName("SubName")
        @Expose
        public String subName;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("ExamDate")
        @Expose
        public String examDate;
        @SerializedName("Year")
        @Expose
        public String year;
        @SerializedName("Div")
        @Expose
        public String div;
        @SerializedName("CurrentDiv")
        @Expose
        public String currentDiv;
        /**
         * total and totalMax are separate ints. For example, total 360 with totalMax 500
         * corresponds to 72 percent, but per comes from the server and is not computed here.
         */
        @SerializedName("Total")
        @Expose
        public int total;
        @SerializedName("Dob")
        @Expose
        public String dob;
        @SerializedName("Result")
        @Expose
        public String result;
        /**
         * minTh, obtainedTh and totalTh are all ints, so each reads 0 when its key is missing.
         */
        @SerializedName("MinTh")
        @Expose
        public int minTh;
        @SerializedName("ObtainedTh")
        @Expose
        public int obtainedTh;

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

        @SerializedName("TotalTh")
        @Expose
        public int totalTh;

        public Result withGressing(int gressing) {
            this.Gressing = gressing;
            return this;
        }

        public Result withPrincipal(int principal) {
            this.Principal = principal;
            return this;
        }

        public Result withPresent(boolean present) {
            this.present = present;
            return this;
        }

        @SerializedName("Principal")
        @Expose
        public int Principal;

        /**
         * A boolean defaults to false, so a response without "Present" reads the same as one that
         * sends false.
         */
        @SerializedName("Present")
        @Expose
        public boolean present;

        public Result withExamDate(String examDate) {
            this.examDate = examDate;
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

        /**
         * Declared after its setter, withExamCode. The key here is "Exam_code" with an underscore,
         * unlike the "ExamCode" key in GetClassTestModel's Exam.
         */
        @SerializedName("Exam_code")
        @Expose
        public int examCode;

        public Result withResult(String result) {
            this.result = result;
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

        @SerializedName("StudentID")
        @Expose
        public int studentID;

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

        public Result withStdName(String std_name) {
            this.stdName = std_name;
            return this;
        }


        public Result withDiv(String div) {
            this.div = div;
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

        /**
         * The parameter names differ from the fields: t_sub_index goes into subIndex (key
         * "Sub_Index") and t_sub_name goes into subName below.
         */
        public Result withSubIndex(int t_sub_index) {
            this.subIndex = t_sub_index;
            return this;
        }

        public Result withSubName(String t_sub_name) {
            this.subName = t_sub_name;
            return this;
        }

        public Result withPerGrade(String perGrade) {
            this.perGrade = perGrade;
            return this;
        }

    }
}
