/*
 * Maps a JSON reply with a Sections array into Section entries, each holding an int id and a name;
 * the chained with methods set these fields on an existing object.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class GetSection {

    @SerializedName("Sections")
    @Expose
    public List<Section> sections = null;

    public GetSection withSections(List<Section> sections) {
        this.sections = sections;
        return this;
    }

    public class Section {

        /**
         * An absent or null SectionID leaves the int at 0, which cannot be told apart from a real
         * id of 0.
         */
        @SerializedName("SectionID")
        @Expose
        public int sectionID;
        @SerializedName("SectionName")
        @Expose
        public String sectionName;

        /**
         * No args constructor for use in serialization
         *
         */
        public Section() {
        }

        public Section withSectionID(int sectionID) {
            this.sectionID = sectionID;
            return this;
        }

        public Section withSectionName(String sectionName) {
            this.sectionName = sectionName;
            return this;
        }

    }
}
