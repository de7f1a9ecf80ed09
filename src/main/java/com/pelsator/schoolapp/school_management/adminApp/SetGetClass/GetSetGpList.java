/*
 * Maps a JSON Sub_Gp array into SubGp entries that hold only a string ID; withID sets it and
 * returns the entry.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class GetSetGpList {

    @SerializedName("Sub_Gp")
    @Expose
    public List<SubGp> subGp = null;

    public GetSetGpList withSubGp(List<SubGp> subGp) {
        this.subGp = subGp;
        return this;
    }

    public class SubGp {

        /**
         * ID is a String here, so both numeric and text values parse.
         */
        @SerializedName("ID")
        @Expose
        public String iD;

        public SubGp withID(String iD) {
            this.iD = iD;
            return this;
        }

    }
}
