/*
 * Maps a "DisplayList" array whose rows each hold a single date string under the key
 * "HomworkDate". Gson fills the field, and withHomworkDate sets it by hand, returning the row for
 * chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDatelist {
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetDatelist withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("HomworkDate")
        @Expose
        public String homworkDate;


        public DisplayList withHomworkDate(String homworkDate) {
            this.homworkDate = homworkDate;
            return this;
        }

    }
}
