/*
 * Parses notice descriptions from the "UserDisplay_NoticeDescription" array. Each entry holds an
 * int id, two date strings, a name, a description and an image string. The with-methods assign one
 * field and return the entry for chaining, and do no validation.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNoticeDescrition {

    @SerializedName("UserDisplay_NoticeDescription")
    @Expose
    public List<UserDisplayNoticeDescription> userDisplayNoticeDescription = null;

    public GetNoticeDescrition withUserDisplayNoticeDescription(List<UserDisplayNoticeDescription> userDisplayNoticeDescription) {
        this.userDisplayNoticeDescription = userDisplayNoticeDescription;
        return this;
    }

    public class UserDisplayNoticeDescription {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Description")
        @Expose
        public String description;
        /**
         * "Des_Date" is read separately from "Date". Both are stored as unparsed strings, and
         * nothing here relates one to the other.
         */
        @SerializedName("Des_Date")
        @Expose
        public String desDate;
        /**
         * Null when the entry has no "Image" key.
         */
        @SerializedName("Image")
        @Expose
        public String image;

        public UserDisplayNoticeDescription withId(int id) {
            this.id = id;
            return this;
        }

        public UserDisplayNoticeDescription withDate(String date) {
            this.date = date;
            return this;
        }

        public UserDisplayNoticeDescription withName(String name) {
            this.name = name;
            return this;
        }

        public UserDisplayNoticeDescription withDescription(String description) {
            this.description = description;
            return this;
        }

        public UserDisplayNoticeDescription withDesDate(String desDate) {
            this.desDate = desDate;
            return this;
        }

        public UserDisplayNoticeDescription withImage(String image) {
            this.image = image;
            return this;
        }

    }
}
