/*
 * Gson target for a JSON object whose "ZoomMeetingTitle" array lists meetings by number and title.
 * Each with method sets one field and returns this, so a row can be built in one chained
 * expression.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoomMeetingTitleModel {



    @SerializedName("ZoomMeetingTitle")
    @Expose
    public List<ZoomMeetingTitle> zoomMeetingTitle = null;

    public ZoomMeetingTitleModel withZoomMeetingTitle(List<ZoomMeetingTitle> zoomMeetingTitle) {
        this.zoomMeetingTitle = zoomMeetingTitle;
        return this;
    }

    public class ZoomMeetingTitle {

        @SerializedName("MeetingNo")
        @Expose
        public int meetingNo;
        @SerializedName("MeetingTitle")
        @Expose
        public String meetingTitle;

        public ZoomMeetingTitle withMeetingNo(int meetingNo) {
            this.meetingNo = meetingNo;
            return this;
        }

        public ZoomMeetingTitle withMeetingTitle(String meetingTitle) {
            this.meetingTitle = meetingTitle;
            return this;
        }

    }

}
