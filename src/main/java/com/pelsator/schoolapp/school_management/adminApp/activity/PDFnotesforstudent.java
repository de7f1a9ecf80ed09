/*
 * Shows the notes for one standard and division in three stacked lists: note files or links,
 * descriptions, and images. onCreate builds three endpoint URLs from the saved Domain preference
 * and reads StandardID and Division from the intent. It then starts three asynchronous OkHttp GET
 * requests and wires each list to its adapter. Each callback stores the response body in its own
 * field on the network thread. It then parses that body on the UI thread, skips an empty SNotice
 * array, and hands the Gson-mapped list to the matching adapter. Only the first request shows the
 * progress dialog, and storage write permission is requested at start with request code 0.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelDesNotesGetSet;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelImgesNotesGetSet;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelSetGetStudentpdf;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterDesNotes;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterImgesNotes;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterPdfnotes;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PDFnotesforstudent extends BaseActivity {
    RecyclerView recycler_view, recycler_des, recycler_img;
    AdapterPdfnotes adapterPdfnotes;
    AdapterDesNotes adapterDesNotes;
    AdapterImgesNotes adapterImgesNotes;
    /**
     * Created inside Noticelist, so showpDialog and hidepDialog may only run after Noticelist has
     * run once.
     */
    private ProgressDialog pDialog;

    /**
     * Each endpoint has its own body and status pair, written on the network thread and read in
     * the posted UI runnable, so the three concurrent callbacks never overwrite each other's data.
     */
    String responceapi = "", Status = "";
    String responceapi2 = "", Status2 = "";
    String responceapi3 = "", Status3 = "";
    /**
     * Both come from the intent extras; if the intent has no extras they stay null and are
     * concatenated into the query as the text null.
     */
    String StandardID, Division;
    String GetstudentPdffile, GetSNoticeDescription, GetSNoticeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfnotesforstudent);

        bindToolbar();
        setTitle("Student Notes");
        showEmptyOnly();
        showBack();
        // Asks for storage permission before any data is fetched; the answer arrives later in
        // onRequestPermissionsResult.
        check();

        String Domain = Common.getPreferenceString(this, "Domain", "");
        GetstudentPdffile = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/GetSNotice?";
        GetSNoticeDescription = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/GetSNoticeDescription?";
        GetSNoticeImage = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/GetSNoticeImage?";

        if (getIntent().getExtras() != null) {
            StandardID = getIntent().getStringExtra("StandardID");
            Division = getIntent().getStringExtra("Division");
        }

        // The request starts before the adapter below exists. This still works because the
        // callback posts its adapter update with runOnUiThread, which cannot run until onCreate
        // has returned on the main thread.
        Noticelist();

        //notes link or pdf file
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        adapterPdfnotes = new AdapterPdfnotes(this);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
        recycler_view.setLayoutManager(gridLayoutManager1);
        // Nested scrolling is turned off on all three lists so they scroll together with their
        // parent container instead of separately.
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(adapterPdfnotes);

        //des link
        NoticeDes();
        recycler_des = (RecyclerView) findViewById(R.id.recycler_des);
        adapterDesNotes = new AdapterDesNotes(this);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 1);
        recycler_des.setLayoutManager(gridLayoutManager2);
        recycler_des.setNestedScrollingEnabled(false);
        recycler_des.setItemAnimator(new DefaultItemAnimator());
        recycler_des.setAdapter(adapterDesNotes);

        //Images link
        NoticeImges();
        recycler_img = (RecyclerView) findViewById(R.id.recycler_img);
        adapterImgesNotes = new AdapterImgesNotes(this);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, 1);
        recycler_img.setLayoutManager(gridLayoutManager3);
        recycler_img.setNestedScrollingEnabled(false);
        recycler_img.setItemAnimator(new DefaultItemAnimator());
        recycler_img.setAdapter(adapterImgesNotes);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up button is handled as a normal back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the note file or link entries and is the only fetch that shows the progress dialog,
     * which both of its callbacks dismiss.
     */
    public void Noticelist() {


        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");

            // A new dialog is built on every call, replacing the reference that showpDialog and
            // hidepDialog act on.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(GetstudentPdffile + "StandardID=" + StandardID + "&Division=" + Division)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String mMessage = String.valueOf(e.getMessage());
                Log.e("responcenoties", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Log.e("urlnotes", GetstudentPdffile + "StandardID=" + StandardID + "&Division=" + Division);

                // The body is read in full before the success check, so it is also logged for
                // failed HTTP statuses.
                responceapi = response.body().string();

                hidepDialog();
                Log.e("responcenoties", responceapi);
                if (response.isSuccessful()) {
                    try {
                        // The adapter must be changed on the main thread, so parsing and adapter
                        // work are posted there.
                        PDFnotesforstudent.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObjError = new JSONObject(responceapi);

                                    Status = jObjError.getString("SNotice");

                                    // org.json returns an array value's text here, so a response
                                    // of {"SNotice":[]} gives "[]" and leaves the list untouched.
                                    if (!Status.equals("[]")) {

                                        // Gson maps the whole response onto the model, and its
                                        // sNotice list becomes the adapter's rows.
                                        ModelSetGetStudentpdf modelResult = new Gson().fromJson(responceapi, new TypeToken<ModelSetGetStudentpdf>() {
                                        }.getType());
                                        adapterPdfnotes.addAll(modelResult.sNotice);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }

    /**
     * Same flow as Noticelist for the description endpoint, but without the progress dialog, so a
     * failure here is only logged.
     */
    public void NoticeDes() {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(GetSNoticeDescription + "StandardID=" + StandardID + "&Division=" + Division)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcenoties", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Log.e("urldes", GetSNoticeDescription + "StandardID=" + StandardID + "&Division=" + Division);

                responceapi2 = response.body().string();

                Log.e("responcenoties", responceapi2);
                if (response.isSuccessful()) {
                    try {
                        PDFnotesforstudent.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObjError = new JSONObject(responceapi2);

                                    Status2 = jObjError.getString("SNotice");

                                    // An empty SNotice array renders as "[]", so no rows are
                                    // added.
                                    if (!Status2.equals("[]")) {

                                        ModelDesNotesGetSet modelResult = new Gson().fromJson(responceapi2, new TypeToken<ModelDesNotesGetSet>() {
                                        }.getType());
                                        adapterDesNotes.addAll(modelResult.sNotice);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same flow again for the image endpoint; it fills the third list independently of the other
     * two requests, in whatever order the responses arrive.
     */
    public void NoticeImges() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(GetSNoticeImage + "StandardID=" + StandardID + "&Division=" + Division)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcenoties", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urldes", GetSNoticeImage + "StandardID=" + StandardID + "&Division=" + Division);
                responceapi3 = response.body().string();
                Log.e("responcenoties", responceapi3);

                if (response.isSuccessful()) {
                    try {
                        PDFnotesforstudent.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    JSONObject jObjError = new JSONObject(responceapi3);
                                    Status3 = jObjError.getString("SNotice");

                                    if (!Status3.equals("[]")) {
                                        ModelImgesNotesGetSet modelResult = new Gson().fromJson(responceapi3, new TypeToken<ModelImgesNotesGetSet>() {
                                        }.getType());
                                        adapterImgesNotes.addAll(modelResult.sNotice);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    public void check() {
        int permissionCheck = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // PackageManager.PERMISSION_GRANTED is 0, so any other result, such as denied, leads to a
        // request.
        if (permissionCheck != 0) {
            requestStoragePermission();
        }


    }

    private void requestStoragePermission() {
        // The rationale branch makes the same request as the else branch and also shows a toast
        // explaining why storage access is wanted.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Request code 0 is the value that onRequestPermissionsResult checks to recognise this
            // request.
            ActivityCompat.requestPermissions(PDFnotesforstudent.this, PERMISSIONS, 0);
            Toast.makeText(PDFnotesforstudent.this, "Permission needed to save status images and videos pdf file", Toast.LENGTH_SHORT).show();
        } else {
            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(PDFnotesforstudent.this, PERMISSIONS, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // Granted only when exactly one result came back and it is a grant; a cancelled dialog
            // gives an empty array and falls to the denial toast.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes are passed to the superclass unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void showpDialog() {
        // The isShowing guard makes repeated calls harmless; pDialog must already have been built
        // by Noticelist.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        // Both the failure and response callbacks of Noticelist call this, so the guard stops a
        // second dismiss of an already hidden dialog.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
