/*
 * Maps a response through Gson: its "DisplayList" array becomes a list of staff rows. Each row
 * combines profile data with a view count, dates, the late and long strings, and device, locale
 * and version details. Most profile fields after EnrollNo are typed as Object rather than String,
 * so Gson picks their runtime type from the JSON value. The with* methods each set one field and
 * return the row, and withDisplayList stores the list reference in the same way.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parsed the same way as the other "DisplayList" wrappers in this package; which row class Gson
 * builds depends on this outer type being the parse target.
 */
public class GetTechresListAppObverview {

    /**
     * Null until set, or when the key is missing from the JSON.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetTechresListAppObverview withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    /**
     * This is a non-static inner class, so a hand-built row needs wrapper.new DisplayList().
     */
    public class DisplayList {

        /**
         * The key is spelled "UserId" here, unlike "UserID" in GetTechresBrithday, and Gson
         * compares keys case-sensitively.
         */
        @SerializedName("UserId")
        @Expose
        public int userId;
        @SerializedName("UserName")
        @Expose
        public String userName;
        @SerializedName("LoginName")
        @Expose
        public String loginName;
        @SerializedName("Position")
        @Expose
        public String position;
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
        /**
         * An int count, so an absent key leaves 0.
         */
        @SerializedName("noofview")
        @Expose
        public int noofview;
        /**
         * Date-like values here and below stay as unparsed strings.
         */
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Updatedatetime")
        @Expose
        public String updatedatetime;
        @SerializedName("Lastviewdate")
        @Expose
        public String lastviewdate;
        @SerializedName("InstallationDate")
        @Expose
        public String installationDate;
        @SerializedName("late")
        @Expose
        public String late;
        /**
         * "long" is a reserved word in Java, so the field is _long and the annotation restores the
         * "long" key.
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
        @SerializedName("Mobileno")
        @Expose
        public String mobileno;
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
         * Held as an int beside the String version, so a non-numeric value under this key makes
         * Gson fail the parse.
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
        @SerializedName("EnrollNo")
        @Expose
        public String enrollNo;
        /**
         * This field is typed Object. Gson's default handling turns a JSON string into a String, a
         * number into a Double, true/false into a Boolean, an object into a map and an array into
         * a list. So "WhatsAppNo": 98 yields the Double 98.0, not an int or a String.
         */
        @SerializedName("WhatsAppNo")
        @Expose
        public Object whatsAppNo;
        @SerializedName("Gender")
        @Expose
        public int gender;
        /**
         * Uses the same Object typing as WhatsAppNo, so readers must check for null and for the
         * runtime type before casting. Every field from here down to Address follows this rule.
         */
        @SerializedName("Cast")
        @Expose
        public Object cast;
        @SerializedName("DOA")
        @Expose
        public Object dOA;
        @SerializedName("AdharNo")
        @Expose
        public Object adharNo;
        @SerializedName("PanCard")
        @Expose
        public Object panCard;
        @SerializedName("ElectioCardNo")
        @Expose
        public Object electioCardNo;
        @SerializedName("BankAccNo")
        @Expose
        public Object bankAccNo;
        @SerializedName("BankName")
        @Expose
        public Object bankName;
        @SerializedName("IFSC")
        @Expose
        public Object iFSC;
        @SerializedName("Email")
        @Expose
        public Object email;
        @SerializedName("Address")
        @Expose
        public Object address;

        /**
         * The setters below follow the same one-field, return-this pattern. Their order differs
         * from the field order; for example, withNoofview comes second.
         */
        public DisplayList withUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public DisplayList withNoofview(int noofview) {
            this.noofview = noofview;
            return this;
        }

        public DisplayList withUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public DisplayList withLoginName(String loginName) {
            this.loginName = loginName;
            return this;
        }

        public DisplayList withPosition(String position) {
            this.position = position;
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

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

        public DisplayList withUpdatedatetime(String updatedatetime) {
            this.updatedatetime = updatedatetime;
            return this;
        }

        public DisplayList withLastviewdate(String lastviewdate) {
            this.lastviewdate = lastviewdate;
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

        public DisplayList withMobileno(String mobileno) {
            this.mobileno = mobileno;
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

        public DisplayList withEnrollNo(String enrollNo) {
            this.enrollNo = enrollNo;
            return this;
        }

        /**
         * Accepts any Object, so a caller can store a String or a number here, and Gson writes it
         * back out as that type.
         */
        public DisplayList withWhatsAppNo(Object whatsAppNo) {
            this.whatsAppNo = whatsAppNo;
            return this;
        }

        public DisplayList withGender(int gender) {
            this.gender = gender;
            return this;
        }

        public DisplayList withCast(Object cast) {
            this.cast = cast;
            return this;
        }

        public DisplayList withDOA(Object dOA) {
            this.dOA = dOA;
            return this;
        }

        public DisplayList withAdharNo(Object adharNo) {
            this.adharNo = adharNo;
            return this;
        }

        public DisplayList withPanCard(Object panCard) {
            this.panCard = panCard;
            return this;
        }

        public DisplayList withElectioCardNo(Object electioCardNo) {
            this.electioCardNo = electioCardNo;
            return this;
        }

        public DisplayList withBankAccNo(Object bankAccNo) {
            this.bankAccNo = bankAccNo;
            return this;
        }

        public DisplayList withBankName(Object bankName) {
            this.bankName = bankName;
            return this;
        }

        public DisplayList withIFSC(Object iFSC) {
            this.iFSC = iFSC;
            return this;
        }

        public DisplayList withEmail(Object email) {
            this.email = email;
            return this;
        }

        /**
         * This is the last setter. As with the other Object setters, nothing checks the argument's
         * type.
         */
        public DisplayList withAddress(Object address) {
            this.address = address;
            return this;
        }

    }
}
