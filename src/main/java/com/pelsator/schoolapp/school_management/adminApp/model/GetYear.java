/*
 * Maps the "DisplayList" array of a JSON response onto DisplayList rows of a year id and its name
 * via Gson SerializedName keys, with chained with-methods for building rows in code.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetYear {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetYear withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * A missing key leaves yearID 0 and yearName null.
         */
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
