/*
 * Models a response whose Video_detail array Gson turns into VideoDetail objects, each holding
 * integer ids plus the video text fields. The with methods set the same fields in chains for code
 * that builds these objects directly.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVideoYoutube {

    /**
     * Null until the Video_detail key is present. The underscore in this key and in Video_Name
     * must match the server exactly.
     */
    @SerializedName("Video_detail")
    @Expose
    public List<VideoDetail> videoDetail = null;

    public GetVideoYoutube withVideoDetail(List<VideoDetail> videoDetail) {
        this.videoDetail = videoDetail;
        return this;
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing GetVideoYoutube instance.
     */
    public class VideoDetail {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("YearID")
        @Expose
        public int yearID;
        @SerializedName("CID")
        @Expose
        public int cID;
        @SerializedName("Video")
        @Expose
        public String video;
        @SerializedName("Video_Name")
        @Expose
        public String videoName;
        @SerializedName("WatchUrl")
        @Expose
        public String watchUrl;

        public VideoDetail withId(int id) {
            this.id = id;
            return this;
        }

        public VideoDetail withYearID(int yearID) {
            this.yearID = yearID;
            return this;
        }

        public VideoDetail withCID(int cID) {
            this.cID = cID;
            return this;
        }

        public VideoDetail withVideo(String video) {
            this.video = video;
            return this;
        }

        public VideoDetail withVideoName(String videoName) {
            this.videoName = videoName;
            return this;
        }

        public VideoDetail withWatchUrl(String watchUrl) {
            this.watchUrl = watchUrl;
            return this;
        }

    }

}
