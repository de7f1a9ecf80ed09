/*
 * Models a JSON reply whose UsersStudents_Detail array becomes a list of per-student entries, with
 * Gson setting each field from its annotated key. Unlike GetSectionStudents, GrNo is read as text
 * and Rollno as an int, and Gender is a boolean, so the reply must send matching JSON types. Every
 * field has a fluent with method that assigns it and returns the same entry, so an entry can be
 * built in one chained expression.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSetStudentList {

    /**
     * Null if the key is missing. A reply of {"UsersStudents_Detail":[]} gives an empty list of
     * size 0 rather than null.
     */
    @SerializedName("UsersStudents_Detail")
    @Expose
    public List<UsersStudentsDetail> usersStudentsDetail = null;

    public GetSetStudentList withUsersStudentsDetail(List<UsersStudentsDetail> usersStudentsDetail) {
        this.usersStudentsDetail = usersStudentsDetail;
        return this;
    }

    public class UsersStudentsDetail {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("GrNo")
        @Expose
        public String grNo;
        @SerializedName("S_Name")
        @Expose
        public String sName;
        /**
         * Read from IsLoginInApp and held as a string, so whatever the reply sends, text or a
         * number, is kept as given.
         */
        @SerializedName("IsLoginInApp")
        @Expose
        public String IsLoginInApp;
        @SerializedName("BirthDate")
        @Expose
        public String birthDate;
        @SerializedName("Std")
        @Expose
        public String std;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("Div")
        @Expose
        public String div;
        /**
         * Rollno is an int, so a value like "07" is stored as 7, and a non-numeric roll number
         * makes parsing fail.
         */
        @SerializedName("Rollno")
        @Expose
        public int rollno;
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
         * Gender is a boolean, and a missing key leaves it false, so an absent value and a stored
         * false look the same.
         */
        @SerializedName("Gender")
        @Expose
        public boolean gender;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("Cast")
        @Expose
        public String cast;

        public UsersStudentsDetail withId(int id) {
            this.id = id;
            return this;
        }

        public UsersStudentsDetail withGrNo(String grNo) {
            this.grNo = grNo;
            return this;
        }

        public UsersStudentsDetail withSName(String sName) {
            this.sName = sName;
            return this;
        }

        public UsersStudentsDetail withIsLoginInApp(String IsLoginInApp) {
            this.IsLoginInApp = IsLoginInApp;
            return this;
        }

        public UsersStudentsDetail withBirthDate(String birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        public UsersStudentsDetail withStd(String std) {
            this.std = std;
            return this;
        }

        public UsersStudentsDetail withDiv(String div) {
            this.div = div;
            return this;
        }

        public UsersStudentsDetail withRollno(int rollno) {
            this.rollno = rollno;
            return this;
        }

        public UsersStudentsDetail withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public UsersStudentsDetail withAddress(String address) {
            this.address = address;
            return this;
        }

        public UsersStudentsDetail withStudentPhoto(String studentPhoto) {
            this.studentPhoto = studentPhoto;
            return this;
        }

        public UsersStudentsDetail withGender(boolean gender) {
            this.gender = gender;
            return this;
        }

        public UsersStudentsDetail withCast(String cast) {
            this.cast = cast;
            return this;
        }

        /**
         * These last two setters sit out of field order. Chaining order has no effect, because
         * each call only assigns its own field.
         */
        public UsersStudentsDetail withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public UsersStudentsDetail withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

    }

}
