/*
 * Maps the "DisplayList" array of a JSON response onto DisplayList entries holding an ID, a title
 * and a description via Gson SerializedName keys; chained with-methods set the same fields when
 * entries are built by hand.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRemark {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetRemark withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * iD maps the key "ID" and is set by withID; a missing key leaves 0.
         */
        @SerializedName("ID")
        @Expose
        public int iD;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("Description")
        @Expose
        public String description;

        public DisplayList withID(int iD) {
            this.iD = iD;
            return this;
        }

        public DisplayList withTitle(String title) {
            this.title = title;
            return this;
        }

        public DisplayList withDescription(String description) {
            this.description = description;
            return this;
        }

    }
}
