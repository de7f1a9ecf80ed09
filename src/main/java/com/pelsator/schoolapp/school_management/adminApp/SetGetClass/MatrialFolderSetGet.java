/*
 * Maps a DisplayList array into entries that record an id, the school section year and standard
 * ids, the standard and division names, a name, and who inserted or updated the entry and when.
 * The inserting user is an int and its date a string, while the update pair is typed Object, so
 * those two may hold any JSON value. Chaining with methods allow entries to be built in code.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatrialFolderSetGet {

    /**
     * Null until it is set, or parsed from a DisplayList key that is present.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public MatrialFolderSetGet withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("StandardId")
        @Expose
        public int standardId;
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
         * The key insertby is lowercase while Updateby is capitalised; each must match the server
         * exactly.
         */
        @SerializedName("insertby")
        @Expose
        public int insertby;
        @SerializedName("InsertDate")
        @Expose
        public String insertDate;
        /**
         * As an Object field, this may hold null, a String, a Double, a map or a list after
         * parsing, so readers must check the type before casting. A numeric user id arrives as a
         * Double, not an int.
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

        public DisplayList withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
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

        public DisplayList withName(String name) {
            this.name = name;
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
