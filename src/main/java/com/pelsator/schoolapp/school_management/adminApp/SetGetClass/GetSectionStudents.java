/*
 * Describes a single student record read from a JSON object rather than a list: Gson sets each
 * field from the key named in its @SerializedName. The fluent with methods let code build or
 * change a record by chaining. Number-like values are split between int fields (Id, GrNo,
 * StandardID, SchoolSectionYearID) and String fields (Rollno, Mobile), so the JSON must supply
 * numbers, or numeric text, for the int ones.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GetSectionStudents {

    @SerializedName("Id")
    @Expose
    public int id;
    /**
     * GrNo is an int here, so a value such as "A12" makes parsing fail; GetSetStudentList reads
     * the same key into a String instead.
     */
    @SerializedName("GrNo")
    @Expose
    public int grNo;
    @SerializedName("S_Name")
    @Expose
    public String sName;
    @SerializedName("std")
    @Expose
    public String std;
    @SerializedName("StandardID")
    @Expose
    public int standardID;
    @SerializedName("Div")
    @Expose
    public String div;
    /**
     * The roll number is text here, so "07" keeps its leading zero, unlike an int field.
     */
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
    @SerializedName("SchoolSectionYearID")
    @Expose
    public int schoolSectionYearID;
    /**
     * DOB is kept as an unparsed string in whatever format the reply sends.
     */
    @SerializedName("DOB")
    @Expose
    public String dOB;
    @SerializedName("cast")
    @Expose
    public String cast;

    /**
     * No args constructor for use in serialization
     *
     */
    public GetSectionStudents() {
    }

    public GetSectionStudents withId(int id) {
        this.id = id;
        return this;
    }

    public GetSectionStudents withGrNo(int grNo) {
        this.grNo = grNo;
        return this;
    }

    public GetSectionStudents withSName(String sName) {
        this.sName = sName;
        return this;
    }

    public GetSectionStudents withStd(String std) {
        this.std = std;
        return this;
    }

    public GetSectionStudents withStandardID(int standardID) {
        this.standardID = standardID;
        return this;
    }

    public GetSectionStudents withDiv(String div) {
        this.div = div;
        return this;
    }

    public GetSectionStudents withRollno(String rollno) {
        this.rollno = rollno;
        return this;
    }

    public GetSectionStudents withMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public GetSectionStudents withAddress(String address) {
        this.address = address;
        return this;
    }

    public GetSectionStudents withStudentPhoto(String studentPhoto) {
        this.studentPhoto = studentPhoto;
        return this;
    }

    public GetSectionStudents withSchoolSectionYearID(int schoolSectionYearID) {
        this.schoolSectionYearID = schoolSectionYearID;
        return this;
    }

    public GetSectionStudents withDOB(String dOB) {
        this.dOB = dOB;
        return this;
    }

    public GetSectionStudents withCast(String cast) {
        this.cast = cast;
        return this;
    }

}
