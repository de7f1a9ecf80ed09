/*
 * Gson model for a "DisplayList" array of records, each with an Id, name, standard, school, date
 * of birth, mobile number, message, date and address. The outer class only wraps the list, and the
 * with-methods change and return the same entry for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAdmitinEnqlist {

    /**
     * Null when the "DisplayList" key is absent, so callers must check before iterating.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetAdmitinEnqlist withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Std")
        @Expose
        public String std;
        @SerializedName("School")
        @Expose
        public String school;
        /**
         * Dates arrive and stay as plain strings with no parsing or format check here, so callers
         * that compare or sort them must parse them first.
         */
        @SerializedName("Dob")
        @Expose
        public String dob;
        @SerializedName("Mobile")
        @Expose
        public String mobile;
        @SerializedName("Message")
        @Expose
        public String message;
        @SerializedName("Date")
        @Expose
        public String date;
        /**
         * Declared as Object, so a JSON string gives a String, an object gives a map, a number
         * gives a Double, and null stays null. Check the type before using it.
         */
        @SerializedName("Address")
        @Expose
        public Object address;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withStd(String std) {
            this.std = std;
            return this;
        }

        public DisplayList withSchool(String school) {
            this.school = school;
            return this;
        }

        public DisplayList withDob(String dob) {
            this.dob = dob;
            return this;
        }

        public DisplayList withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public DisplayList withMessage(String message) {
            this.message = message;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

        public DisplayList withAddress(Object address) {
            this.address = address;
            return this;
        }

    }
}
