/*
 * Gson model for a teacher-list response: the "Teacher_List" array becomes teacherList, and each
 * entry becomes a TeacherList whose fields take the JSON keys named in @SerializedName.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TechListGet {

    /**
     * Stays null when the response has no Teacher_List key.
     */
    @SerializedName("Teacher_List")
    @Expose
    public List<TeacherList> teacherList = null;

    public class TeacherList {

        @SerializedName("Teach_ID")
        @Expose
        public String teachID;
        @SerializedName("Teach_Name")
        @Expose
        public String teachName;
        @SerializedName("Position")
        @Expose
        public String position;
        @SerializedName("Image")
        @Expose
        public String image;
        @SerializedName("SectionName")
        @Expose
        public String sectionName;
        /**
         * The JSON key "Medium" is stored in mediumName.
         */
        @SerializedName("Medium")
        @Expose
        public String mediumName;
        @SerializedName("Qualification")
        @Expose
        public String qualification;
    }
}
