/*
 * Binds the "Birthday_Detail" array into BirthdayDetail records, each a flat set of student
 * strings: name, std, division, roll number, Dob, two mobile numbers, address, B_Place, category,
 * last school, image and others. Every field is a String, so numbers and dates pass through as
 * text and nothing is validated or parsed. Each with-method sets one field and returns the same
 * record for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentInBrithday {

    /**
     * Null when the key is absent; callers must check before iterating.
     */
    @SerializedName("Birthday_Detail")
    @Expose
    public List<BirthdayDetail> birthdayDetail = null;

    public StudentInBrithday withBirthdayDetail(List<BirthdayDetail> birthdayDetail) {
        this.birthdayDetail = birthdayDetail;
        return this;
    }

    /**
     * Non-static inner class, so creating one in code takes an enclosing instance: holder.new
     * BirthdayDetail().
     */
    public class BirthdayDetail {

        @SerializedName("Address")
        @Expose
        public String address;
        @SerializedName("AdharDies")
        @Expose
        public String adharDies;
        /**
         * A String, so a long digit sequence keeps its leading zeros and cannot overflow the way
         * an int would past 2147483647. A JSON number arrives here as its text.
         */
        @SerializedName("Adharno")
        @Expose
        public String adharno;
        @SerializedName("Mobile1")
        @Expose
        public String mobile1;
        @SerializedName("M_Name")
        @Expose
        public String mName;
        @SerializedName("LanguageFont")
        @Expose
        public String LanguageFont;
        @SerializedName("Category")
        @Expose
        public String category;
        @SerializedName("LastSchool")
        @Expose
        public String lastSchool;
        @SerializedName("Image")
        @Expose
        public String image;
        @SerializedName("B_Place")
        @Expose
        public String bPlace;

        /**
         * The key is "Rollno" with a lower-case n, while ModelSetGetResult reads "RollNo". Because
         * keys are case-sensitive, each class must match its own response.
         */
        @SerializedName("Rollno")
        @Expose
        public String rollno;

        /**
         * No date parsing takes place, so the format is whatever the JSON holds, and sorting these
         * strings orders them character by character.
         */
        @SerializedName("Dob")
        @Expose
        public String dob;
        @SerializedName("Mobile")
        @Expose
        public String mobile;
        @SerializedName("Div")
        @Expose
        public String div;
        @SerializedName("S_Name")
        @Expose
        public String sName;
        @SerializedName("std")
        @Expose
        public String std;

        public BirthdayDetail withDob(String dob) {
            this.dob = dob;
            return this;
        }

        public BirthdayDetail withSName(String sName) {
            this.sName = sName;
            return this;
        }

        public BirthdayDetail withStd(String std) {
            this.std = std;
            return this;
        }

        /**
         * The parameter shadows the field, so the this. prefix is what makes the assignment reach
         * the field; the same holds for every with-method here.
         */
        public BirthdayDetail withLanguageFont(String LanguageFont) {
            this.LanguageFont = LanguageFont;
            return this;
        }

        public BirthdayDetail withDiv(String div) {
            this.div = div;
            return this;
        }

        public BirthdayDetail withRollno(String rollno) {
            this.rollno = rollno;
            return this;
        }

        public BirthdayDetail withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public BirthdayDetail withAddress(String address) {
            this.address = address;
            return this;
        }

        public BirthdayDetail withAdharDies(String adharDies) {
            this.adharDies = adharDies;
            return this;
        }

        public BirthdayDetail withAdharno(String adharno) {
            this.adharno = adharno;
            return this;
        }

        public BirthdayDetail withMobile1(String mobile1) {
            this.mobile1 = mobile1;
            return this;
        }

        public BirthdayDetail withMName(String mName) {
            this.mName = mName;
            return this;
        }

        public BirthdayDetail withBPlace(String bPlace) {
            this.bPlace = bPlace;
            return this;
        }

        public BirthdayDetail withCategory(String category) {
            this.category = category;
            return this;
        }

        public BirthdayDetail withLastSchool(String lastSchool) {
            this.lastSchool = lastSchool;
            return this;
        }

        public BirthdayDetail withImage(String image) {
            this.image = image;
            return this;
        }

    }


}
