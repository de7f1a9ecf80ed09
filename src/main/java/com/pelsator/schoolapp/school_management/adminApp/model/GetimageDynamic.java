/*
 * Maps a JSON object's "DisplayList" array onto DisplayList rows, each holding an id, standard and
 * division text, a name, an image string and a date string, through Gson SerializedName keys. Gson
 * fills fields directly; the with-methods are chained setters returning the same row.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetimageDynamic {

    /**
     * Null, not an empty list, when the response lacks the key.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetimageDynamic withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * The image string is stored as sent, with no check of its form; a missing key leaves
         * null.
         */
        @SerializedName("Image")
        @Expose
        public String image;
        @SerializedName("Date")
        @Expose
        public String date;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public DisplayList withDivision(String division) {
            this.division = division;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withImage(String image) {
            this.image = image;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

    }
}
