/*
 * Flat Gson model for one leave record: two ids, name, roll number, class, division, mobile, from
 * and to dates, reason, an approval value and a TodayDate value. Every field except the two ids is
 * a String, so no date parsing or approval decoding happens here. The with-methods return this for
 * chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAllLeave {

    /**
     * Id and Stud_Id are separate ints, and each is 0 when its key is missing.
     */
    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("Stud_Id")
    @Expose
    public int studId;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("RollNo")
    @Expose
    public String rollNo;
    /**
     * The key "std" is lowercase, unlike the "Std" key in the other models, and Gson matches case
     * exactly.
     */
    @SerializedName("std")
    @Expose
    public String std;
    @SerializedName("Div")
    @Expose
    public String div;
    @SerializedName("Mobileno")
    @Expose
    public String mobileno;
    /**
     * F_Date and T_Date are kept as unparsed strings. Comparing them as text orders them correctly
     * only when the format is fixed-width with the year first.
     */
    @SerializedName("F_Date")
    @Expose
    public String fDate;
    @SerializedName("T_Date")
    @Expose
    public String tDate;
    @SerializedName("Reasone")
    @Expose
    public String reasone;
    /**
     * Aprove is a String, not a boolean, so the server's text is kept as sent and callers must
     * compare strings. It is null when the key is missing.
     */
    @SerializedName("Aprove")
    @Expose
    public String aprove;
    @SerializedName("TodayDate")
    @Expose
    public String todayDate;

    public GetAllLeave withId(int id) {
        this.id = id;
        return this;
    }

    public GetAllLeave withStudId(int studId) {
        this.studId = studId;
        return this;
    }

    public GetAllLeave withName(String name) {
        this.name = name;
        return this;
    }

    public GetAllLeave withRollNo(String rollNo) {
        this.rollNo = rollNo;
        return this;
    }

    public GetAllLeave withStd(String std) {
        this.std = std;
        return this;
    }

    public GetAllLeave withDiv(String div) {
        this.div = div;
        return this;
    }

    public GetAllLeave withMobileno(String mobileno) {
        this.mobileno = mobileno;
        return this;
    }

    public GetAllLeave withFDate(String fDate) {
        this.fDate = fDate;
        return this;
    }

    public GetAllLeave withTDate(String tDate) {
        this.tDate = tDate;
        return this;
    }

    public GetAllLeave withReasone(String reasone) {
        this.reasone = reasone;
        return this;
    }

    public GetAllLeave withAprove(String aprove) {
        this.aprove = aprove;
        return this;
    }

    public GetAllLeave withTodayDate(String todayDate) {
        this.todayDate = todayDate;
        return this;
    }

}
