/*
 * Carries a "Standard_Detail" array with one entry per chapter row: its title, weightage and
 * completion values, plus the standard, division, subject and teacher ids it belongs to. Gson
 * fills the public fields by their @SerializedName keys. The with methods let code build the same
 * shape by hand, and each returns the receiver for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetChapters {

    /**
     * Left null when the key is missing, so an absent array and an empty one are different cases.
     */
    @SerializedName("Standard_Detail")
    @Expose
    public List<StandardDetail> standardDetail = null;

    public GetChapters withStandardDetail(List<StandardDetail> standardDetail) {
        this.standardDetail = standardDetail;
        return this;
    }

    public class StandardDetail {

        /**
         * Only this id is an int. The other ids below are kept as text, so matching them against
         * int ids needs a conversion first.
         */
        @SerializedName("ID")
        @Expose
        public int iD;
        @SerializedName("Std_ID")
        @Expose
        public String stdID;
        @SerializedName("Div_ID")
        @Expose
        public String divID;
        @SerializedName("Sub_ID")
        @Expose
        public String subID;
        @SerializedName("Teach_ID")
        @Expose
        public String teachID;
        @SerializedName("Title")
        @Expose
        public String title;
        /**
         * The weightage and the two completion values are Strings, so any arithmetic on them needs
         * parsing first, and a missing key gives null rather than 0.
         */
        @SerializedName("Module_Weightage")
        @Expose
        public String moduleWeightage;
        @SerializedName("Complition_Chapter")
        @Expose
        public String complitionChapter;
        @SerializedName("Std_Name")
        @Expose
        public String stdName;

        @SerializedName("Remain_Complition")
        @Expose
        public String remainComplition;

        public StandardDetail withID(int iD) {
            this.iD = iD;
            return this;
        }

        public StandardDetail withStdID(String stdID) {
            this.stdID = stdID;
            return this;
        }

        public StandardDetail withDivID(String divID) {
            this.divID = divID;
            return this;
        }

        public StandardDetail withSubID(String subID) {
            this.subID = subID;
            return this;
        }

        public StandardDetail withTeachID(String teachID) {
            this.teachID = teachID;
            return this;
        }

        public StandardDetail withTitle(String title) {
            this.title = title;
            return this;
        }

        public StandardDetail withModuleWeightage(String moduleWeightage) {
            this.moduleWeightage = moduleWeightage;
            return this;
        }

        public StandardDetail withComplitionChapter(String complitionChapter) {
            this.complitionChapter = complitionChapter;
            return this;
        }

        public StandardDetail withStdName(String stdName) {
            this.stdName = stdName;
            return this;
        }

        public StandardDetail withRemainComplition(String remainComplition) {
            this.remainComplition = remainComplition;
            return this;
        }


    }
}
