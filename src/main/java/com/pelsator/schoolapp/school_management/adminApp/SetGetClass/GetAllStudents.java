/*
 * Flat Gson model for one student record. It matches GetAllAbsentStudent in most fields, but it
 * adds IsLoginInApp and FontName and types StandardID and SchoolSectionYearID as int. Each
 * with-method sets one field and returns this for chaining, and fontName is set through
 * withIsFontName.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAllStudents {

    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("GrNo")
    @Expose
    public int grNo;
    @SerializedName("S_Name")
    @Expose
    public String sName;
    @SerializedName("std")
    @Expose
    public String std;

    /**
     * Kept as the raw text the server sends, so any yes-or-no test must compare strings; a JSON
     * true arrives here as "true".
     */
    @SerializedName("IsLoginInApp")
    @Expose
    public String IsLoginInApp;

    @SerializedName("FontName")
    @Expose
    public String fontName;
    /**
     * An int, so a quoted value such as "4" still parses to 4, but an empty string "" or
     * non-numeric text makes Gson throw.
     */
    @SerializedName("StandardID")
    @Expose
    public int standardID;
    @SerializedName("Div")
    @Expose
    public String div;
    @SerializedName("Rollno")
    @Expose
    public String rollno;
    @SerializedName("Mobile")
    @Expose
    public String mobile;
    @SerializedName("Address")
    @Expose
    public String address;
    @SerializedName("StudentPhoto")
    @Expose
    public String studentPhoto;
    /**
     * Also an int that stays 0 when the key is missing, so 0 cannot tell absence from a real zero.
     */
    @SerializedName("SchoolSectionYearID")
    @Expose
    public int schoolSectionYearID;
    @SerializedName("DOB")
    @Expose
    public String dOB;
    @SerializedName("cast")
    @Expose
    public String cast;

    public GetAllStudents withId(int id) {
        this.id = id;
        return this;
    }

    public GetAllStudents withGrNo(int grNo) {
        this.grNo = grNo;
        return this;
    }

    public GetAllStudents withSName(String sName) {
        this.sName = sName;
        return this;
    }

    public GetAllStudents withStd(String std) {
        this.std = std;
        return this;
    }

    public GetAllStudents withIsLoginInApp(String IsLoginInApp) {
        this.IsLoginInApp = IsLoginInApp;
        return this;
    }

    public GetAllStudents withIsFontName(String fontName) {
        this.fontName = fontName;
        return this;
    }

    public GetAllStudents withStandardID(int standardID) {
        this.standardID = standardID;
        return this;
    }

    public GetAllStudents withDiv(String div) {
        this.div = div;
        return this;
    }

    public GetAllStudents withRollno(String rollno) {
        this.rollno = rollno;
        return this;
    }

    public GetAllStudents withMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public GetAllStudents withAddress(String address) {
        this.address = address;
        return this;
    }

    public GetAllStudents withStudentPhoto(String studentPhoto) {
        this.studentPhoto = studentPhoto;
        return this;
    }

    public GetAllStudents withSchoolSectionYearID(int schoolSectionYearID) {
        this.schoolSectionYearID = schoolSectionYearID;
        return this;
    }

    public GetAllStudents withDOB(String dOB) {
        this.dOB = dOB;
        return this;
    }

    public GetAllStudents withCast(String cast) {
        this.cast = cast;
        return this;
    }

}
