/*
 * Gson model for a daily attendance response. The "UserDisplay_DailyAttendence" array holds one
 * entry per student with ids, roll number, name, a gender flag, mobile and a presence value. The
 * outer class only wraps the list, and the with-methods return the same entry for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAttedanceStudent {

    /**
     * Null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("UserDisplay_DailyAttendence")
    @Expose
    public List<UserDisplayDailyAttendence> userDisplayDailyAttendence = null;

    public GetAttedanceStudent withUserDisplayDailyAttendence(List<UserDisplayDailyAttendence> userDisplayDailyAttendence) {
        this.userDisplayDailyAttendence = userDisplayDailyAttendence;
        return this;
    }

    public class UserDisplayDailyAttendence {

        @SerializedName("StudentID")
        @Expose
        public int studentID;
        @SerializedName("StdGRNo")
        @Expose
        public int stdGRNo;
        /**
         * RollNo is an int here but a String in the other models, so roll text that is not a whole
         * number makes parsing fail.
         */
        @SerializedName("RollNo")
        @Expose
        public int rollNo;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Gender")
        @Expose
        public boolean gender;
        @SerializedName("Mobile")
        @Expose
        public String mobile;
        /**
         * Declared as Object: JSON true or false gives a Boolean, a number gives a Double, a
         * string gives a String, and null stays null. Callers must test with instanceof before
         * reading it and handle null as its own case.
         */
        @SerializedName("Present")
        @Expose
        public Object present;

        public UserDisplayDailyAttendence withStudentID(int studentID) {
            this.studentID = studentID;
            return this;
        }

        public UserDisplayDailyAttendence withStdGRNo(int stdGRNo) {
            this.stdGRNo = stdGRNo;
            return this;
        }

        public UserDisplayDailyAttendence withRollNo(int rollNo) {
            this.rollNo = rollNo;
            return this;
        }

        public UserDisplayDailyAttendence withName(String name) {
            this.name = name;
            return this;
        }

        public UserDisplayDailyAttendence withGender(boolean gender) {
            this.gender = gender;
            return this;
        }

        public UserDisplayDailyAttendence withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public UserDisplayDailyAttendence withPresent(Object present) {
            this.present = present;
            return this;
        }

    }
}
