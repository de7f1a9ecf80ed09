/*
 * Binds a JSON object's "SNotice" array into SNotice records, each holding a date, a name and a
 * PDFFile string. Chainable with-methods allow the same records to be filled in code.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSetGetStudentpdf {

    /**
     * Null when the key is absent, so callers check it before iterating.
     */
    @SerializedName("SNotice")
    @Expose
    public List<SNotice> sNotice = null;

    public ModelSetGetStudentpdf withSNotice(List<SNotice> sNotice) {
        this.sNotice = sNotice;
        return this;
    }

    public class SNotice {

        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * Holds the raw string from the JSON; nothing here resolves, downloads or validates it.
         */
        @SerializedName("PDFFile")
        @Expose
        public String pDFFile;

        public SNotice withName(String name) {
            this.name = name;
            return this;
        }

        public SNotice withPDFFile(String pDFFile) {
            this.pDFFile = pDFFile;
            return this;
        }

        public SNotice withDate(String date) {
            this.date = date;
            return this;
        }
    }
}
