/*
 * Receives a list of text notices from the JSON key "SNotice" via Gson. Each entry carries an int
 * id plus a class name, standard id, division, title, description and date, all as strings. The
 * with-methods only assign and return this, so they serve chaining and add no validation.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDescriptiondata {

    @SerializedName("SNotice")
    @Expose
    public List<SNotice> sNotice = null;

    public GetDescriptiondata withSNotice(List<SNotice> sNotice) {
        this.sNotice = sNotice;
        return this;
    }

    public class SNotice {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        /**
         * The capitalised field name does not affect parsing, which uses the "StandardID" key. The
         * value is a String, not a number.
         */
        @SerializedName("StandardID")
        @Expose
        public String StandardID;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Description")
        @Expose
        public String description;
        @SerializedName("Date")
        @Expose
        public String date;

        public SNotice withId(int id) {
            this.id = id;
            return this;
        }

        public SNotice withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public SNotice withStandardID(String StandardID) {
            this.StandardID = StandardID;
            return this;
        }

        public SNotice withDivision(String division) {
            this.division = division;
            return this;
        }

        public SNotice withName(String name) {
            this.name = name;
            return this;
        }

        public SNotice withDescription(String description) {
            this.description = description;
            return this;
        }

        public SNotice withDate(String date) {
            this.date = date;
            return this;
        }

    }
}
