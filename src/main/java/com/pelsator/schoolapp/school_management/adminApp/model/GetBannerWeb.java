/*
 * Maps a "DisplayList" array of id and URL pairs onto public fields through Gson. Each with method
 * assigns one field and returns the receiver so calls chain.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBannerWeb {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetBannerWeb withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * Gson leaves this at 0 when "Id" is absent, so a 0 looks the same as a missing id.
         */
        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Url")
        @Expose
        public String url;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withUrl(String url) {
            this.url = url;
            return this;
        }

    }
}
