/*
 * Holds a Gson-parsed response whose "DisplayList" key carries rows that pair a subject with a
 * standard. Each row maps four JSON keys onto public fields, and every setter returns its own
 * object so values can be chained.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAssignList {

    /**
     * Stays null, not empty, when the response lacks the "DisplayList" key, so callers must check
     * before iterating.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetAssignList withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * A primitive int, so a missing or null "Subid" leaves it at 0.
         */
        @SerializedName("Subid")
        @Expose
        public int subid;
        @SerializedName("SubName")
        @Expose
        public String subName;
        @SerializedName("StandardId")
        @Expose
        public int standardId;
        @SerializedName("Standard")
        @Expose
        public String standard;

        public DisplayList withSubid(int subid) {
            this.subid = subid;
            return this;
        }

        public DisplayList withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public DisplayList withStandardId(int standardId) {
            this.standardId = standardId;
            return this;
        }

        public DisplayList withStandard(String standard) {
            this.standard = standard;
            return this;
        }

    }

}
