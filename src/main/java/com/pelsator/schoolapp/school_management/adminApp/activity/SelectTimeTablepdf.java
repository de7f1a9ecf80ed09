/*
 * Lets the user pick a PDF, checks its size, and leaves its name and Base64 content in shared
 * Constants fields for the form that form() names. onCreate clears the previous content and opens
 * the picker. onActivityResult reads the chosen file, then, whether or not a PDF was accepted,
 * restarts the form with this activity's extras and finishes.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import com.vincent.filepicker.filter.entity.NormalFile;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * PDF picker for AddPDFtimeTable, like PDFSelection: the chosen PDF goes to Constants.basepdfname
 * and Constants.base64pdf, then the form reopens with the extras it sent. SelectPdfMenu and
 * SelectPDfCircular return to other forms.
 */
public class SelectTimeTablepdf extends BaseActivity {

    /**
     * Subclasses override this to return to a different form.
     */
    protected Class<?> form() {
        return AddPDFtimeTable.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.base64pdf = "";
        // 1024 is the request code that onActivityResult uses to tell the picker-list path from
        // the other path.
        selectPDF(Arrays.asList("PDF List", "Folder", "Cancel"), 1024);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                File file;
                // Picker results carry a list of NormalFile, of which only the first is used; any
                // other request code is resolved from the returned content URI through getPath.
                if (requestCode == 1024) {
                    ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                    file = new File(list.get(0).getPath());
                } else {
                    file = new File(getPath(this, data.getData()));
                }
                if (!Common.getPreferenceString(this, "Default_Size_PDF", "").equals("")) {
                    // A stored Default_Size_PDF overrides the limit in MB; for example, "5" gives
                    // a limit of 5120 KB.
                    Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(this, "Default_Size_PDF", ""));
                    Constants.PdfMaximumSizeKB = Constants.PdfMaximumSizeMB * 1024;
                }
                // Integer division floors the size: with a 5120 KB limit, a file of 5120 KB plus
                // 1000 bytes passes, while 5121 KB is rejected.
                if (file.length() / 1024 > Constants.PdfMaximumSizeKB) {
                    Toast.makeText(this, "file size must be less than " + Constants.PdfMaximumSizeMB + " MB", Toast.LENGTH_LONG).show();
                } else {
                    // The array is sized to the whole file and filled by one read call; Base64
                    // DEFAULT flags put line breaks in the output.
                    byte[] fileData = new byte[(int) file.length()];
                    FileInputStream stream = new FileInputStream(file);
                    stream.read(fileData);
                    stream.close();
                    Constants.basepdfname = file.getName();
                    Constants.base64pdf = com.loopj.android.http.Base64.encodeToString(fileData, Base64.DEFAULT);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to read the selected PDF", Toast.LENGTH_LONG).show();
            }
        }
        // Reached for any result, including a cancel or a rejected file, so the form always
        // reopens; base64pdf then stays empty.
        Intent intent = new Intent(this, form());
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
