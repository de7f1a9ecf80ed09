/*
 * Gson target for a JSON object whose "DisplayList" array holds subject rows, each with a subject
 * id, a name, a section-year id and an IsAsssign number. Each with method sets one field and
 * returns the same object, so rows built in code can chain the calls.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetGetSublistHomework {



    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public SetGetSublistHomework withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Subid")
        @Expose
        public int subid;
        @SerializedName("SubName")
        @Expose
        public String subName;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        /**
         * Kept as a plain int, so an absent key leaves it at 0.
         */
        @SerializedName("IsAsssign")
        @Expose
        public int isAsssign;

        public DisplayList withSubid(int subid) {
            this.subid = subid;
            return this;
        }

        public DisplayList withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public DisplayList withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public DisplayList withIsAsssign(int isAsssign) {
            this.isAsssign = isAsssign;
            return this;
        }

    }

}
