/*
 * Maps the "DisplayList" array of a JSON response onto DisplayList rows, each carrying a section's
 * id and name, a Minrecno and Maxrecno pair, and amount figures, through Gson SerializedName keys.
 * All numbers are int, so the JSON must send whole values. NetAmount is read from the JSON like
 * the others and is not computed here from Cash, Cheque, Online, Amount or Mafi. The with-methods
 * are chained setters.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTotalGetSet {

    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetTotalGetSet withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("SectionName")
        @Expose
        public String sectionName;
        /**
         * Minrecno and Maxrecno are stored as given; nothing checks that Minrecno is not greater
         * than Maxrecno.
         */
        @SerializedName("Minrecno")
        @Expose
        public int minrecno;
        @SerializedName("Maxrecno")
        @Expose
        public int maxrecno;
        /**
         * Amounts are int, so 2500 parses but 2500.75 makes Gson throw and fail the whole
         * response; a missing key gives 0.
         */
        @SerializedName("Cash")
        @Expose
        public int cash;
        @SerializedName("Cheque")
        @Expose
        public int cheque;
        @SerializedName("Amount")
        @Expose
        public int amount;
        /**
         * Mafi and Online keep capitalised field names matching their keys and are set by withMafi
         * and withOnline.
         */
        @SerializedName("Mafi")
        @Expose
        public int Mafi;
        @SerializedName("Online")
        @Expose
        public int Online;

        @SerializedName("NetAmount")
        @Expose
        public int netAmount;

        public DisplayList withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public DisplayList withSectionName(String sectionName) {
            this.sectionName = sectionName;
            return this;
        }

        public DisplayList withMinrecno(int minrecno) {
            this.minrecno = minrecno;
            return this;
        }

        public DisplayList withMaxrecno(int maxrecno) {
            this.maxrecno = maxrecno;
            return this;
        }

        public DisplayList withCash(int cash) {
            this.cash = cash;
            return this;
        }

        public DisplayList withCheque(int cheque) {
            this.cheque = cheque;
            return this;
        }

        public DisplayList withAmount(int amount) {
            this.amount = amount;
            return this;
        }

        public DisplayList withMafi(int Mafi) {
            this.Mafi = Mafi;
            return this;
        }

        public DisplayList withOnline(int Online) {
            this.Online = Online;
            return this;
        }

        public DisplayList withNetAmount(int netAmount) {
            this.netAmount = netAmount;
            return this;
        }
    }
}
