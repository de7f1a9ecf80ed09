/*
 * Maps a JSON Sub_Type array into SubType entries that hold only a string ID, set either by Gson
 * or by the chained withID.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class GetSetTypes {

    @SerializedName("Sub_Type")
    @Expose
    public List<SubType> subType = null;

    public GetSetTypes withSubType(List<SubType> subType) {
        this.subType = subType;
        return this;
    }

    public class SubType {

        /**
         * A String field accepts JSON numbers as well as text, so 1 is stored as "1".
         */
        @SerializedName("ID")
        @Expose
        public String iD;

        public SubType withID(String iD) {
            this.iD = iD;
            return this;
        }

    }
}
