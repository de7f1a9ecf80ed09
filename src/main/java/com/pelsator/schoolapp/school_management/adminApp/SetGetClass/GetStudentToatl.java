/*
 * Maps one JSON response onto Java objects through Gson: the outer class holds the array found
 * under the "DisplayList" key, and each element becomes a DisplayList row of student, school,
 * device and app-usage fields. Each field carries @SerializedName, which fixes its JSON key
 * whatever the Java field is called. Each field also carries @Expose, which takes effect when the
 * Gson instance is set to skip fields without it. The with* methods set one field and return the
 * same object, so the wrapper and its rows can also be filled by chained calls instead of parsing.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The wrapper for the whole response declares no constructor, so the implicit no-argument one is
 * used and displayList starts as null.
 */
public class GetStudentToatl {

    /**
     * Stays null when the JSON has no "DisplayList" key or sets it to null, so readers must test
     * for null before iterating; an empty JSON array yields an empty list instead.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through this
     * object, then returns this for chaining.
     */
    public GetStudentToatl withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    /**
     * This is a non-static inner class, so building a row by hand needs an enclosing instance, as
     * in wrapper.new DisplayList(). Each row is one element of the "DisplayList" array.
     */
    public class DisplayList {

        /**
         * Primitive int fields such as this one keep 0 when their key is absent from the JSON, so
         * 0 here cannot be told apart from a missing value.
         */
        @SerializedName("StudentId")
        @Expose
        public int studentId;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * Unlike its neighbours, this field name starts with a capital letter, but the JSON key
         * comes from the annotation and withAdmitionDate writes this field. This date and the ones
         * below are kept as raw strings with no parsing.
         */
        @SerializedName("AdmitionDate")
        @Expose
        public String AdmitionDate;
        @SerializedName("StdGRNo")
        @Expose
        public int stdGRNo;
        @SerializedName("RollNo")
        @Expose
        public String rollNo;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("SectionName")
        @Expose
        public String sectionName;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        @SerializedName("Div")
        @Expose
        public String div;
        @SerializedName("Gender")
        @Expose
        public int gender;
        @SerializedName("Category")
        @Expose
        public String category;
        @SerializedName("BirthDate")
        @Expose
        public String birthDate;
        @SerializedName("FatherPhone")
        @Expose
        public String fatherPhone;
        /**
         * The key "MothePhone" must match the server's spelling exactly, because Gson matches
         * names case-sensitively and an unmatched key leaves this field null.
         */
        @SerializedName("MothePhone")
        @Expose
        public String mothePhone;
        @SerializedName("ImageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("noofview")
        @Expose
        public int noofview;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Lastviewdate")
        @Expose
        public String lastviewdate;
        @SerializedName("Updatedatetime")
        @Expose
        public String updatedatetime;
        @SerializedName("FontName")
        @Expose
        public String fontName;
        @SerializedName("FontSize")
        @Expose
        public int fontSize;
        @SerializedName("SchoolName")
        @Expose
        public String schoolName;
        @SerializedName("Year")
        @Expose
        public String year;
        @SerializedName("InstallationDate")
        @Expose
        public String installationDate;
        /**
         * Kept as a string, like _long below, so any numeric use needs a parse first.
         */
        @SerializedName("late")
        @Expose
        public String late;
        /**
         * "long" is a Java keyword and cannot name a field, so the field is _long and the
         * annotation maps it back to the "long" key.
         */
        @SerializedName("long")
        @Expose
        public String _long;
        @SerializedName("DeviceName")
        @Expose
        public String deviceName;
        @SerializedName("Deviceos")
        @Expose
        public String deviceos;
        @SerializedName("TimeZone")
        @Expose
        public String timeZone;
        @SerializedName("Language")
        @Expose
        public String language;
        @SerializedName("Version")
        @Expose
        public String version;
        /**
         * Held as an int beside the String version field, so a non-numeric value under this key
         * makes Gson fail the parse rather than store it.
         */
        @SerializedName("Appvercode")
        @Expose
        public int appvercode;
        @SerializedName("City")
        @Expose
        public String city;
        @SerializedName("State")
        @Expose
        public String state;
        @SerializedName("Country")
        @Expose
        public String country;

        /**
         * Each with* method below assigns exactly one field and returns this, so a row can be
         * built in one expression. For example, row.withStudentId(7).withName("A") leaves
         * studentId 7 and name "A" with every other field unchanged.
         */
        public DisplayList withStudentId(int studentId) {
            this.studentId = studentId;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        /**
         * The lowercase parameter is written to the capitalized AdmitionDate field, the one Gson
         * fills from the "AdmitionDate" key.
         */
        public DisplayList withAdmitionDate(String admitionDate) {
            this.AdmitionDate = admitionDate;
            return this;
        }

        public DisplayList withStdGRNo(int stdGRNo) {
            this.stdGRNo = stdGRNo;
            return this;
        }

        public DisplayList withRollNo(String rollNo) {
            this.rollNo = rollNo;
            return this;
        }

        public DisplayList withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public DisplayList withSectionName(String sectionName) {
            this.sectionName = sectionName;
            return this;
        }

        public DisplayList withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public DisplayList withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public DisplayList withDiv(String div) {
            this.div = div;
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

        public DisplayList withImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public DisplayList withNoofview(int noofview) {
            this.noofview = noofview;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

        public DisplayList withLastviewdate(String lastviewdate) {
            this.lastviewdate = lastviewdate;
            return this;
        }

        public DisplayList withUpdatedatetime(String updatedatetime) {
            this.updatedatetime = updatedatetime;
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

        public DisplayList withSchoolName(String schoolName) {
            this.schoolName = schoolName;
            return this;
        }

        public DisplayList withYear(String year) {
            this.year = year;
            return this;
        }

        public DisplayList withInstallationDate(String installationDate) {
            this.installationDate = installationDate;
            return this;
        }

        public DisplayList withLate(String late) {
            this.late = late;
            return this;
        }

        /**
         * Sets _long, which Gson reads and writes under the "long" key.
         */
        public DisplayList withLong(String _long) {
            this._long = _long;
            return this;
        }

        public DisplayList withDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public DisplayList withDeviceos(String deviceos) {
            this.deviceos = deviceos;
            return this;
        }

        public DisplayList withTimeZone(String timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        public DisplayList withLanguage(String language) {
            this.language = language;
            return this;
        }

        public DisplayList withVersion(String version) {
            this.version = version;
            return this;
        }

        public DisplayList withAppvercode(int appvercode) {
            this.appvercode = appvercode;
            return this;
        }

        public DisplayList withCity(String city) {
            this.city = city;
            return this;
        }

        public DisplayList withState(String state) {
            this.state = state;
            return this;
        }

        public DisplayList withCountry(String country) {
            this.country = country;
            return this;
        }

    }
}
