/*
 * Parses the list of division labels. The JSON key "Division" holds an array of objects whose only
 * key, "Div", becomes the div string, and callers null-check the list before use.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDivition {

    @SerializedName("Division")
    @Expose
    public List<Division> division = null;

    public GetDivition withDivision(List<Division> division) {
        this.division = division;
        return this;
    }

    public class Division {

        @SerializedName("Div")
        @Expose
        public String div;

        public Division withDiv(String div) {
            this.div = div;
            return this;
        }

    }
}
