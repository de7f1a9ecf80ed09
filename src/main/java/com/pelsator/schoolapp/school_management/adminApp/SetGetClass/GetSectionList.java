/*
 * Parses a JSON DisplayList array into entries with an id, a name and an active flag, each
 * annotated with the key it is read from. The with methods change one field and return the same
 * entry for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSectionList {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetSectionList withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * A missing Active key leaves the flag false, so an entry reads as inactive unless the
         * reply says otherwise.
         */
        @SerializedName("Active")
        @Expose
        public boolean active;

        /**
         * No args constructor for use in serialization
         *
         */
        public DisplayList() {
        }

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withActive(boolean active) {
            this.active = active;
            return this;
        }

    }
}
