/*
 * Lets the user pick one PDF, either from a picker list or as a document from a folder, checks its
 * size against a limit, and leaves its name and Base64 content in static Constants fields.
 * onCreate keeps the intent extras and calls selectPDF with request code 1024; onActivityResult
 * handles 1024 for list picks and 1114 for folder picks. Files that are too large, read,
 * unreadable or cancelled all reopen AddnewPdfNotes with the same five extras and finish this
 * activity, so this screen is a step between visits to that form.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.vincent.filepicker.filter.entity.NormalFile;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PDFSelection extends BaseActivity {
    /**
     * These five extras are copied in onCreate and passed back unchanged under the same keys each
     * time AddnewPdfNotes is reopened.
     */
    String ExamDate = "";
    String STDID = "";
    String name = "";
    String Divistion = "";
    String Name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfselection);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            ExamDate = extras.getString("Date");
            STDID = extras.getString("stdid");
            name = extras.getString("stdname");
            Divistion = extras.getString("div");
            Name = extras.getString("title");
        }

        // The option labels and request code 1024 go to selectPDF; results come back to
        // onActivityResult under 1024 or 1114.
        List<String> stringList = Arrays.asList("PDF List", "Folder", "Cancel");
        selectPDF(stringList, 1024);


    }


    /**
     * Routes picker results by request code. A 1024 result carries NormalFile entries in the
     * ResultPickFILE extra, while a 1114 result carries a content Uri that getPath resolves to a
     * file path. Other request codes are ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnValue) {
        //when you click on any one from pdf list or select document from folder
        if (requestCode == 1024) {
            if (resultCode == Activity.RESULT_OK) {
                //Normal file from pdf list
                ArrayList<NormalFile> list = returnValue.getParcelableArrayListExtra("ResultPickFILE");
                Log.e("list", list + "");
                // Each entry that is accepted or rejected starts AddnewPdfNotes and calls finish.
                // An empty list opens nothing and leaves this screen up.
                for (NormalFile normalFile : list) {
                    String path = normalFile.getPath();
                    File pdfFile = new File(path);

                    Log.d("dpffilesizeeeeeee", "onActivityResult: "+path );

                    Log.d("dpffilesizeeeeeee", "onActivityResult: "+pdfFile.length());

                    // Integer division truncates, so a 1,500,000-byte file counts as 1464 KB.
                    long size_kb = pdfFile.length() / 1024;
                    // A nonempty Default_Size_PDF preference, in MB, overrides both static limits:
                    // "5" sets 5 MB and 5120 KB. Otherwise the current Constants values stay, and
                    // a non-numeric value makes parseInt throw.
                    if (!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")) {
                        Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                        Constants.PdfMaximumSizeKB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "")) * 1024;
                    }
                    // Only strictly larger files are refused, so with a 5120 KB limit a file that
                    // counts as 5120 KB passes.
                    if (size_kb > (Constants.PdfMaximumSizeKB)) {

                        Toast.makeText(PDFSelection.this, "file size must be less than " + Constants.PdfMaximumSizeMB + " MB", Toast.LENGTH_LONG).show();
                        Intent intentA = new Intent(PDFSelection.this, AddnewPdfNotes.class);
                        intentA.putExtra("Date", ExamDate);
                        intentA.putExtra("stdid", STDID);
                        intentA.putExtra("stdname", name);
                        intentA.putExtra("div", Divistion);
                        intentA.putExtra("title", Name);
                        startActivity(intentA);
                        finish();
                    } else {
                        // The name and Base64 text are static, so they stay in Constants after
                        // this activity finishes, where other screens can read them.
                        Constants.basepdfname = normalFile.getName();
                        Log.e("path", path + "");

                        //Now encoding my file to string
                        File file = new File(path);
                        FileInputStream imageInFile = null;
                        try {
                            imageInFile = new FileInputStream(file);
                            // The buffer holds the whole file, so memory use equals the file size,
                            // plus the Base64 text, which is about a third larger.
                            byte fileData[] = new byte[(int) file.length()];
                            // Reading the file from file system
                            imageInFile.read(fileData);
                            Log.e("messaggiomessaggio", android.util.Base64.encodeToString(fileData, Base64.NO_WRAP).toString());
                            // The stored text uses loopj's Base64 with the DEFAULT flag, which
                            // adds line breaks, unlike the NO_WRAP text that is only logged above.
                            Constants.base64pdf = com.loopj.android.http.Base64.encodeToString(fileData, Base64.DEFAULT);
                            Log.e("encodedImage", Constants.base64pdf);
                            Intent intentA = new Intent(PDFSelection.this, AddnewPdfNotes.class);
                            intentA.putExtra("Date", ExamDate);
                            intentA.putExtra("stdid", STDID);
                            intentA.putExtra("stdname", name);
                            intentA.putExtra("div", Divistion);
                            intentA.putExtra("title", Name);
                            startActivity(intentA);
                            finish();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            refuseFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            refuseFile();
                        } finally {
                            // Closing in finally releases the stream after both success and
                            // failure.
                            if (imageInFile != null) {
                                try {
                                    imageInFile.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } else {
                // A cancelled or failed pick reopens the form without changing the stored PDF
                // fields.
                Intent intentA = new Intent(PDFSelection.this, AddnewPdfNotes.class);
                intentA.putExtra("Date", ExamDate);
                intentA.putExtra("stdid", STDID);
                intentA.putExtra("stdname", name);
                intentA.putExtra("div", Divistion);
                intentA.putExtra("title", Name);
                startActivity(intentA);
                finish();
            }
        } else if (requestCode == 1114) {
            if (resultCode == Activity.RESULT_OK) {
                //to open document from folder
                Uri uri = returnValue.getData();
                String path = null;
                try {
                    // A URISyntaxException leaves path null, so it is refused the same way as a
                    // Uri that cannot be resolved.
                    path = getPath(PDFSelection.this, uri);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                if (path == null) {
                    refuseFile();
                    return;
                }
                File pdfFile = new File(path);

                Log.d("dpffilesizeeeeeee", "onActivityResult: "+path );

                Log.d("dpffilesizeeeeeee", "onActivityResult: "+pdfFile.length());

                // Same truncated-KB size check and preference override as in the list branch.
                long size_kb = pdfFile.length() / 1024;
                if (!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")) {
                    Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                    Constants.PdfMaximumSizeKB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "")) * 1024;
                }
                if (size_kb > (Constants.PdfMaximumSizeKB)) {

                    Toast.makeText(PDFSelection.this, "file size must be less than " + Constants.PdfMaximumSizeMB + " MB", Toast.LENGTH_LONG).show();
                    Intent intentA = new Intent(PDFSelection.this, AddnewPdfNotes.class);
                    intentA.putExtra("Date", ExamDate);
                    intentA.putExtra("stdid", STDID);
                    intentA.putExtra("stdname", name);
                    intentA.putExtra("div", Divistion);
                    intentA.putExtra("title", Name);
                    startActivity(intentA);
                    finish();
                } else {
                    // Here the name comes from the resolved File; in the list branch it comes from
                    // the picker entry.
                    Constants.basepdfname = pdfFile.getName();
                    Log.e("path", path + "");

                    //Now encoding my file to string
                    File file1 = new File(path);
                    FileInputStream imageInFile = null;
                    try {
                        imageInFile = new FileInputStream(file1);


                        // As in the list branch, the whole file is read into one buffer before
                        // encoding.
                        byte fileData[] = new byte[(int) file1.length()];
                        // Reading the file from file system
                        imageInFile.read(fileData);
                        Log.e("messaggiomessaggio", android.util.Base64.encodeToString(fileData, Base64.NO_WRAP).toString());

                        Constants.base64pdf = com.loopj.android.http.Base64.encodeToString(fileData, Base64.DEFAULT);
                        Log.e("encodedImage", Constants.base64pdf);

                        Intent intentA = new Intent(PDFSelection.this, AddnewPdfNotes.class);
                        intentA.putExtra("Date", ExamDate);
                        intentA.putExtra("stdid", STDID);
                        intentA.putExtra("stdname", name);
                        intentA.putExtra("div", Divistion);
                        intentA.putExtra("title", Name);
                        startActivity(intentA);
                        finish();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        refuseFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        refuseFile();
                    } finally {
                        if (imageInFile != null) {
                            try {
                                imageInFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            } else {
                // A cancelled or failed folder pick reopens the form with the stored PDF fields
                // left as they were.
                Intent intentA = new Intent(PDFSelection.this, AddnewPdfNotes.class);
                intentA.putExtra("Date", ExamDate);
                intentA.putExtra("stdid", STDID);
                intentA.putExtra("stdname", name);
                intentA.putExtra("div", Divistion);
                intentA.putExtra("title", Name);
                startActivity(intentA);
                finish();
            }
        }
    }

    /** Says the picked file cannot be read and opens the PDF note form again. */
    private void refuseFile() {
        Toast.makeText(PDFSelection.this, "Unable to read the selected file", Toast.LENGTH_LONG).show();
        Intent intentA = new Intent(PDFSelection.this, AddnewPdfNotes.class);
        intentA.putExtra("Date", ExamDate);
        intentA.putExtra("stdid", STDID);
        intentA.putExtra("stdname", name);
        intentA.putExtra("div", Divistion);
        intentA.putExtra("title", Name);
        startActivity(intentA);
        finish();
    }
}
