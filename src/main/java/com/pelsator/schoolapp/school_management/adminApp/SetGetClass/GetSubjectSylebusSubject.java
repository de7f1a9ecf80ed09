/*
 * Maps a response through Gson: its "Subjects" array becomes a list of Subject rows holding an ID,
 * a name and a section ID as strings, with setters that return this for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubjectSylebusSubject {

    @SerializedName("Subjects")
    @Expose
    public List<Subject> subjects = null;

    public GetSubjectSylebusSubject withSubjects(List<Subject> subjects) {
        this.subjects = subjects;
        return this;
    }

    public class Subject {

        @SerializedName("Sub_ID")
        @Expose
        public String subID;
        @SerializedName("Sub_Name")
        @Expose
        public String subName;
        /**
         * The field name matches the "Section_ID" key. It is set by withSubNameSection_ID, not by
         * a method named after the field alone.
         */
        @SerializedName("Section_ID")
        @Expose
        public String Section_ID;

        public Subject withSubID(String subID) {
            this.subID = subID;
            return this;
        }

        public Subject withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public Subject withSubNameSection_ID(String section_ID) {
            this.Section_ID = section_ID;
            return this;
        }

    }
}
