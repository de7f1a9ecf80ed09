/*
 * Describes menu entries sent in a "DisplayList" array. Each entry has an id, menu text, extra
 * text, a URL, a visibility value, a custom value, a page name and three API strings. Gson maps
 * the JSON keys onto the public fields, and each setter assigns one field and returns the entry
 * for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDymnamicMenu {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetDymnamicMenu withDisplayList(List<DisplayList> displayList) {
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
        @SerializedName("Url")
        @Expose
        public String url;

        /**
         * Sets Isvisible and returns this like the with methods do, but is named after the field
         * itself.
         */
        public DisplayList Isvisible(String Isvisible) {
            this.Isvisible = Isvisible;
            return this;
        }

        /**
         * Held as a String, as iscustom is, so a flag arrives as text and any test on it compares
         * strings. A missing key gives null.
         */
        @SerializedName("Isvisible")
        @Expose
        public String Isvisible;

        @SerializedName("Iscustom")
        @Expose
        public String iscustom;
        @SerializedName("Page")
        @Expose
        public String page;
        /**
         * The three API slots are independent Strings, and any of them is null when its key is
         * absent.
         */
        @SerializedName("Api1")
        @Expose
        public String api1;
        @SerializedName("Api2")
        @Expose
        public String api2;
        @SerializedName("Api3")
        @Expose
        public String api3;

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

        public DisplayList withUrl(String url) {
            this.url = url;
            return this;
        }

        public DisplayList withIscustom(String iscustom) {
            this.iscustom = iscustom;
            return this;
        }

        public DisplayList withPage(String page) {
            this.page = page;
            return this;
        }

        public DisplayList withApi1(String api1) {
            this.api1 = api1;
            return this;
        }

        public DisplayList withApi2(String api2) {
            this.api2 = api2;
            return this;
        }

        public DisplayList withApi3(String api3) {
            this.api3 = api3;
            return this;
        }

    }

}
