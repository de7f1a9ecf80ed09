/*
 * Maps a JSON object's "StudentFeeInfo" array onto StudentFeeInfo rows that carry a student's
 * identifiers and class, fee totals and a month index range, using Gson SerializedName keys. Gson
 * fills fields directly; the chained with-methods serve code that builds rows itself. Field types
 * follow the JSON as declared, so ids are text while most totals are int, and nothing here
 * computes one total from another.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStudentFeeInfo {

    /**
     * Null when the key is missing, so iterate only after a null check.
     */
    @SerializedName("StudentFeeInfo")
    @Expose
    public List<StudentFeeInfo> studentFeeInfo = null;

    public GetStudentFeeInfo withStudentFeeInfo(List<StudentFeeInfo> studentFeeInfo) {
        this.studentFeeInfo = studentFeeInfo;
        return this;
    }

    public class StudentFeeInfo {

        /**
         * Every id here, StudentID and StandardID included, is a String, so comparing with int ids
         * such as studentID in GetFeeReceipt needs a conversion like Integer.parseInt first.
         */
        @SerializedName("SchoolSectionYearID")
        @Expose
        public String schoolSectionYearID;
        @SerializedName("GRNo")
        @Expose
        public String gRNo;
        @SerializedName("StudentID")
        @Expose
        public String studentID;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("StandardID")
        @Expose
        public String standardID;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("Type")
        @Expose
        public String type;
        /**
         * Totals are int: 1500 parses, but 1500.5 makes Gson throw and fail the whole response; a
         * missing key gives 0.
         */
        @SerializedName("TotalFee")
        @Expose
        public int totalFee;
        @SerializedName("TotalPaidFee")
        @Expose
        public int totalPaidFee;
        @SerializedName("TotalMafi")
        @Expose
        public int totalMafi;
        /**
         * Held as text while the other totals are int, so arithmetic needs parsing first, and a
         * non-numeric value fails at that parse, not during Gson parsing.
         */
        @SerializedName("TotalRemainFee")
        @Expose
        public String totalRemainFee;
        /**
         * Month indexes are plain ints with no range check; a missing key gives 0.
         */
        @SerializedName("FromMonthIndex")
        @Expose
        public int fromMonthIndex;
        @SerializedName("ToMonthIndex")
        @Expose
        public int toMonthIndex;

        public StudentFeeInfo withSchoolSectionYearID(String schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public StudentFeeInfo withGRNo(String gRNo) {
            this.gRNo = gRNo;
            return this;
        }

        public StudentFeeInfo withStudentID(String studentID) {
            this.studentID = studentID;
            return this;
        }

        public StudentFeeInfo withName(String name) {
            this.name = name;
            return this;
        }

        public StudentFeeInfo withStandardID(String standardID) {
            this.standardID = standardID;
            return this;
        }

        public StudentFeeInfo withDivision(String division) {
            this.division = division;
            return this;
        }

        public StudentFeeInfo withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public StudentFeeInfo withType(String type) {
            this.type = type;
            return this;
        }

        public StudentFeeInfo withTotalFee(int totalFee) {
            this.totalFee = totalFee;
            return this;
        }

        public StudentFeeInfo withTotalPaidFee(int totalPaidFee) {
            this.totalPaidFee = totalPaidFee;
            return this;
        }

        public StudentFeeInfo withTotalMafi(int totalMafi) {
            this.totalMafi = totalMafi;
            return this;
        }

        public StudentFeeInfo withTotalRemainFee(String totalRemainFee) {
            this.totalRemainFee = totalRemainFee;
            return this;
        }

        public StudentFeeInfo withFromMonthIndex(int fromMonthIndex) {
            this.fromMonthIndex = fromMonthIndex;
            return this;
        }

        public StudentFeeInfo withToMonthIndex(int toMonthIndex) {
            this.toMonthIndex = toMonthIndex;
            return this;
        }

    }
}
