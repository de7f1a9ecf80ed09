/*
 * Maps a response through Gson: its "Teacher_Subject_List" array becomes a list of
 * TeacherSubjectList rows, each holding teacher, subject and section IDs and a subject name as
 * strings. The with* methods set one field and return this, so calls chain.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubNew {

    /**
     * Null until set, or when the key is absent from the JSON.
     */
    @SerializedName("Teacher_Subject_List")
    @Expose
    public List<TeacherSubjectList> teacherSubjectList = null;

    public GetSubNew withTeacherSubjectList(List<TeacherSubjectList> teacherSubjectList) {
        this.teacherSubjectList = teacherSubjectList;
        return this;
    }

    public class TeacherSubjectList {

        /**
         * All three IDs are held as Strings, so comparing them as numbers needs a parse first.
         */
        @SerializedName("Teach_ID")
        @Expose
        public String teachID;
        @SerializedName("Sub_ID")
        @Expose
        public String subID;
        @SerializedName("Sub_Name")
        @Expose
        public String subName;
        @SerializedName("Section_ID")
        @Expose
        public String sectionID;

        public TeacherSubjectList withTeachID(String teachID) {
            this.teachID = teachID;
            return this;
        }

        public TeacherSubjectList withSubID(String subID) {
            this.subID = subID;
            return this;
        }

        public TeacherSubjectList withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public TeacherSubjectList withSectionID(String sectionID) {
            this.sectionID = sectionID;
            return this;
        }

    }
}
