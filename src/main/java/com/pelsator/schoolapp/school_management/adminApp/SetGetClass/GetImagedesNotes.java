/*
 * Models notes that carry an image, read from the "SNotice" array. Each entry holds an int id,
 * class name, standard id, division, title, image string and date. The with-methods assign one
 * field and return the entry, so it can be built in one chain.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetImagedesNotes {


    @SerializedName("SNotice")
    @Expose
    public List<SNotice> sNotice = null;

    public GetImagedesNotes withSNotice(List<SNotice> sNotice) {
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
        @SerializedName("StandardID")
        @Expose
        public String StandardID;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Image")
        @Expose
        public String image;
        /**
         * Date is kept as the server's string, with no parsing.
         */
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

        public SNotice withImage(String image) {
            this.image = image;
            return this;
        }

        public SNotice withDate(String date) {
            this.date = date;
            return this;
        }

    }
}
