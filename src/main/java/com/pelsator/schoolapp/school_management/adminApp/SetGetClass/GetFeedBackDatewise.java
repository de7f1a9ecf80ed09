/*
 * Carries dated feedback rows read by Gson from the "DisplayList" array. Each row joins student
 * identity, contact numbers, gender and category, the comment and its reply, font settings, and
 * school, section and year labels. Every field is a String, ids and roll numbers included, so
 * callers that sort or compare them numerically must parse them first. The with-methods assign a
 * field, return the same row for chained setup, and do no checking.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFeedBackDatewise {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetFeedBackDatewise withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * Held as text. Gson fills a String field from a JSON number as well as from a JSON
         * string, so both 12 and "12" become "12".
         */
        @SerializedName("Id")
        @Expose
        public String id;
        @SerializedName("StudentId")
        @Expose
        public String studentId;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("RollNo")
        @Expose
        public String rollNo;
        @SerializedName("BirthDate")
        @Expose
        public String birthDate;
        @SerializedName("ImageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("FatherPhone")
        @Expose
        public String fatherPhone;
        /**
         * The key is matched exactly as spelled, so the response must contain "MothePhone" with
         * that spelling for this field to fill. Renaming the Java field alone does not affect
         * parsing.
         */
        @SerializedName("MothePhone")
        @Expose
        public String mothePhone;
        @SerializedName("Gender")
        @Expose
        public String gender;
        @SerializedName("Category")
        @Expose
        public String category;
        @SerializedName("Mobileno")
        @Expose
        public String mobileno;
        @SerializedName("Comment")
        @Expose
        public String comment;
        /**
         * Stored as sent, with no date parsing, so any format differences between rows pass
         * through unchanged.
         */
        @SerializedName("TodayDate")
        @Expose
        public String todayDate;
        @SerializedName("Div")
        @Expose
        public String div;
        /**
         * Capitalised unlike the other fields, but only the "Reply" annotation value matters to
         * Gson. The field stays null when the key is missing.
         */
        @SerializedName("Reply")
        @Expose
        public String Reply;
        /**
         * LanguageFont and FontSize both arrive as strings, so a size must be converted before it
         * can be used as a number.
         */
        @SerializedName("LanguageFont")
        @Expose
        public String languageFont;
        @SerializedName("FontSize")
        @Expose
        public String fontSize;
        /**
         * The "std" key is lowercase unlike most keys here. Gson matching is case-sensitive, so
         * "Std" would not fill this field.
         */
        @SerializedName("std")
        @Expose
        public String std;
        @SerializedName("SectionName")
        @Expose
        public String sectionName;
        @SerializedName("SchoolName")
        @Expose
        public String schoolName;
        @SerializedName("Year")
        @Expose
        public String year;

        public DisplayList withId(String id) {
            this.id = id;
            return this;
        }

        public DisplayList withStudentId(String studentId) {
            this.studentId = studentId;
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

        public DisplayList withGender(String gender) {
            this.gender = gender;
            return this;
        }

        public DisplayList withCategory(String category) {
            this.category = category;
            return this;
        }

        public DisplayList withMobileno(String mobileno) {
            this.mobileno = mobileno;
            return this;
        }

        public DisplayList withComment(String comment) {
            this.comment = comment;
            return this;
        }

        public DisplayList withTodayDate(String todayDate) {
            this.todayDate = todayDate;
            return this;
        }

        public DisplayList withDiv(String div) {
            this.div = div;
            return this;
        }

        public DisplayList withReply(String Reply) {
            this.Reply = Reply;
            return this;
        }

        public DisplayList withLanguageFont(String languageFont) {
            this.languageFont = languageFont;
            return this;
        }

        public DisplayList withFontSize(String fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public DisplayList withStd(String std) {
            this.std = std;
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

        public DisplayList withImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }


    }
}
