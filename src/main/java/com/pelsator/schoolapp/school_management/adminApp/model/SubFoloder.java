/*
 * Gson target for a JSON object whose "DisplayList" array describes sub-folders. Each entry is
 * tied to a parent folder, a section-year, and a standard and division, and records who inserted
 * or updated it and when. Each @SerializedName gives the exact JSON key, including mixed case such
 * as "insertby" and "Updateby", so a key that differs only in case is not matched. Each with
 * method assigns one field and returns this for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubFoloder {



    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public SubFoloder withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }


    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("SubFolderName")
        @Expose
        public String subFolderName;
        /**
         * An int field is left at 0 when its key is absent or null, so a stored 0 cannot be told
         * apart from a missing value.
         */
        @SerializedName("ParentFolderId")
        @Expose
        public int parentFolderId;
        @SerializedName("ParentFolderName")
        @Expose
        public String parentFolderName;
        @SerializedName("SchoolsectionyearId")
        @Expose
        public int schoolsectionyearId;
        @SerializedName("StandardId")
        @Expose
        public int standardId;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("insertby")
        @Expose
        public int insertby;
        /**
         * Kept as the raw JSON string; no date parsing happens here.
         */
        @SerializedName("InsertDate")
        @Expose
        public String insertDate;
        /**
         * Typed Object, so Gson stores whatever JSON type arrives: null stays null, a string
         * becomes a String and a number becomes a Double. Callers must check the type before
         * casting.
         */
        @SerializedName("Updateby")
        @Expose
        public Object updateby;
        @SerializedName("UpdateDate")
        @Expose
        public Object updateDate;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withSubFolderName(String subFolderName) {
            this.subFolderName = subFolderName;
            return this;
        }

        public DisplayList withParentFolderId(int parentFolderId) {
            this.parentFolderId = parentFolderId;
            return this;
        }

        public DisplayList withParentFolderName(String parentFolderName) {
            this.parentFolderName = parentFolderName;
            return this;
        }

        public DisplayList withSchoolsectionyearId(int schoolsectionyearId) {
            this.schoolsectionyearId = schoolsectionyearId;
            return this;
        }

        public DisplayList withStandardId(int standardId) {
            this.standardId = standardId;
            return this;
        }

        public DisplayList withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public DisplayList withDivision(String division) {
            this.division = division;
            return this;
        }

        public DisplayList withInsertby(int insertby) {
            this.insertby = insertby;
            return this;
        }

        public DisplayList withInsertDate(String insertDate) {
            this.insertDate = insertDate;
            return this;
        }

        /**
         * Accepts any Object, so a value set here need not match the type Gson would produce when
         * reading JSON.
         */
        public DisplayList withUpdateby(Object updateby) {
            this.updateby = updateby;
            return this;
        }

        public DisplayList withUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
            return this;
        }

    }
}
