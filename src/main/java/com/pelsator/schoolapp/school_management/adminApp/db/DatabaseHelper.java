/*
 * Owns the local SQLite database holding school_details rows laid out by Registration.
 * SQLiteOpenHelper calls onCreate on first open to build the table and onUpgrade when
 * DATABASE_VERSION rises; insertEmployee writes one row and closes the connection, and checkdata
 * reports whether a row with a given Domain and name exists.
 */
package com.pelsator.schoolapp.school_management.adminApp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * onUpgrade runs on an existing install only when this number is raised above the version
     * stored in the database file, so schema edits in Registration.CREATE_TABLE reach old installs
     * only with a bump here.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "winaadminpp_db";

    private Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Registration.CREATE_TABLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("oldVersion", oldVersion + "");
        Log.e("oldVersionmew", newVersion + "");
        // Looks for a file of that name in the app's database directory. When it exists the table
        // is dropped and rebuilt at once; otherwise the table is rebuilt only if deleteDatabase
        // reports it removed winaadminpp_db, and is left as it was when that returns false.
        boolean installed = context.getDatabasePath("wirrnapp_db.db").exists();
        if (installed) {
            db.execSQL("DROP TABLE IF EXISTS " + Registration.TABLE_NAME);
            onCreate(db);
        } else {
            boolean deleteDirectory = context.deleteDatabase("winaadminpp_db");

            if (deleteDirectory) {

                db.execSQL("DROP TABLE IF EXISTS " + Registration.TABLE_NAME);
                onCreate(db);
            }
        }
    }

    /**
     * Inserts a row into the school_details table
     */

    public long insertEmployee(String Schoolcodepin, String Domain, String logo,
                               String NameSchool, String COLUMN_id,
                               String Name,
                               String imageurl, String UserType, String WhatLogin, String SchoolSectionYearID,
                               String Year, String SchoolName, String SectionName, String YearID,
                               String SchoolID, String SetionID, String LanguageFont) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Each argument goes to its matching column: NameSchool fills the "NameSchool" column,
        // Name fills "name" and COLUMN_id fills "iduser"; the autoincrement id is left for SQLite
        // to assign.
        ContentValues contentValues = new ContentValues();
        contentValues.put(Registration.COLUMN_Schoolcodepin, Schoolcodepin);
        contentValues.put(Registration.COLUMN_Domain, Domain);
        contentValues.put(Registration.COLUMN_logo, logo);
        contentValues.put(Registration.COLUMN_Name, NameSchool);
        contentValues.put(Registration.COLUMN_id, COLUMN_id);
        contentValues.put(Registration.COLUMN_name, Name);
        contentValues.put(Registration.COLUMN_imageurl, imageurl);
        contentValues.put(Registration.COLUMN_UserType, UserType);
        contentValues.put(Registration.COLUMN_WhatLogin, WhatLogin);
        contentValues.put(Registration.COLUMN_SchoolSectionYearID, SchoolSectionYearID);
        contentValues.put(Registration.COLUMN_Year, Year);
        contentValues.put(Registration.COLUMN_SchoolName, SchoolName);
        contentValues.put(Registration.COLUMN_SectionName, SectionName);
        contentValues.put(Registration.COLUMN_YearID, YearID);
        contentValues.put(Registration.COLUMN_SchoolID, SchoolID);
        contentValues.put(Registration.COLUMN_SetionID, SetionID);
        contentValues.put(Registration.COLUMN_LanguageFont, LanguageFont);

        // Inserting school details in respective table
        long newRowId = db.insert(Registration.TABLE_NAME, null, contentValues);
        db.close();

        // The row id SQLite assigned, or -1 if the insert failed.
        return newRowId;
    }



    public boolean checkdata(String Domain,String id) {


        SQLiteDatabase db = this.getWritableDatabase();
        // Matches Domain against the Domain column and the id argument against the "name" column,
        // both bound as ? parameters so their text is never parsed as SQL; all columns are fetched
        // though only the row count is used.
        Cursor cursor = db.query(Registration.TABLE_NAME, null, Registration.COLUMN_Domain + "=?" + " AND " + Registration.COLUMN_name + "=?", new String[]{String.valueOf(Domain), String.valueOf(id)}, null, null, null);
        int count = cursor.getCount();
        cursor.close();

        // True when at least one row matches, so duplicate rows also give true; an empty table
        // gives false.
        return count > 0;


    }

}
