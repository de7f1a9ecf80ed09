/*
 * Maps one complaint record from JSON to public fields through Gson, where each @SerializedName
 * value is the exact, case-sensitive key that is read. The with-methods set one field and return
 * this, so a record can be built in one chained expression.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetComplantBox {

    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("StudentId")
    @Expose
    public int studentId;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Description")
    @Expose
    public String description;
    /**
     * Date is kept as the raw server string, with no parsing or format check here.
     */
    @SerializedName("Date")
    @Expose
    public String date;

    public GetComplantBox withId(int id) {
        this.id = id;
        return this;
    }

    public GetComplantBox withStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public GetComplantBox withTitle(String title) {
        this.title = title;
        return this;
    }

    public GetComplantBox withDescription(String description) {
        this.description = description;
        return this;
    }

    public GetComplantBox withDate(String date) {
        this.date = date;
        return this;
    }

}
