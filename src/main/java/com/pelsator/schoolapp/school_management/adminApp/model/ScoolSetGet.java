/*
 * Holds one login or school record as 18 strings, passed in a single constructor call and read
 * back through getters. There are no setters, but code in the same package can still change the
 * package-private fields. toString joins every field with single spaces in constructor order and
 * prints "null" for any field that is null.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

public class ScoolSetGet {
    /**
     * Each of these initializers is overwritten, because the constructor assigns all 18 fields.
     */
    String IDMain = null;
    String Schoolcodepin = null;
    String Domain = null;
    String logo = null;
    /**
     * Name and name are separate fields that differ only in case; getName reads this one and
     * getname reads the lower-case one.
     */
    String Name = null;
    String iduser = null;
    String name = null;
    String imageurl = null;
    String UserType = null;
    String WhatLogin = null;
    String SchoolSectionYearID = null;
    String Year = null;
    String SchoolName = null;
    String SectionName = null;
    String YearID = null;
    String SchoolID = null;
    String SetionID = null;
    String LanguageFont = null;

    /**
     * Every parameter is a String, so two arguments passed in the wrong order still compile and
     * each value is silently stored under the other field. Arguments must follow the parameter
     * order exactly.
     */
    public ScoolSetGet(String IDMain, String Schoolcodepin, String Domain, String logo, String Name,
                       String iduser, String name, String imageurl, String UserType, String WhatLogin,
                       String SchoolSectionYearID, String Year,String SchoolName,String SectionName,
                       String YearID,String SchoolID,String SetionID,String LanguageFont) {
        this.IDMain = IDMain;
        this.Schoolcodepin = Schoolcodepin;
        this.Domain = Domain;
        this.logo = logo;
        this.Name = Name;
        this.iduser = iduser;
        this.name = name;
        this.imageurl = imageurl;
        this.UserType = UserType;
        this.WhatLogin = WhatLogin;
        this.SchoolSectionYearID = SchoolSectionYearID;
        this.Year = Year;
        this.SchoolName = SchoolName;
        this.SectionName = SectionName;
        this.YearID = YearID;
        this.SchoolID = SchoolID;
        this.SetionID = SetionID;
        this.LanguageFont=LanguageFont;

    }

    public String getIDMain() {
        return IDMain;
    }

    public String getSchoolcodepin() {
        return Schoolcodepin;
    }

    public String getDomain() {
        return Domain;
    }

    public String getlogo() {
        return logo;
    }

    public String getName() {
        return Name;
    }

    public String getiduser() {
        return iduser;
    }

    /**
     * Returns the lower-case name field, not Name.
     */
    public String getname() {
        return name;
    }


    public String getimageurl() {
        return imageurl;
    }

    public String getUserType() {
        return UserType;
    }

    public String getWhatLogin() {
        return WhatLogin;
    }

    public String getSchoolSectionYearID() {
        return SchoolSectionYearID;
    }

    public String getYear() {
        return Year;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getSectionName() {
        return SectionName;
    }

    public String getYearID() {
        return YearID;
    }

   public String getSchoolID() {
        return SchoolID;
    }

    public String getSetionID() {
        return SetionID;
    }

    public String getLanguageFont() {
        return LanguageFont;
    }




    @Override
    public String toString() {
        // For example, with IDMain "1", Schoolcodepin null and every later field "x", the output
        // starts "1 null x". If any value contains a space, the result can no longer be split back
        // into its fields.
        return IDMain + " " + Schoolcodepin + " " + Domain + " " + logo + " " + Name + " " +
                iduser + " " + name + " " + imageurl + " " + UserType + " " + WhatLogin + " "
                + SchoolSectionYearID + " " + Year+ " " + SchoolName + " " + SectionName + " "
                + YearID+" "+SchoolID+" "+SetionID+" "+LanguageFont;
    }

}
