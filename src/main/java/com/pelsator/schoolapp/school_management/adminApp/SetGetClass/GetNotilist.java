/*
 * Holds a list of display entries read from JSON by Gson. The outer object carries the DisplayList
 * array, and each array element becomes an inner DisplayList whose fields are filled from the keys
 * named in @SerializedName. The with methods set one field and return the same object, so an
 * object can also be built by chaining calls instead of parsing.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Members that Gson fills through reflection would otherwise be flagged as unused.
 */
@SuppressWarnings("unused")
public class GetNotilist {

    /**
     * Stays null when the JSON has no DisplayList key, so callers must check it before iterating.
     * For {"DisplayList":[{"Id":5}]} it holds one element with id 5 and every String field null.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetNotilist withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("msg")
        @Expose
        public String msg;
        @SerializedName("Url")
        @Expose
        public String url;
        @SerializedName("Type")
        @Expose
        public String type;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Islogin")
        @Expose
        public String islogin;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withTitle(String title) {
            this.title = title;
            return this;
        }

        public DisplayList withMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public DisplayList withUrl(String url) {
            this.url = url;
            return this;
        }

        public DisplayList withType(String type) {
            this.type = type;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

        public DisplayList withIslogin(String islogin) {
            this.islogin = islogin;
            return this;
        }

    }
}
