/*
 * Parses the "DisplayList" array of years, each holding an int id and a display name. The
 * with-methods assign one field and return the entry for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGallryYear {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetGallryYear withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("YearID")
        @Expose
        public int yearID;
        @SerializedName("YearName")
        @Expose
        public String yearName;

        public DisplayList withYearID(int yearID) {
            this.yearID = yearID;
            return this;
        }

        public DisplayList withYearName(String yearName) {
            this.yearName = yearName;
            return this;
        }

    }
}
