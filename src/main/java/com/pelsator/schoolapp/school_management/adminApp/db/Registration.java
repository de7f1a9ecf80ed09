/*
 * Names the school_details table and its columns and builds the CREATE TABLE statement that
 * DatabaseHelper runs, so these constants are what its insert and query calls rely on.
 */
package com.pelsator.schoolapp.school_management.adminApp.db;

public class Registration {
    public static final String TABLE_NAME = "school_details";

    /**
     * COLUMN_ID is the integer key SQLite fills in, while COLUMN_id maps to "iduser". The two
     * constants differ only by case in Java, and their SQL names must stay distinct because SQLite
     * treats column names case-insensitively.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_Schoolcodepin = "Schoolcodepin";
    public static final String COLUMN_Domain = "Domain";
    public static final String COLUMN_logo = "logo";
    /**
     * Holds "NameSchool" while COLUMN_name holds "name"; the two string values must stay different
     * for the same reason as the id columns.
     */
    public static final String COLUMN_Name = "NameSchool";

    public static final String COLUMN_id = "iduser";
    public static final String COLUMN_name = "name";
    public static final String COLUMN_imageurl = "imageurl";
    public static final String COLUMN_UserType = "UserType";
    public static final String COLUMN_WhatLogin = "WhatLogin";
    public static final String COLUMN_SchoolSectionYearID = "SchoolSectionYearID";
    public static final String COLUMN_Year = "Year";
    public static final String COLUMN_SchoolName = "SchoolName";
    public static final String COLUMN_SectionName = "SectionName";
    public static final String COLUMN_YearID = "YearID";
    public static final String COLUMN_SchoolID = "SchoolID";
    public static final String COLUMN_SetionID = "SetionID";
    public static final String COLUMN_LanguageFont = "LanguageFont";


    /**
     * Yields one INTEGER PRIMARY KEY AUTOINCREMENT column followed by 17 TEXT columns, so numeric
     * ids such as YearID or SchoolID are stored as text too.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME
            + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_Schoolcodepin + " TEXT,"
            + COLUMN_Domain + " TEXT,"
            + COLUMN_logo + " TEXT,"
            + COLUMN_Name + " TEXT,"
            + COLUMN_id + " TEXT,"
            + COLUMN_name + " TEXT,"
            + COLUMN_imageurl + " TEXT,"
            + COLUMN_UserType + " TEXT,"
            + COLUMN_WhatLogin + " TEXT,"
            + COLUMN_SchoolSectionYearID + " TEXT,"
            + COLUMN_Year + " TEXT,"


            + COLUMN_SchoolName + " TEXT,"
            + COLUMN_SectionName + " TEXT,"

            + COLUMN_YearID + " TEXT,"
            + COLUMN_SchoolID + " TEXT,"
            + COLUMN_SetionID + " TEXT,"
            + COLUMN_LanguageFont + " TEXT"
            + ")";


}
