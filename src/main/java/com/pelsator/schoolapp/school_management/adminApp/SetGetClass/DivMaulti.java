/*
 * Gson model for a "DisplayList" array whose entries each carry only a "Div" string; with-methods
 * return this for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DivMaulti {

    /**
     * Null when the key is absent.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public DivMaulti withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Div")
        @Expose
        public String div;

        public DisplayList withDiv(String div) {
            this.div = div;
            return this;
        }

    }
}
