/*
 * Maps feedback entries from the JSON "SNotice" array, each with an int id and strings for name,
 * standard, division, mobile number, comment and date. The with-methods set one field and return
 * the entry for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFeedback {

    @SerializedName("SNotice")
    @Expose
    public List<SNotice> sNotice = null;

    public GetFeedback withSNotice(List<SNotice> sNotice) {
        this.sNotice = sNotice;
        return this;
    }

    public class SNotice {

        /**
         * Reads the key "ID" in full capitals, while sibling models use "Id". Gson keys are
         * case-sensitive, so this field stays 0 if the response sends "Id" instead.
         */
        @SerializedName("ID")
        @Expose
        public int iD;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * Standard is a plain string here, with no separate standard id as in the notes models.
         */
        @SerializedName("Standard")
        @Expose
        public String standard;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("MobileNo")
        @Expose
        public String mobileNo;
        @SerializedName("Comment")
        @Expose
        public String comment;
        @SerializedName("Date")
        @Expose
        public String date;

        public SNotice withID(int iD) {
            this.iD = iD;
            return this;
        }

        public SNotice withName(String name) {
            this.name = name;
            return this;
        }

        public SNotice withStandard(String standard) {
            this.standard = standard;
            return this;
        }

        public SNotice withDivision(String division) {
            this.division = division;
            return this;
        }

        public SNotice withMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
            return this;
        }

        public SNotice withComment(String comment) {
            this.comment = comment;
            return this;
        }

        public SNotice withDate(String date) {
            this.date = date;
            return this;
        }

    }
}
