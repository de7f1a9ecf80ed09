/*
 * Maps the "Teacher_Subject_Detail" array of a JSON response onto TeacherSubjectDetail rows, each
 * pairing a subject with a standard and division plus three syllabus values, all held as Strings
 * through Gson SerializedName keys. Gson fills fields directly; the with-methods are chained
 * setters whose names do not always match the field they set.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubList {

    /**
     * Null, not empty, when the response lacks the key.
     */
    @SerializedName("Teacher_Subject_Detail")
    @Expose
    public List<TeacherSubjectDetail> teacherSubjectDetail = null;

    public GetSubList withTeacherSubjectDetail(List<TeacherSubjectDetail> teacherSubjectDetail) {
        this.teacherSubjectDetail = teacherSubjectDetail;
        return this;
    }

    public class TeacherSubjectDetail {

        @SerializedName("Subjects_ID")
        @Expose
        public String subjectsID;
        @SerializedName("Subject_Name")
        @Expose
        public String subjectName;
        /**
         * The three syllabus values are text, so any numeric use needs parsing, and a missing key
         * leaves null.
         */
        @SerializedName("Complition_Syllabus")
        @Expose
        public String complitionSyllabus;
        /**
         * Not_Assign and Remain_Complition keep the JSON key spelling as their field names.
         */
        @SerializedName("Not_Assign")
        @Expose
        public String Not_Assign;
        @SerializedName("Remain_Complition")
        @Expose
        public String Remain_Complition;

        @SerializedName("Std_ID")
        @Expose
        public String stdID;
        @SerializedName("Std_Name")
        @Expose
        public String stdName;
        @SerializedName("Division")
        @Expose
        public String division;

        public TeacherSubjectDetail withSubjectsID(String subjectsID) {
            this.subjectsID = subjectsID;
            return this;
        }

        public TeacherSubjectDetail withSubjectName(String subjectName) {
            this.subjectName = subjectName;
            return this;
        }
        public TeacherSubjectDetail withComplitionSyllabus(String complitionSyllabus) {
            this.complitionSyllabus = complitionSyllabus;
            return this;
        }
        /**
         * Sets Not_Assign despite its own name; returns this.
         */
        public TeacherSubjectDetail withNotAssimgSyllabus(String Not_Assign) {
            this.Not_Assign = Not_Assign;
            return this;
        }
        /**
         * Sets Remain_Complition; returns this.
         */
        public TeacherSubjectDetail withRemeindgSyllabus(String Remain_Complition) {
            this.Remain_Complition = Remain_Complition;
            return this;
        }
      public TeacherSubjectDetail withStdID(String stdID) {
            this.stdID = stdID;
            return this;
        }

        public TeacherSubjectDetail withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public TeacherSubjectDetail withDivision(String division) {
            this.division = division;
            return this;
        }
    }
}
