/*
 * Turns a JSON SubjectData array into SubjectDatum entries with an id, a subject code, a name, an
 * index, a second name from GSubName and a SchoolSectionYearID. Gson sets the fields from the
 * annotated keys, and the with methods each assign one field and return the entry for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class GetSetSubjectList {

    /**
     * Null when SubjectData is missing.
     */
    @SerializedName("SubjectData")
    @Expose
    public List<SubjectDatum> subjectData = null;

    public GetSetSubjectList withSubjectData(List<SubjectDatum> subjectData) {
        this.subjectData = subjectData;
        return this;
    }

    public class SubjectDatum {

        @SerializedName("ID")
        @Expose
        public int iD;
        /**
         * An absent Sub_code leaves 0.
         */
        @SerializedName("Sub_code")
        @Expose
        public int subCode;
        @SerializedName("SubName")
        @Expose
        public String subName;
        /**
         * Sub_Index is stored as given. Nothing here sorts the list by it, so list order follows
         * the array order in the reply.
         */
        @SerializedName("Sub_Index")
        @Expose
        public int subIndex;
        @SerializedName("GSubName")
        @Expose
        public String gSubName;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;

        public SubjectDatum withID(int iD) {
            this.iD = iD;
            return this;
        }

        public SubjectDatum withSubCode(int subCode) {
            this.subCode = subCode;
            return this;
        }

        public SubjectDatum withSubName(String subName) {
            this.subName = subName;
            return this;
        }

        public SubjectDatum withSubIndex(int subIndex) {
            this.subIndex = subIndex;
            return this;
        }

        public SubjectDatum withGSubName(String gSubName) {
            this.gSubName = gSubName;
            return this;
        }

        public SubjectDatum withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

    }
}
