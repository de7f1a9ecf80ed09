/*
 * Represents a list of circulars. Each "DisplayList" row gives the posting user's id and names, a
 * title, a description, image and PDF references, and a date. Gson fills the public fields from
 * the JSON keys in @SerializedName, so renaming a Java field leaves the mapping intact while
 * changing a key string breaks it. The with setters each assign one field and return the row for
 * chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCircular {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetCircular withDisplayList(List<DisplayList> displayList) {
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
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("Description")
        @Expose
        public String description;
        @SerializedName("Image")
        @Expose
        public String image;
        /**
         * Image and PDF are plain Strings that this class never resolves to files, and a missing
         * key leaves them null.
         */
        @SerializedName("PDF")
        @Expose
        public String pDF;
        /**
         * The date stays as the server's text, since nothing here parses it.
         */
        @SerializedName("Date")
        @Expose
        public String date;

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

        public DisplayList withTitle(String title) {
            this.title = title;
            return this;
        }

        public DisplayList withDescription(String description) {
            this.description = description;
            return this;
        }

        public DisplayList withImage(String image) {
            this.image = image;
            return this;
        }

        public DisplayList withPDF(String pDF) {
            this.pDF = pDF;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

    }

}
