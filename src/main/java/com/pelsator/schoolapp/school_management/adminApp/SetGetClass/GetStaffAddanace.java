/*
 * Maps a JSON DisplayList array into per-person attendance entries holding a user id, user name,
 * name, enroll number, contact number, D_Id, a date, in and out times, and a status. The date and
 * times stay as raw strings, so any comparison or formatting is left to the caller. Each with
 * method sets one field and returns the same entry for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStaffAddanace {

    /**
     * Null when the key is missing.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetStaffAddanace withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("UserID")
        @Expose
        public int userID;
        @SerializedName("UserName")
        @Expose
        public String userName;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("EnrollNo")
        @Expose
        public String enrollNo;
        @SerializedName("ContactNo")
        @Expose
        public String contactNo;
        /**
         * D_Id is an int; an absent key gives 0.
         */
        @SerializedName("D_Id")
        @Expose
        public int dId;
        @SerializedName("AttenDate")
        @Expose
        public String attenDate;
        /**
         * The key outtime is lowercase while Intime is capitalised. Keys are matched
         * case-sensitively, so a reply sending OutTime leaves this field null.
         */
        @SerializedName("outtime")
        @Expose
        public String outtime;
        @SerializedName("Intime")
        @Expose
        public String intime;
        /**
         * Status is free text; no set of allowed values is enforced here.
         */
        @SerializedName("Status")
        @Expose
        public String status;

        public DisplayList withUserID(int userID) {
            this.userID = userID;
            return this;
        }

        public DisplayList withUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withEnrollNo(String enrollNo) {
            this.enrollNo = enrollNo;
            return this;
        }

        public DisplayList withContactNo(String contactNo) {
            this.contactNo = contactNo;
            return this;
        }

        public DisplayList withDId(int dId) {
            this.dId = dId;
            return this;
        }

        public DisplayList withAttenDate(String attenDate) {
            this.attenDate = attenDate;
            return this;
        }

        public DisplayList withOuttime(String outtime) {
            this.outtime = outtime;
            return this;
        }

        public DisplayList withIntime(String intime) {
            this.intime = intime;
            return this;
        }

        public DisplayList withStatus(String status) {
            this.status = status;
            return this;
        }

    }
}
