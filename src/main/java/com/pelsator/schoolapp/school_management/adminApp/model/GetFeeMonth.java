/*
 * Maps a "DisplayList" of months, each an integer MonthID with its MonthName, onto public fields
 * that Gson fills by key. The with setters return the row so calls chain.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFeeMonth {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetFeeMonth withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * Reads 0 if "MonthID" is missing, which looks the same as a month sent as 0.
         */
        @SerializedName("MonthID")
        @Expose
        public int monthID;
        @SerializedName("MonthName")
        @Expose
        public String monthName;

        public DisplayList withMonthID(int monthID) {
            this.monthID = monthID;
            return this;
        }

        public DisplayList withMonthName(String monthName) {
            this.monthName = monthName;
            return this;
        }

    }

}
