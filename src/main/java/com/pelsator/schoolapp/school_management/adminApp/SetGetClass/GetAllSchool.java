/*
 * Flat Gson model for one school entry with a numeric Id, a separate String SchoolId, a name and a
 * "logo" value; the with-methods return this for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAllSchool {

    @SerializedName("Id")
    @Expose
    public int id;
    /**
     * A String distinct from the int Id, so a JSON number here arrives as text, e.g. 3 becomes
     * "3".
     */
    @SerializedName("SchoolId")
    @Expose
    public String schoolId;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("logo")
    @Expose
    public String logo;

    public GetAllSchool withId(int id) {
        this.id = id;
        return this;
    }

    public GetAllSchool withSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public GetAllSchool withName(String name) {
        this.name = name;
        return this;
    }

    public GetAllSchool withLogo(String logo) {
        this.logo = logo;
        return this;
    }

}
