/*
 * Gson mapping for a DisplayList array of folder entries; each entry carries ids and names for
 * standard, division, parent folder and folder, content fields such as Title, Type, PDF, Image,
 * Videourl and Watchurl, and insert and update stamps. The with methods set one field and return
 * the entry so calls chain; their return type is written FolderTypesSetGet.DisplayList but is the
 * same nested class.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FolderTypesSetGet {
    /**
     * Null when DisplayList is missing from the response.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public FolderTypesSetGet withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        /**
         * SchoolSectionYearID is an int here, while the local school_details table stores its
         * same-named column as text.
         */
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("Division")
        @Expose
        public String division;
        /**
         * ParentFolderId and FolderId are separate numeric ids paired with the name strings
         * ParentFolderName and SubFolderName; a missing id reads as 0.
         */
        @SerializedName("ParentFolderId")
        @Expose
        public int parentFolderId;
        @SerializedName("ParentFolderName")
        @Expose
        public String parentFolderName;
        @SerializedName("FolderId")
        @Expose
        public int folderId;
        @SerializedName("SubFolderName")
        @Expose
        public String subFolderName;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("SubTitle1")
        @Expose
        public String subTitle1;
        @SerializedName("Type")
        @Expose
        public String type;
        /**
         * The field is named pDF to match the key "PDF", and its with method is withPDF.
         */
        @SerializedName("PDF")
        @Expose
        public String pDF;
        @SerializedName("Description")
        @Expose
        public String description;
        /**
         * Image, Videourl and Watchurl are stored as sent; nothing here checks that they are
         * well-formed URLs.
         */
        @SerializedName("Image")
        @Expose
        public String image;
        @SerializedName("Videourl")
        @Expose
        public String videourl;
        @SerializedName("Watchurl")
        @Expose
        public String watchurl;
        /**
         * InsertBy is an int, but UpdateBy below is Object, so the two cannot be compared without
         * converting.
         */
        @SerializedName("InsertBy")
        @Expose
        public int insertBy;
        @SerializedName("InsertDate")
        @Expose
        public String insertDate;
        /**
         * Typed Object, so Gson picks the Java type from the JSON: null stays null, a string
         * becomes String, a number becomes Double (42 reads as 42.0) and an object becomes a map.
         * Callers must check the type before casting.
         */
        @SerializedName("UpdateBy")
        @Expose
        public Object updateBy;
        /**
         * UpdateDate follows the same rule, unlike InsertDate, which is typed String.
         */
        @SerializedName("UpdateDate")
        @Expose
        public Object updateDate;

        public FolderTypesSetGet.DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public FolderTypesSetGet.DisplayList withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public FolderTypesSetGet.DisplayList withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public FolderTypesSetGet.DisplayList withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public FolderTypesSetGet.DisplayList withDivision(String division) {
            this.division = division;
            return this;
        }

        public FolderTypesSetGet.DisplayList withParentFolderId(int parentFolderId) {
            this.parentFolderId = parentFolderId;
            return this;
        }

        public FolderTypesSetGet.DisplayList withParentFolderName(String parentFolderName) {
            this.parentFolderName = parentFolderName;
            return this;
        }

        public FolderTypesSetGet.DisplayList withFolderId(int folderId) {
            this.folderId = folderId;
            return this;
        }

        public FolderTypesSetGet.DisplayList withSubFolderName(String subFolderName) {
            this.subFolderName = subFolderName;
            return this;
        }

        public FolderTypesSetGet.DisplayList withTitle(String title) {
            this.title = title;
            return this;
        }

        public FolderTypesSetGet.DisplayList withSubTitle1(String subTitle1) {
            this.subTitle1 = subTitle1;
            return this;
        }

        public FolderTypesSetGet.DisplayList withType(String type) {
            this.type = type;
            return this;
        }

        public FolderTypesSetGet.DisplayList withPDF(String pDF) {
            this.pDF = pDF;
            return this;
        }

        public FolderTypesSetGet.DisplayList withDescription(String description) {
            this.description = description;
            return this;
        }

        public FolderTypesSetGet.DisplayList withImage(String image) {
            this.image = image;
            return this;
        }

        public FolderTypesSetGet.DisplayList withVideourl(String videourl) {
            this.videourl = videourl;
            return this;
        }

        public FolderTypesSetGet.DisplayList withWatchurl(String watchurl) {
            this.watchurl = watchurl;
            return this;
        }

        public FolderTypesSetGet.DisplayList withInsertBy(int insertBy) {
            this.insertBy = insertBy;
            return this;
        }

        public FolderTypesSetGet.DisplayList withInsertDate(String insertDate) {
            this.insertDate = insertDate;
            return this;
        }

        /**
         * Accepts any object to match the field; Gson fills the field directly and does not go
         * through this method.
         */
        public FolderTypesSetGet.DisplayList withUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
            return this;
        }

        public FolderTypesSetGet.DisplayList withUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
            return this;
        }

    }


}
