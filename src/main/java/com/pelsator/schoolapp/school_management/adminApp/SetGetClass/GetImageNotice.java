/*
 * Receives image notices from the "UserDisplay_NoticeImage" array via Gson, each with an int id, a
 * name, a description and an image string. Callers must null-check the list, which stays null when
 * the key is absent. Entries can be built by chaining the with-methods, each of which assigns one
 * field and returns the entry.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetImageNotice {

    @SerializedName("UserDisplay_NoticeImage")
    @Expose
    public List<UserDisplayNoticeImage> userDisplayNoticeImage = null;

    public GetImageNotice withUserDisplayNoticeImage(List<UserDisplayNoticeImage> userDisplayNoticeImage) {
        this.userDisplayNoticeImage = userDisplayNoticeImage;
        return this;
    }

    public class UserDisplayNoticeImage {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Description")
        @Expose
        public String description;
        /**
         * Image is the raw string from the server, and no path or address is formed or checked
         * here.
         */
        @SerializedName("Image")
        @Expose
        public String image;

        public UserDisplayNoticeImage withId(int id) {
            this.id = id;
            return this;
        }

        public UserDisplayNoticeImage withName(String name) {
            this.name = name;
            return this;
        }

        public UserDisplayNoticeImage withDescription(String description) {
            this.description = description;
            return this;
        }

        public UserDisplayNoticeImage withImage(String image) {
            this.image = image;
            return this;
        }

    }
}
