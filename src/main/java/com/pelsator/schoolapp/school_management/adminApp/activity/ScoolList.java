/*
 * Shows every row of the local school_details table in a ListView and, when leaving after the
 * shared flag Constants.deleteEmpset is "1", picks which saved school becomes active. onCreate
 * prepares the toolbar, the list view and the DatabaseHelper. onResume then calls
 * DisplayDataInToListView, so the list is reloaded from the database each time the screen comes to
 * the front. On back press with the flag set, an empty table clears the stored preference keys and
 * opens EnterSchoolCode. A non-empty table copies the first row into preferences and restarts the
 * app from its launcher activity.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.db.DatabaseHelper;
import com.pelsator.schoolapp.school_management.adminApp.db.ScoolListAdapter;
import com.pelsator.schoolapp.school_management.adminApp.model.ScoolSetGet;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;

public class ScoolList extends BaseActivity {
    DatabaseHelper db;
    ListView listemp;
    /**
     * Replaced by a fresh list on every DisplayDataInToListView call, so each adapter keeps the
     * list it was built with.
     */
    ArrayList<ScoolSetGet> EmpolyeeList = new ArrayList<>();
    SQLiteDatabase sqLiteDatabase;
    /**
     * Used only by DisplayDataInToListView; onBackPressed declares its own local cursor with the
     * same name.
     */
    Cursor cursor;
    ScoolListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scool_list);
        bindToolbar();
        setTitle("School List");
        showEmptyOnly();
        showBack();
        listemp = findViewById(R.id.listemp);
        // onCreate always runs before onResume, so db and listemp are set before
        // DisplayDataInToListView first uses them.
        db = new DatabaseHelper(getActivity());
    }

    /**
     * Queries all columns of school_details, turns each row into a ScoolSetGet and attaches a new
     * ScoolListAdapter to listemp. It reads db and listemp, so it must run after onCreate.
     */
    public void DisplayDataInToListView() {
        sqLiteDatabase = db.getWritableDatabase();

        cursor = sqLiteDatabase.rawQuery("SELECT * FROM school_details", null);

        // Starting from a new list keeps repeated onResume calls from appending the same rows
        // twice.
        EmpolyeeList = new ArrayList<>();

        // On an empty table moveToFirst returns false, the loop is skipped and the adapter gets an
        // empty list.
        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                // The local variable names do not match the columns read, for example
                // Schoolcodepin goes into fullName. Only the argument position in the constructor
                // call below decides which field receives each value.
                String fullName = cursor.getString(cursor.getColumnIndex("Schoolcodepin"));
                String email = cursor.getString(cursor.getColumnIndex("Domain"));
                String logo  = cursor.getString(cursor.getColumnIndex("logo"));
                String NameSchool  = cursor.getString(cursor.getColumnIndex("NameSchool"));
                String idUser  = cursor.getString(cursor.getColumnIndex("iduser"));
                String nameUser  = cursor.getString(cursor.getColumnIndex("name"));
                String imageurl  = cursor.getString(cursor.getColumnIndex("imageurl"));
                String UserType  = cursor.getString(cursor.getColumnIndex("UserType"));
                String WhatLogin  = cursor.getString(cursor.getColumnIndex("WhatLogin"));
                String SchoolSectionYearID  = cursor.getString(cursor.getColumnIndex("SchoolSectionYearID"));
                String Year  = cursor.getString(cursor.getColumnIndex("Year"));
                String SchoolName  = cursor.getString(cursor.getColumnIndex("SchoolName"));
                String SectionName  = cursor.getString(cursor.getColumnIndex("SectionName"));
                String YearID  = cursor.getString(cursor.getColumnIndex("YearID"));


                String SchoolID  = cursor.getString(cursor.getColumnIndex("SchoolID"));
                String SetionID  = cursor.getString(cursor.getColumnIndex("SetionID"));
                // The column is LanguageFont, but the preference written from it in onBackPressed
                // is stored under the key font.
                String font  = cursor.getString(cursor.getColumnIndex("LanguageFont"));

                // The constructor takes eighteen strings in this order. Swapping two arguments
                // still compiles but stores values in the wrong fields.
                ScoolSetGet employeeSetGet = new ScoolSetGet(id, fullName, email,logo,NameSchool ,idUser,nameUser,imageurl,UserType,
                        WhatLogin,SchoolSectionYearID,Year,SchoolName,SectionName,YearID,SchoolID,SetionID,font);

                EmpolyeeList.add(employeeSetGet);
            } while (cursor.moveToNext());
        }

         // A new adapter is built on each reload rather than notifying the old one, so the list
         // view always shows the rows just read.
         listAdapter = new ScoolListAdapter(getActivity(), R.layout.item_scholl_view, EmpolyeeList);
        listemp.setAdapter(listAdapter);
// CLOSE THE CURSOR
        cursor.close();
    }


    @Override
    public void onBackPressed() {

        // Only the value "1" takes the reselect path; any other value falls through to the normal
        // back behaviour.
        if (Constants.deleteEmpset.equals("1")){
            sqLiteDatabase = db.getWritableDatabase();

            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM school_details", null);

            ArrayList<ScoolSetGet> scoolSetGets = new ArrayList<>();
            // No saved schools remain, so every stored selection key is blanked and the user is
            // sent to enter a school code again.
            if(cursor.getCount()<=0){
                cursor.close();
                // Several keys, such as SchoolSectionYearID, are written more than once; each
                // write sets the same empty string, so the result does not change.
                Common.setPreferenceString(this,"SchoolSectionYearID","");
                Common.setPreferenceString(this,"SchoolSectionYearID","");
                Common.setPreferenceString(this,"Year","");
                Common.setPreferenceString(this,"SchoolName","");
                Common.setPreferenceString(this,"SectionName","");
                Common.setPreferenceString(this,"Schoolcodepin","");
                Common.setPreferenceString(this,"schoolcode","");
                Common.setPreferenceString(this,"Domain","");
                Common.setPreferenceString(this,"logo","");
                Common.setPreferenceString(this,"Name","");
                Common.setPreferenceString(this,"id","");
                Common.setPreferenceString(this,"name","");
                Common.setPreferenceString(this,"imageurl","");
                Common.setPreferenceString(this,"UserType","");
                Common.setPreferenceString(this,"WhatLogin","");

                Common.setPreferenceString(this,"SchoolSectionYearID","");
                Common.setPreferenceString(this,"Year","");
                Common.setPreferenceString(this,"SchoolName","");
                Common.setPreferenceString(this,"SectionName","");
                Common.setPreferenceString(this,"YearID","");
                Common.setPreferenceString(this,"SchoolID","");
                Common.setPreferenceString(this,"SetionID","");

                Common.setPreferenceString(this,"font","");
                // These flags clear the existing task, so back navigation cannot return to screens
                // that still hold the cleared selection.
                Intent main = new Intent(this, EnterSchoolCode.class);
                main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(main);
                finish();
            }else{
                // Every row is read into scoolSetGets, but only the first entry is used
                // afterwards.
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("id"));
                        String fullName = cursor.getString(cursor.getColumnIndex("Schoolcodepin"));
                        String email = cursor.getString(cursor.getColumnIndex("Domain"));
                        String logo  = cursor.getString(cursor.getColumnIndex("logo"));
                        String NameSchool  = cursor.getString(cursor.getColumnIndex("NameSchool"));
                        String idUser  = cursor.getString(cursor.getColumnIndex("iduser"));
                        String nameUser  = cursor.getString(cursor.getColumnIndex("name"));
                        String imageurl  = cursor.getString(cursor.getColumnIndex("imageurl"));
                        String UserType  = cursor.getString(cursor.getColumnIndex("UserType"));
                        String WhatLogin  = cursor.getString(cursor.getColumnIndex("WhatLogin"));
                        String SchoolSectionYearID  = cursor.getString(cursor.getColumnIndex("SchoolSectionYearID"));
                        String Year  = cursor.getString(cursor.getColumnIndex("Year"));
                        String SchoolName  = cursor.getString(cursor.getColumnIndex("SchoolName"));
                        String SectionName  = cursor.getString(cursor.getColumnIndex("SectionName"));
                        String YearID  = cursor.getString(cursor.getColumnIndex("YearID"));
                        String SchoolID  = cursor.getString(cursor.getColumnIndex("SchoolID"));
                        String SetionID  = cursor.getString(cursor.getColumnIndex("SetionID"));
                        String font  = cursor.getString(cursor.getColumnIndex("LanguageFont"));

                        ScoolSetGet employeeSetGet = new ScoolSetGet(id, fullName, email,logo,NameSchool ,idUser,nameUser,imageurl,UserType,
                                WhatLogin,SchoolSectionYearID,Year,SchoolName,SectionName,YearID,SchoolID,SetionID,font);

                        scoolSetGets.add(employeeSetGet);
                    } while (cursor.moveToNext());
                }


                cursor.close();
                // getCount was positive on this branch, so the list has at least one entry. The
                // first row in the query's order becomes the active school.
                ScoolSetGet employeeSetGet = scoolSetGets.get(0);
                Common.setPreferenceString(this,"Schoolcodepin",employeeSetGet.getSchoolcodepin());
                // Both schoolcode and Schoolcodepin receive the same getSchoolcodepin value, so
                // code reading either key gets the same pin.
                Common.setPreferenceString(this,"schoolcode",employeeSetGet.getSchoolcodepin());
                Common.setPreferenceString(this,"Domain",employeeSetGet.getDomain());
                Common.setPreferenceString(this,"logo",employeeSetGet.getlogo());
                Common.setPreferenceString(this,"Name",employeeSetGet.getName());
                Common.setPreferenceString(this,"id",employeeSetGet.getiduser());
                Common.setPreferenceString(this,"name",employeeSetGet.getname());
                Common.setPreferenceString(this,"imageurl",employeeSetGet.getimageurl());
                Common.setPreferenceString(this,"UserType",employeeSetGet.getUserType());
                Common.setPreferenceString(this,"WhatLogin",employeeSetGet.getWhatLogin());

                Common.setPreferenceString(this,"SchoolSectionYearID",employeeSetGet.getSchoolSectionYearID());
                Common.setPreferenceString(this,"Year",employeeSetGet.getYear());
                Common.setPreferenceString(this,"SchoolName",employeeSetGet.getSchoolName());
                Common.setPreferenceString(this,"SectionName",employeeSetGet.getSectionName());
                Common.setPreferenceString(this,"YearID",employeeSetGet.getYearID());
                Common.setPreferenceString(this,"SchoolID",employeeSetGet.getSchoolID());
                Common.setPreferenceString(this,"SetionID",employeeSetGet.getSetionID());
                Common.setPreferenceString(this,"font",employeeSetGet.getLanguageFont());

                // The flag is cleared before the restart, so a later back press on this screen
                // takes the default path.
                Constants.deleteEmpset = "";
                // The launch intent of the app's own package, combined with the task-clearing
                // flags, restarts the app from its launcher activity with the new preferences.
                Intent mStartActivity = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
                mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mStartActivity);
                finish();
            }



        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // The list is reloaded on every resume, so rows changed while another screen was in front
        // show up here.
        DisplayDataInToListView();
        super.onResume();


    }



}
