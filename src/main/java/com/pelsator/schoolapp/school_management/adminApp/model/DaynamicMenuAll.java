/*
 * Gson mapping for a DisplayList array of menu entries, each with a numeric Id and the text fields
 * MenuText, ExtraText, Isvisible and Page; each with method sets one field and returns the same
 * object for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DaynamicMenuAll {

    /**
     * Null if the DisplayList key is absent from the response.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public DaynamicMenuAll withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }


    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("MenuText")
        @Expose
        public String menuText;
        @SerializedName("ExtraText")
        @Expose
        public String extraText;
        /**
         * Isvisible is kept as the raw JSON string rather than a boolean, so any visibility check
         * has to compare text.
         */
        @SerializedName("Isvisible")
        @Expose
        public String isvisible;
        @SerializedName("Page")
        @Expose
        public String page;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withMenuText(String menuText) {
            this.menuText = menuText;
            return this;
        }

        public DisplayList withExtraText(String extraText) {
            this.extraText = extraText;
            return this;
        }

        public DisplayList withIsvisible(String isvisible) {
            this.isvisible = isvisible;
            return this;
        }

        public DisplayList withPage(String page) {
            this.page = page;
            return this;
        }

    }

}
