/*
 * Holds the SNotice array from a response whose entries carry an id, standard, division, name, a
 * description text and a date, filled by Gson through the SerializedName keys. The with methods
 * set single fields and return the same entry for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelDesNotesGetSet {

    @SerializedName("SNotice")
    @Expose
    public List<SNotice> sNotice = null;

    public ModelDesNotesGetSet withSNotice(List<SNotice> sNotice) {
        this.sNotice = sNotice;
        return this;
    }

    /**
     * Same key and shape as the notes entries in Getpdfnotes and ModelImgesNotesGetSet, except
     * that the fourth string is Description. The types are distinct and cannot be used in place of
     * one another.
     */
    public class SNotice {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * Stored as given; any length or markup handling is left to the reader.
         */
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
