/*
 * Represents a list response under the DisplayList key. Gson fills each entry with a student's
 * identity, class placement, contact numbers, a from date and a to date, a reason text and an
 * approval value, plus display settings such as font name and size. The outer class owns the list,
 * and each DisplayList entry is a non-static inner object tied to it. Callers read the public
 * fields after parsing, or build entries by chaining the with methods, which set one field each
 * and return the same object.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveAll {

    /**
     * Null when the key is absent or null in the JSON; an empty array gives an empty list.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public LeaveAll withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    /**
     * Shares its simple name with the entry class in GetTechresListAppObverviewVistores but is a
     * different type, so references must be qualified through the right outer class.
     */
    public class DisplayList {

        /**
         * Id and StudentID are separate ints, and both default to 0 when missing.
         */
        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("StudentID")
        @Expose
        public int studentID;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("RollNo")
        @Expose
        public String rollNo;
        @SerializedName("BirthDate")
        @Expose
        public String birthDate;
        @SerializedName("FatherPhone")
        @Expose
        public String fatherPhone;
        /**
         * The binding uses the key MothePhone exactly as spelled, so Gson reads only that key.
         */
        @SerializedName("MothePhone")
        @Expose
        public String mothePhone;
        @SerializedName("Gender")
        @Expose
        public int gender;
        @SerializedName("Category")
        @Expose
        public String category;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("Div")
        @Expose
        public String div;
        @SerializedName("Mobileno")
        @Expose
        public String mobileno;
        /**
         * fDate and tDate are plain strings, so comparing or ordering them needs parsing by the
         * reader; string order matches date order only for formats that sort that way.
         */
        @SerializedName("F_Date")
        @Expose
        public String fDate;
        @SerializedName("T_Date")
        @Expose
        public String tDate;
        /**
         * reasone and aprove are bound to Reasone and Aprove through the annotations. Renaming
         * these Java fields keeps parsing intact, but changing the annotation strings leaves the
         * fields null without any error.
         */
        @SerializedName("Reasone")
        @Expose
        public String reasone;
        @SerializedName("Aprove")
        @Expose
        public String aprove;
        @SerializedName("TodayDate")
        @Expose
        public String todayDate;
        @SerializedName("ImageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("FontName")
        @Expose
        public String fontName;
        /**
         * fontSize is an int, so a decimal or text value in the JSON makes Gson throw for the
         * whole response.
         */
        @SerializedName("FontSize")
        @Expose
        public int fontSize;
        @SerializedName("SectionName")
        @Expose
        public String sectionName;
        @SerializedName("SchoolName")
        @Expose
        public String schoolName;
        @SerializedName("Year")
        @Expose
        public String year;

        /**
         * Each with method stores its argument and returns this. None checks ranges or null, so
         * chained calls can leave any field null or 0.
         */
        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withStudentID(int studentID) {
            this.studentID = studentID;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withRollNo(String rollNo) {
            this.rollNo = rollNo;
            return this;
        }

        public DisplayList withBirthDate(String birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        public DisplayList withFatherPhone(String fatherPhone) {
            this.fatherPhone = fatherPhone;
            return this;
        }

        public DisplayList withMothePhone(String mothePhone) {
            this.mothePhone = mothePhone;
            return this;
        }

        public DisplayList withGender(int gender) {
            this.gender = gender;
            return this;
        }

        public DisplayList withCategory(String category) {
            this.category = category;
            return this;
        }

        public DisplayList withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public DisplayList withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public DisplayList withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public DisplayList withDiv(String div) {
            this.div = div;
            return this;
        }

        public DisplayList withMobileno(String mobileno) {
            this.mobileno = mobileno;
            return this;
        }

        /**
         * withFDate and withTDate set the from and to strings independently, so nothing keeps the
         * from date before the to date.
         */
        public DisplayList withFDate(String fDate) {
            this.fDate = fDate;
            return this;
        }

        public DisplayList withTDate(String tDate) {
            this.tDate = tDate;
            return this;
        }

        public DisplayList withReasone(String reasone) {
            this.reasone = reasone;
            return this;
        }

        public DisplayList withAprove(String aprove) {
            this.aprove = aprove;
            return this;
        }

        public DisplayList withTodayDate(String todayDate) {
            this.todayDate = todayDate;
            return this;
        }

        public DisplayList withImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public DisplayList withFontName(String fontName) {
            this.fontName = fontName;
            return this;
        }

        public DisplayList withFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public DisplayList withSectionName(String sectionName) {
            this.sectionName = sectionName;
            return this;
        }

        public DisplayList withSchoolName(String schoolName) {
            this.schoolName = schoolName;
            return this;
        }

        public DisplayList withYear(String year) {
            this.year = year;
            return this;
        }

    }

}
