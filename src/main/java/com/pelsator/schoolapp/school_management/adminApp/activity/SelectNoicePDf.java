/*
 * Lets the user pick files for a notice, checks each one against a size limit, Base64-encodes an
 * accepted file into static Constants fields and reopens AddNotice. onCreate reads the Date and
 * title extras, clears Constants.base64pdf and starts the picker through BaseActivity's selectPDF
 * with request code 1024. onActivityResult handles that code and also 1114, whose data is a single
 * Uri turned into a path by getPath. An accepted, oversized or cancelled pick restarts AddNotice
 * with the same Date and title; a read failure only finishes this activity.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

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

public class SelectNoicePDf extends BaseActivity {
    /**
     * Kept only so they can be passed back to AddNotice.
     */
    String Name="",ExamDate="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_noice_pdf);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, so these extras would then go back
            // to AddNotice as null.
            ExamDate = bundle.getString("Date");
            Name = bundle.getString("title");

        }

        // Cleared so a cancelled or rejected pick leaves no earlier file content in the shared
        // field.
        Constants.base64pdf = "";
        List<String> paths = Arrays.asList("PDF List", "Folder", "Cancel");
        // Request code 1024 is the value onActivityResult matches for this picker.
        selectPDF(paths, 1024);
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==1024){
            if (resultCode==RESULT_OK){
                // The picker returns its chosen files as NormalFile entries under
                // "ResultPickFILE", and each is checked in turn.
                ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                Log.e("list", "" + list);
                for (NormalFile mediaFile : list) {
                    String path = mediaFile.getPath();
                    File filePdf = new File(path);
                    Log.d("dpffilesizeeeeeee", "onActivityResult: "+path);
                    Log.d("dpffilesizeeeeeee", "onActivityResult: "+filePdf.length());
                    long pdffile=filePdf.length();
                    // Integer division rounds down. For example, 5,243,904 bytes gives 5121 KB,
                    // and 5,243,903 bytes gives 5120.
                    long sizeInKb=pdffile/1024;
                    // A non-empty Default_Size_PDF preference overwrites both static limits. For
                    // example, "5" sets 5 MB for the message and 5120 KB for the check; an empty
                    // preference keeps the current values.
                    if(!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")) {
                        Constants.PdfMaximumSizeMB=Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                        Constants.PdfMaximumSizeKB=Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""))*1024;
                    }
                    // The check is strictly greater-than, so with a 5120 KB limit a 5120 KB file
                    // passes and a 5121 KB file is rejected.
                    if(sizeInKb>Constants.PdfMaximumSizeKB){
                        Toast.makeText(this, "file size must be less than "+Constants.PdfMaximumSizeMB+" MB", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(SelectNoicePDf.this, AddNotice.class);
                        intent.putExtra("Date", ExamDate);
                        intent.putExtra("title", Name);
                        startActivity(intent);
                        finish();
                    }
                    else {
                        Constants.basepdfname = mediaFile.getName();
                        Log.e("path", "" + path);
                        File file = new File(path);
                        // try-with-resources closes the stream. The buffer is sized to the file
                        // length and filled by a single read call.
                        try (FileInputStream stream = new FileInputStream(file)) {
                            byte[] bytes = new byte[(int) file.length()];
                            stream.read(bytes);
                            // The NO_WRAP encoding here only goes to the log. The stored value
                            // below uses the DEFAULT flag, which inserts line breaks.
                            Log.e("messaggiomessaggio", Base64.encodeToString(bytes, Base64.NO_WRAP).toString());

                            String encodedImage = com.loopj.android.http.Base64.encodeToString(bytes, com.loopj.android.http.Base64.DEFAULT);

                            // The file content and name travel to AddNotice through these static
                            // fields; the intent carries only Date and title.
                            Constants.base64pdf = encodedImage;
                            Log.e("encodedImage", Constants.base64pdf);
                            Intent intent = new Intent(SelectNoicePDf.this, AddNotice.class);
                            intent.putExtra("Date", ExamDate);
                            intent.putExtra("title", Name);
                            startActivity(intent);
                            finish();
                        } catch (FileNotFoundException e) {
                            // On a read failure it shows a toast and finishes without reopening
                            // AddNotice.
                            e.printStackTrace();
                            Toast.makeText(this, "Unable to read selected file", Toast.LENGTH_LONG).show();
                            finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Unable to read selected file", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                }
            }else {

                // A cancelled pick returns to AddNotice with base64pdf still "" from onCreate.
                Intent intent = new Intent(SelectNoicePDf.this, AddNotice.class);
                intent.putExtra("Date", ExamDate);
                intent.putExtra("title", Name);
                startActivity(intent);
                finish();
            }
        }
            else if (requestCode == 1114) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();

                String path = null;
                try {
                    // getPath may throw URISyntaxException, which is only logged, or return null.
                    // In either case path stays null and the branch below stops.
                    path = getPath(this,uri);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                if (path == null) {
                    Toast.makeText(this, "Unable to read selected file", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                File filePdf = new File(path);
                Log.d("dpffilesizeeeeeee", "onActivityResult: "+path);
                Log.d("dpffilesizeeeeeee", "onActivityResult: "+filePdf.length());
                long pdffile=filePdf.length();
                long sizeInKb=pdffile/1024;
                if(!Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "").equals("")) {
                    Constants.PdfMaximumSizeMB=Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                    Constants.PdfMaximumSizeKB=Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""))*1024;
                }
                if(sizeInKb>Constants.PdfMaximumSizeKB){
                    Toast.makeText(this, "file size must be less than "+Constants.PdfMaximumSizeMB+" MB", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(SelectNoicePDf.this, AddNotice.class);
                    intent.putExtra("Date", ExamDate);
                    intent.putExtra("title", Name);
                    startActivity(intent);
                    finish();
                }
                else{
                    // Here the name comes from the resolved file path, because this result has no
                    // NormalFile.
                    Constants.basepdfname = filePdf.getName();
                    Log.e("path", "" + path);
                    File file = new File(path);
                    try (FileInputStream stream = new FileInputStream(file)) {
                        byte[] bytes = new byte[(int) file.length()];
                        stream.read(bytes);
                        Log.e("messaggiomessaggio", Base64.encodeToString(bytes, Base64.NO_WRAP).toString());
                        String encodedImage = com.loopj.android.http.Base64.encodeToString(bytes, com.loopj.android.http.Base64.DEFAULT);

                        Constants.base64pdf = encodedImage;
                        Log.e("encodedImage", Constants.base64pdf);

                        Intent intent = new Intent(SelectNoicePDf.this, AddNotice.class);
                        intent.putExtra("Date", ExamDate);
                        intent.putExtra("title", Name);
                        startActivity(intent);
                        finish();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Unable to read selected file", Toast.LENGTH_LONG).show();
                        finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Unable to read selected file", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }


            }else {
                // A cancelled result for this request code also returns to AddNotice with the same
                // extras.
                Intent intent = new Intent(SelectNoicePDf.this, AddNotice.class);
                intent.putExtra("Date", ExamDate);
                intent.putExtra("title", Name);
                startActivity(intent);
                finish();
            }
        }
    }
}
