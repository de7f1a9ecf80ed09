/*
 * Gson target for a JSON object whose "ZoomMeetingTitle" key holds a list of students, each with a
 * GR number, a roll number and a name. Each with method sets one field and returns this for
 * chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoomAttendanceStudentModel {

    @SerializedName("ZoomMeetingTitle")
    @Expose
    public List<ZoomMeetingTitle> zoomMeetingTitle=null;

    public ZoomAttendanceStudentModel withZoomMeetingTitle(List<ZoomMeetingTitle> zoomMeetingTitle) {
        this.zoomMeetingTitle = zoomMeetingTitle;
        return this;
    }


    public class ZoomMeetingTitle {

        @SerializedName("StdGRNo")
        @Expose
        public int stdGRNo;
        /**
         * RollNo is held as text, while StdGRNo is an int.
         */
        @SerializedName("RollNo")
        @Expose
        public String rollNo;
        @SerializedName("Name")
        @Expose
        public String name;

        public ZoomMeetingTitle withStdGRNo(int stdGRNo) {
            this.stdGRNo = stdGRNo;
            return this;
        }

        public ZoomMeetingTitle withRollNo(String rollNo) {
            this.rollNo = rollNo;
            return this;
        }

        public ZoomMeetingTitle withName(String name) {
            this.name = name;
            return this;
        }

    }

}
