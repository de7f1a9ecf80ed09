/*
 * Maps a JSON DisplayList array into entries holding a name, education, experience, an email, two
 * contact numbers, a position and a date, all strings except the int id. Gson fills each field
 * from its annotated key. The with methods each set one field and return the entry so calls can be
 * chained. Nothing here checks the format of the email or phone values.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSetCareer {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    /**
     * Stores the given list reference itself, so later changes to the caller's list show through
     * this object.
     */
    public GetSetCareer withDisplayList(List<DisplayList> displayList) {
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
        @SerializedName("Education")
        @Expose
        public String education;
        @SerializedName("Experience")
        @Expose
        public String experience;
        @SerializedName("Email")
        @Expose
        public String email;
        @SerializedName("Mobile")
        @Expose
        public String mobile;
        /**
         * Mobile and phone come from separate keys, Mobile and lowercase phone. JSON keys are
         * matched case-sensitively, so a reply sending Phone leaves this field null.
         */
        @SerializedName("phone")
        @Expose
        public String phone;
        @SerializedName("Position")
        @Expose
        public String position;
        /**
         * Date stays a raw string.
         */
        @SerializedName("Date")
        @Expose
        public String date;

        /**
         * No args constructor for use in serialization
         *
         */
        public DisplayList() {
        }

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withEducation(String education) {
            this.education = education;
            return this;
        }

        public DisplayList withExperience(String experience) {
            this.experience = experience;
            return this;
        }

        public DisplayList withEmail(String email) {
            this.email = email;
            return this;
        }

        public DisplayList withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public DisplayList withPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public DisplayList withPosition(String position) {
            this.position = position;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

    }

}
