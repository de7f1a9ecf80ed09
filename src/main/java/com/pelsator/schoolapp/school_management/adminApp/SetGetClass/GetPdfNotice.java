/*
 * Models a JSON reply whose UserDisplay_NoticePdf array Gson turns into UserDisplayNoticePdf
 * entries, one per array element. Each entry maps the keys Id, Date, Name, PdfFile and pdf_Date
 * onto fields. The with methods assign one field and return the same instance for chained
 * building.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPdfNotice {

    /**
     * Left null if the key is missing. The JSON key differs from the field name, so renaming the
     * field does not affect parsing, but changing the annotation does.
     */
    @SerializedName("UserDisplay_NoticePdf")
    @Expose
    public List<UserDisplayNoticePdf> userDisplayNoticePdf = null;

    public GetPdfNotice withUserDisplayNoticePdf(List<UserDisplayNoticePdf> userDisplayNoticePdf) {
        this.userDisplayNoticePdf = userDisplayNoticePdf;
        return this;
    }

    public class UserDisplayNoticePdf {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("PdfFile")
        @Expose
        public String pdfFile;
        /**
         * Read from the key pdf_Date, separately from Date; both are kept as raw strings with no
         * date parsing.
         */
        @SerializedName("pdf_Date")
        @Expose
        public String pdfDate;

        /**
         * No args constructor for use in serialization
         *
         */
        public UserDisplayNoticePdf() {
        }

        public UserDisplayNoticePdf withId(int id) {
            this.id = id;
            return this;
        }

        public UserDisplayNoticePdf withDate(String date) {
            this.date = date;
            return this;
        }

        public UserDisplayNoticePdf withName(String name) {
            this.name = name;
            return this;
        }

        public UserDisplayNoticePdf withPdfFile(String pdfFile) {
            this.pdfFile = pdfFile;
            return this;
        }

        public UserDisplayNoticePdf withPdfDate(String pdfDate) {
            this.pdfDate = pdfDate;
            return this;
        }

    }
}
