/*
 * Reads a JSON Schools array into School entries, each an int id with a name; the with methods set
 * a field and return the entry so calls chain.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class GetShoclloos {

    /**
     * Null until parsed or set, and stays null if Schools is absent.
     */
    @SerializedName("Schools")
    @Expose
    public List<School> schools = null;

    public GetShoclloos withSchools(List<School> schools) {
        this.schools = schools;
        return this;
    }

    public class School {

        /**
         * A missing or null SchoolID leaves 0.
         */
        @SerializedName("SchoolID")
        @Expose
        public int schoolID;
        @SerializedName("SchoolName")
        @Expose
        public String schoolName;

        /**
         * No args constructor for use in serialization
         *
         */
        public School() {
        }

        public School withSchoolID(int schoolID) {
            this.schoolID = schoolID;
            return this;
        }

        public School withSchoolName(String schoolName) {
            this.schoolName = schoolName;
            return this;
        }

    }
}
