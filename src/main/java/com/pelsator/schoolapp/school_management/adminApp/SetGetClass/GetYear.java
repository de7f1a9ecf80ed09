/*
 * Maps a Years array from JSON into Year entries, each pairing an integer id with its text label,
 * and offers chaining setters for building them in code.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetYear {

    @SerializedName("Years")
    @Expose
    public List<Year> years = null;

    public GetYear withYears(List<Year> years) {
        this.years = years;
        return this;
    }

    public class Year {

        /**
         * A missing YearID leaves 0 here, which a reader cannot tell apart from a real id of 0.
         */
        @SerializedName("YearID")
        @Expose
        public int yearID;
        @SerializedName("Year")
        @Expose
        public String year;

        public Year withYearID(int yearID) {
            this.yearID = yearID;
            return this;
        }

        public Year withYear(String year) {
            this.year = year;
            return this;
        }

    }

}
