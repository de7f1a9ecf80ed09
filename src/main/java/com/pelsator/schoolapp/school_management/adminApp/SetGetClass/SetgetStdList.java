/*
 * Binds the "Standards" array into GetUserStdPermission records of user id, standard id, standard
 * name and division. The list field's name differs from its key, and only @SerializedName ties
 * them together.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetgetStdList {

    /**
     * Null when "Standards" is absent from the JSON.
     */
    @SerializedName("Standards")
    @Expose
    public List<GetUserStdPermission> getUserStdPermission = null;

    public SetgetStdList withGetUserStdPermission(List<GetUserStdPermission> getUserStdPermission) {
        this.getUserStdPermission = getUserStdPermission;
        return this;
    }

    /**
     * Non-static inner class, so a record made in code needs an enclosing instance: list.new
     * GetUserStdPermission().
     */
    public class GetUserStdPermission {

        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("StdName")
        @Expose
        public String stdName;
        /**
         * The underscore in "User_Id" is part of the key; the field stays 0 when the key is
         * missing.
         */
        @SerializedName("User_Id")
        @Expose
        public int userId;

        public GetUserStdPermission withUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public GetUserStdPermission withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public GetUserStdPermission withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public GetUserStdPermission withDivision(String division) {
            this.division = division;
            return this;
        }

    }

}
