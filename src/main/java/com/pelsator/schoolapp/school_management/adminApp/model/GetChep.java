/*
 * Maps a "Subjects" array onto Subject rows, each holding a numeric subject id, its name and a
 * teacher id kept as text. Gson fills the public fields by key, and the with setters chain by
 * returning the receiver.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetChep {

    @SerializedName("Subjects")
    @Expose
    public List<Subject> subjects = null;

    public GetChep withSubjects(List<Subject> subjects) {
        this.subjects = subjects;
        return this;
    }

    public class Subject {

        @SerializedName("Sub_ID")
        @Expose
        public int subID;
        @SerializedName("Sub_Name")
        @Expose
        public String subName;
        /**
         * This is a String, unlike subID, so comparing it with int teacher ids needs a conversion
         * first.
         */
        @SerializedName("Teach_ID")
        @Expose
        public String teachID;

        public Subject withSubID(int subID) {
            this.subID = subID;
            return this;
        }

        public Subject withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public Subject withTeachID(String teachID) {
            this.teachID = teachID;
            return this;
        }

    }

}
