/*
 * Maps a GetSchoolResult array into entries that pair an integer id with the title, medium, std,
 * year, per and image strings. Entries can also be built through chained with methods.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelResultGetSet {

    /**
     * The field is named getSchoolResult after its key, so it reads like a method but is a plain
     * public list. It is null until it is set or parsed.
     */
    @SerializedName("GetSchoolResult")
    @Expose
    public List<GetSchoolResult> getSchoolResult = null;

    public ModelResultGetSet withGetSchoolResult(List<GetSchoolResult> getSchoolResult) {
        this.getSchoolResult = getSchoolResult;
        return this;
    }

    public class GetSchoolResult {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("Medium")
        @Expose
        public String medium;
        @SerializedName("Std")
        @Expose
        public String std;
        @SerializedName("Year")
        @Expose
        public String year;
        /**
         * per is a string, so any numeric comparison needs parsing by the reader, which must cope
         * with null or non-numeric text.
         */
        @SerializedName("Per")
        @Expose
        public String per;
        @SerializedName("Image")
        @Expose
        public String image;

        /**
         * Returns this so calls can chain; arguments are stored unchecked.
         */
        public GetSchoolResult withId(int id) {
            this.id = id;
            return this;
        }

        public GetSchoolResult withTitle(String title) {
            this.title = title;
            return this;
        }

        public GetSchoolResult withMedium(String medium) {
            this.medium = medium;
            return this;
        }

        public GetSchoolResult withStd(String std) {
            this.std = std;
            return this;
        }

        public GetSchoolResult withYear(String year) {
            this.year = year;
            return this;
        }

        public GetSchoolResult withPer(String per) {
            this.per = per;
            return this;
        }

        public GetSchoolResult withImage(String image) {
            this.image = image;
            return this;
        }

    }

}
