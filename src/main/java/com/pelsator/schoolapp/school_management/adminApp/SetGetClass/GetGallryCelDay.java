/*
 * Parses the "DisplayList" array of gallery entries, each giving an int CID, a name, and a year id
 * and year display name. The chaining with-methods each assign one field and return the entry.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGallryCelDay {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetGallryCelDay withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("CID")
        @Expose
        public int cID;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * YearName and YearID use the same keys and types as in the year-list model, so values
         * from both responses parse identically.
         */
        @SerializedName("YearName")
        @Expose
        public String yearName;
        @SerializedName("YearID")
        @Expose
        public int yearID;

        public DisplayList withCID(int cID) {
            this.cID = cID;
            return this;
        }

        public DisplayList withYearID(int yearID) {
            this.yearID = yearID;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withYearName(String yearName) {
            this.yearName = yearName;
            return this;
        }

    }
}
