/*
 * Holds an attendance summary parsed by Gson. The top-level object carries the rows under the JSON
 * key "DisplayList", and each row is one set of counts with a class name and a division string.
 * Fields are public, so callers read them directly or fill them through the chaining with-methods,
 * each of which assigns the passed value and returns the same object.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class    GetClasswiseAttdanceReport {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetClasswiseAttdanceReport withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("IsAtten")
        @Expose
        public int isAtten;
        /**
         * Total, Absent and Present are stored exactly as received. Nothing here computes or
         * checks any relationship among them, and each one is 0 when its key is absent.
         */
        @SerializedName("Total")
        @Expose
        public int total;
        @SerializedName("Absent")
        @Expose
        public int absent;
        @SerializedName("Present")
        @Expose
        public int present;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("div")
        @Expose
        public String div;

        public DisplayList withIsAtten(int isAtten) {
            this.isAtten = isAtten;
            return this;
        }

        public DisplayList withTotal(int total) {
            this.total = total;
            return this;
        }

        public DisplayList withAbsent(int absent) {
            this.absent = absent;
            return this;
        }

        public DisplayList withPresent(int present) {
            this.present = present;
            return this;
        }

        public DisplayList withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public DisplayList withDiv(String div) {
            this.div = div;
            return this;
        }

    }
}
