/*
 * Binds the "UserDisplay_LeaveRequest" array into UserDisplayLeaveRequest records. Each record
 * holds two ids, a name, a roll number, std and division, a mobile number, the F_Date and T_Date
 * strings, the Reasone and Aprove values, and a TodayDate string. Every field except the two ids
 * is a String, so dates and the Aprove state arrive and stay as text. Each with-method sets one
 * field and returns the record for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetGetLiveRequestList {

    /**
     * Null when the key is absent; callers must check before iterating.
     */
    @SerializedName("UserDisplay_LeaveRequest")
    @Expose
    public List<UserDisplayLeaveRequest> userDisplayLeaveRequest = null;

    public SetGetLiveRequestList withUserDisplayLeaveRequest(List<UserDisplayLeaveRequest> userDisplayLeaveRequest) {
        this.userDisplayLeaveRequest = userDisplayLeaveRequest;
        return this;
    }

    public class UserDisplayLeaveRequest {

        /**
         * A String rather than a boolean, so callers compare text. A JSON true arrives here as the
         * string "true".
         */
        @SerializedName("Aprove")
        @Expose
        public String aprove;
        @SerializedName("Div")
        @Expose
        public String div;
        @SerializedName("F_Date")
        @Expose
        public String fDate;
        /**
         * id and studId are the only int fields; each stays 0 when its key is missing.
         */
        @SerializedName("Id")
        @Expose
        public int id;
        /**
         * Kept as a String, so a leading zero or a leading + is preserved where an int would lose
         * it.
         */
        @SerializedName("Mobileno")
        @Expose
        public String mobileno;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * "Reasone" must match the JSON spelling exactly, or this field stays null.
         */
        @SerializedName("Reasone")
        @Expose
        public String reasone;
        @SerializedName("RollNo")
        @Expose
        public String rollNo;
        /**
         * The lower-case "std" key must match exactly, because keys are case-sensitive; "Std"
         * would leave this field null.
         */
        @SerializedName("std")
        @Expose
        public String std;
        @SerializedName("Stud_Id")
        @Expose
        public int studId;
        @SerializedName("T_Date")
        @Expose
        public String tDate;
        @SerializedName("TodayDate")
        @Expose
        public String todayDate;

        public UserDisplayLeaveRequest withId(int id) {
            this.id = id;
            return this;
        }

        public UserDisplayLeaveRequest withStudId(int studId) {
            this.studId = studId;
            return this;
        }

        public UserDisplayLeaveRequest withName(String name) {
            this.name = name;
            return this;
        }

        public UserDisplayLeaveRequest withRollNo(String rollNo) {
            this.rollNo = rollNo;
            return this;
        }

        public UserDisplayLeaveRequest withStd(String std) {
            this.std = std;
            return this;
        }

        public UserDisplayLeaveRequest withDiv(String div) {
            this.div = div;
            return this;
        }

        public UserDisplayLeaveRequest withMobileno(String mobileno) {
            this.mobileno = mobileno;
            return this;
        }

        public UserDisplayLeaveRequest withFDate(String fDate) {
            this.fDate = fDate;
            return this;
        }

        public UserDisplayLeaveRequest withTDate(String tDate) {
            this.tDate = tDate;
            return this;
        }

        public UserDisplayLeaveRequest withReasone(String reasone) {
            this.reasone = reasone;
            return this;
        }

        /**
         * Example: req.withAprove("1").withId(5) sets both fields and returns the same req.
         */
        public UserDisplayLeaveRequest withAprove(String aprove) {
            this.aprove = aprove;
            return this;
        }

        public UserDisplayLeaveRequest withTodayDate(String todayDate) {
            this.todayDate = todayDate;
            return this;
        }

    }
}
