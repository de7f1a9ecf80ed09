/*
 * Binds the "Standard_Detail" array into StandardDetail records holding a standard id, a school
 * section year id, a name, NoOfDiv and IsActive. Each with-method sets one field and returns the
 * record for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubAll {

    /**
     * Null when "Standard_Detail" is absent from the JSON.
     */
    @SerializedName("Standard_Detail")
    @Expose
    public List<StandardDetail> standardDetail = null;

    public SubAll withStandardDetail(List<StandardDetail> standardDetail) {
        this.standardDetail = standardDetail;
        return this;
    }

    public class StandardDetail {

        /**
         * Stays false when the key is missing. Gson reads a JSON string with Boolean.parseBoolean,
         * so "True" gives true and "yes" gives false.
         */
        @SerializedName("IsActive")
        @Expose
        public boolean isActive;
        /**
         * Stays 0 when "NoOfDiv" is missing, so 0 cannot be told apart from an absent count.
         */
        @SerializedName("NoOfDiv")
        @Expose
        public int noOfDiv;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("StdName")
        @Expose
        public String stdName;

        public StandardDetail withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public StandardDetail withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public StandardDetail withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public StandardDetail withNoOfDiv(int noOfDiv) {
            this.noOfDiv = noOfDiv;
            return this;
        }

        /**
         * Example: d.withStdName("5").withIsActive(true) sets both fields and returns the same d.
         */
        public StandardDetail withIsActive(boolean isActive) {
            this.isActive = isActive;
            return this;
        }

    }

}
