/*
 * Flat Gson model for one student record with identifiers, class placement, contact details, a
 * photo value and a date of birth. It has no list wrapper, so callers read an array of records by
 * deserializing into a List or array of this type. Each with-method sets one field on the same
 * instance and returns it for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAllAbsentStudent {

    /**
     * id and grNo are int and stay 0 when missing, so 0 cannot tell an absent value from a real
     * zero.
     */
    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("GrNo")
    @Expose
    public int grNo;
    @SerializedName("S_Name")
    @Expose
    public String sName;
    @SerializedName("Std")
    @Expose
    public String std;
    /**
     * StandardID and SchoolSectionYearID are Strings here, while GetAllStudents declares them as
     * int. A JSON number such as 5 arrives here as "5", so compare the values as text or parse
     * them first.
     */
    @SerializedName("StandardID")
    @Expose
    public String standardID;
    @SerializedName("Div")
    @Expose
    public String div;
    /**
     * The roll number is text, so a value like "12A" is kept as it is, but a numeric sort needs
     * parsing first.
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
    public String schoolSectionYearID;
    @SerializedName("DOB")
    @Expose
    public String dOB;
    /**
     * The key "cast" is lowercase and is matched exactly.
     */
    @SerializedName("cast")
    @Expose
    public String cast;

    public GetAllAbsentStudent withId(int id) {
        this.id = id;
        return this;
    }

    public GetAllAbsentStudent withGrNo(int grNo) {
        this.grNo = grNo;
        return this;
    }

    public GetAllAbsentStudent withSName(String sName) {
        this.sName = sName;
        return this;
    }

    public GetAllAbsentStudent withStd(String std) {
        this.std = std;
        return this;
    }

    public GetAllAbsentStudent withStandardID(String standardID) {
        this.standardID = standardID;
        return this;
    }

    public GetAllAbsentStudent withDiv(String div) {
        this.div = div;
        return this;
    }

    public GetAllAbsentStudent withRollno(String rollno) {
        this.rollno = rollno;
        return this;
    }

    public GetAllAbsentStudent withMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public GetAllAbsentStudent withAddress(String address) {
        this.address = address;
        return this;
    }

    public GetAllAbsentStudent withStudentPhoto(String studentPhoto) {
        this.studentPhoto = studentPhoto;
        return this;
    }

    public GetAllAbsentStudent withSchoolSectionYearID(String schoolSectionYearID) {
        this.schoolSectionYearID = schoolSectionYearID;
        return this;
    }

    public GetAllAbsentStudent withDOB(String dOB) {
        this.dOB = dOB;
        return this;
    }

    public GetAllAbsentStudent withCast(String cast) {
        this.cast = cast;
        return this;
    }

}
