/*
 * Maps a response through Gson: its "DisplayList" array becomes a list of staff rows. Each row
 * holds identity and contact fields, DOB and DOA as strings, document and bank fields, email and
 * address. Only userID and gender are ints; every other field is a String and is null when its key
 * is absent. Each with* method assigns one field and returns the same row, so construction can be
 * chained.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shares the "DisplayList" key and the inner class name DisplayList with other wrappers in this
 * package, but its rows carry a different set of fields, so the outer class passed to Gson decides
 * which row type is built.
 */
public class GetTechresBrithday {

    /**
     * Null until set, or when the key is absent from the JSON.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetTechresBrithday withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    /**
     * This is a non-static inner class, so creating a row directly takes an enclosing instance,
     * for example wrapper.new DisplayList().
     */
    public class DisplayList {

        /**
         * The key is "UserID" here, while the overview model in this package uses "UserId". Gson
         * matches keys case-sensitively, so the two spellings are not interchangeable.
         */
        @SerializedName("UserID")
        @Expose
        public int userID;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("UserName")
        @Expose
        public String userName;
        @SerializedName("Position")
        @Expose
        public String position;
        @SerializedName("Mobileno")
        @Expose
        public String mobileno;
        /**
         * Held as a plain string, so any date arithmetic needs the caller to parse it first.
         */
        @SerializedName("DOB")
        @Expose
        public String dOB;
        @SerializedName("StaffSectionName")
        @Expose
        public String staffSectionName;
        @SerializedName("Qualification")
        @Expose
        public String qualification;
        @SerializedName("ImageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("EnrollNo")
        @Expose
        public String enrollNo;
        @SerializedName("WhatsAppNo")
        @Expose
        public String whatsAppNo;
        /**
         * An int like userID, so an absent key reads as 0.
         */
        @SerializedName("Gender")
        @Expose
        public int gender;
        @SerializedName("Cast")
        @Expose
        public String cast;
        @SerializedName("DOA")
        @Expose
        public String dOA;
        /**
         * This field and those through Address are Strings here, while GetTechresListAppObverview
         * types most of the same keys as Object. Moving a value between the two models may need a
         * conversion.
         */
        @SerializedName("AdharNo")
        @Expose
        public String adharNo;
        @SerializedName("PanCard")
        @Expose
        public String panCard;
        @SerializedName("ElectioCardNo")
        @Expose
        public String electioCardNo;
        @SerializedName("BankAccNo")
        @Expose
        public String bankAccNo;
        @SerializedName("BankName")
        @Expose
        public String bankName;
        @SerializedName("IFSC")
        @Expose
        public String iFSC;
        @SerializedName("Email")
        @Expose
        public String email;
        @SerializedName("Address")
        @Expose
        public String address;

        /**
         * Each with* method below writes the one field it names and returns this. For example,
         * row.withUserID(3).withGender(1) leaves userID 3 and gender 1.
         */
        public DisplayList withUserID(int userID) {
            this.userID = userID;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public DisplayList withPosition(String position) {
            this.position = position;
            return this;
        }

        public DisplayList withMobileno(String mobileno) {
            this.mobileno = mobileno;
            return this;
        }

        public DisplayList withDOB(String dOB) {
            this.dOB = dOB;
            return this;
        }

        public DisplayList withStaffSectionName(String staffSectionName) {
            this.staffSectionName = staffSectionName;
            return this;
        }

        public DisplayList withQualification(String qualification) {
            this.qualification = qualification;
            return this;
        }

        public DisplayList withImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public DisplayList withEnrollNo(String enrollNo) {
            this.enrollNo = enrollNo;
            return this;
        }

        public DisplayList withWhatsAppNo(String whatsAppNo) {
            this.whatsAppNo = whatsAppNo;
            return this;
        }

        public DisplayList withGender(int gender) {
            this.gender = gender;
            return this;
        }

        public DisplayList withCast(String cast) {
            this.cast = cast;
            return this;
        }

        public DisplayList withDOA(String dOA) {
            this.dOA = dOA;
            return this;
        }

        public DisplayList withAdharNo(String adharNo) {
            this.adharNo = adharNo;
            return this;
        }

        public DisplayList withPanCard(String panCard) {
            this.panCard = panCard;
            return this;
        }

        public DisplayList withElectioCardNo(String electioCardNo) {
            this.electioCardNo = electioCardNo;
            return this;
        }

        public DisplayList withBankAccNo(String bankAccNo) {
            this.bankAccNo = bankAccNo;
            return this;
        }

        public DisplayList withBankName(String bankName) {
            this.bankName = bankName;
            return this;
        }

        public DisplayList withIFSC(String iFSC) {
            this.iFSC = iFSC;
            return this;
        }

        public DisplayList withEmail(String email) {
            this.email = email;
            return this;
        }

        /**
         * This is the last setter. Adding a key means adding a field with both annotations and,
         * for chaining, a with* method here.
         */
        public DisplayList withAddress(String address) {
            this.address = address;
            return this;
        }

    }
}
