/*
 * Adds a delete control to each row of MainActivity.ScoolListAdapter and wires it to a confirm
 * dialog. getView takes the superclass's row, appends item_scholl_view to a newly built row, and
 * binds a listener for the row's current ScoolSetGet. On ok, the login is deleted from the
 * Registration table by its ID, then dropped from both EmpListTemp and the adapter.
 */
package com.pelsator.schoolapp.school_management.adminApp.db;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.MainActivity;
import com.pelsator.schoolapp.school_management.adminApp.model.ScoolSetGet;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.util.ArrayList;

/**
 * ScoolList's rows: the home screen's saved-login row (a tap switches to that login) with the delete
 * control of item_scholl_view. A confirmed delete removes the login from school_details and the list
 * and sets Constants.deleteEmpset to "1", so that ScoolList's back picks the current login anew.
 */
public class ScoolListAdapter extends MainActivity.ScoolListAdapter {

    public ScoolListAdapter(Context context, int resource, ArrayList<ScoolSetGet> employeeList) {
        super(context, resource, employeeList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup v = (ViewGroup) super.getView(position, convertView, parent);
        // Only a row built without convertView gets the layout added, so a recycled row keeps the
        // single copy it received when first built.
        if (convertView == null) {
            v.addView(LayoutInflater.from(getContext()).inflate(R.layout.item_scholl_view, v, false));
        }
        final ScoolSetGet emp = EmpListTemp.get(position);
        // The listener is replaced on every bind, so a recycled row deletes the login it now shows
        // rather than an earlier one.
        v.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AlertDialog.Builder(getContext())
                        .setTitle("Are you sure want to " + emp.getSchoolcodepin() + " Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                DatabaseHelper helper = new DatabaseHelper(getContext());
                                // The helper is closed in finally even if the delete throws; in
                                // that case the lists below stay unchanged.
                                try {
                                    helper.getWritableDatabase().delete(Registration.TABLE_NAME,
                                            Registration.COLUMN_ID + "=?", new String[]{emp.getIDMain()});
                                } finally {
                                    helper.close();
                                }
                                // getView reads EmpListTemp by position, so it must shrink
                                // together with the adapter's own list to keep positions aligned.
                                EmpListTemp.remove(emp);
                                remove(emp);
                                Constants.deleteEmpset = "1";
                            }
                        })
                        .setNegativeButton("cancel", null)
                        .show();
            }
        });
        return v;
    }
}
