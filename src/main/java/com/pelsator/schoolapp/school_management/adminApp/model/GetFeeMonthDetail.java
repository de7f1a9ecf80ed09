/*
 * Holds a "MonthDetail" array in which each month has an integer id, a name and a second name from
 * "MonthNameGuj". Gson writes the public fields by key, and each with setter assigns one field and
 * returns the same object.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFeeMonthDetail {

    /**
     * Null rather than empty when the key is missing, so guard before iterating.
     */
    @SerializedName("MonthDetail")
    @Expose
    public List<MonthDetail> monthDetail = null;

    public GetFeeMonthDetail withMonthDetail(List<MonthDetail> monthDetail) {
        this.monthDetail = monthDetail;
        return this;
    }

    public class MonthDetail {

        @SerializedName("MonthID")
        @Expose
        public int monthID;

        @SerializedName("MonthName")
        @Expose
        public String monthName;

        @SerializedName("MonthNameGuj")
        @Expose
        public String monthNameGuj;

        public MonthDetail withMonthID(int monthID) {
            this.monthID = monthID;
            return this;
        }

        public MonthDetail withMonthName(String monthName) {
            this.monthName = monthName;
            return this;
        }

        public MonthDetail withMonthNameGuj(String monthNameGuj) {
            this.monthNameGuj = monthNameGuj;
            return this;
        }

    }

}
