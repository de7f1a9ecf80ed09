/*
 * Maps a response whose "Banner_detail" array lists banners, each with a numeric id, a name and an
 * image name, onto public fields that Gson fills by their @SerializedName keys. Each with method
 * sets one field and returns the same object for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBannerApp {

    /**
     * Null until Gson finds "Banner_detail" or withBannerDetail is called.
     */
    @SerializedName("Banner_detail")
    @Expose
    public List<BannerDetail> bannerDetail = null;

    public GetBannerApp withBannerDetail(List<BannerDetail> bannerDetail) {
        this.bannerDetail = bannerDetail;
        return this;
    }

    public class BannerDetail {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("B_Name")
        @Expose
        public String bName;
        @SerializedName("ImageName")
        @Expose
        public String imageName;

        public BannerDetail withId(int id) {
            this.id = id;
            return this;
        }

        public BannerDetail withBName(String bName) {
            this.bName = bName;
            return this;
        }

        public BannerDetail withImageName(String imageName) {
            this.imageName = imageName;
            return this;
        }

    }

}
