/*
 * Gson mapping for a DisplayList array whose entries carry a numeric Id and the strings StdName,
 * Division, Name, Description and Date; each with method sets one field and returns the same entry
 * so calls chain.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DesNotesDaynamic {
    /**
     * Left null when the response lacks DisplayList, and empty when it is sent as an empty array.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public DesNotesDaynamic withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * A missing Id leaves 0, which cannot be told apart from a real 0.
         */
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
        @SerializedName("Description")
        @Expose
        public String description;
        /**
         * Date stays as the exact string sent; nothing here parses or checks its format.
         */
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

        public DisplayList withDescription(String description) {
            this.description = description;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

    }


}
