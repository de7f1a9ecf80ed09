/*
 * Lets a user pick a year, a celebration day and a section from lists fetched from the school web
 * service, choose images with a picker, and upload each image to a gallery endpoint. onCreate
 * builds the endpoint URLs from the stored Domain preference and starts three list fetches, whose
 * raw JSON is cached in Constants. The year, celebration and section labels parse that cache into
 * the three inner adapters when opened, and a row click writes the chosen name and id back into
 * activity fields. Submit validates those fields, shows a wait dialog, then sends each picked URI
 * through ImageCompression, getStringImage and TestApiHomesend. The shared icount counts
 * successful uploads down to zero, which closes the dialog, opens GalleryActivity and calls
 * SendNotification.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.loopj.android.http.Base64;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetGallryCelDay;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetGallryYear;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetSectionList;
import com.pelsator.schoolapp.school_management.adminApp.adapter.GalleryActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddImgessinFolders extends BaseActivity {
    TextView tv_section, tv_year, tv_submit_homework, tv_total, tv_cel_day, tv_chnage_image, tv_delete_image, tv_uplod_image;
    RecyclerView rv_cel, rv_sections, rv_year;
    AdapterSections adapterSections;
    AdapterCelebration adapterCelebration;
    AdapterStdListcomman adapterStdListcomman;
    ImageView iv_image_homework;
    LinearLayout layout_change_and_delete_image;
    private static final int REQUEST_CODE = 1;
    /**
     * Request code passed to the image picker and matched in onActivityResult to recognise its
     * result.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    static final int OPEN_MEDIA_PICKER = 1;
    public static String imageFilePath;
    /**
     * Filled only from the picker result in onActivityResult, so it stays null until images are
     * picked; submit checks icount first, which is 0 until then, so this list is not read while
     * null.
     */
    ArrayList<Uri> image_uris;
    ArrayList<Uri> imagesUriArrayList;
    String responceapi = "", Status = "";
    /**
     * Number of images still waiting for a successful upload: set to the picked count, decremented
     * on each success response, and reaching 0 ends the batch.
     */
    int icount;
    AlertDialog alertDialog, alertDialogwait, alertDialogcomman;
    EditText et_text_homework;
    String User_Display_GalleryYear, User_Display_Celebrationday, UserDisplay_Gallery_SectionName, User_Add_ImageGallery = "";
    /**
     * Base64 text of the most recently compressed image; every upload shares this one field, so
     * each onPostExecute writes it and builds its request body straight away, before the next
     * compression can overwrite it.
     */
    String BIT64STting = "";
    /**
     * Open/closed flags for the year, celebration and section lists: 0 means hidden, so the next
     * label click shows and fills the list; a row selection resets the flag to 0.
     */
    int pos = 0,poss=0,possssss=0;
    TextView tv_totall;
    int counter;
    /**
     * An empty yearid or celid means nothing was chosen yet; the submit handler refuses to upload
     * until the adapters fill both.
     */
    String yearname = "", celname = "", yearid = "", celid = "", SectionName = "";
    String SectionId = "";
    String homeworktext = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_imgessin_folders);
        bindToolbar();
        setTitle("Image Gallery");
        showEmptyOnly();
        showBack();

        check();
        String Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        User_Add_ImageGallery = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/User_Add_ImageGallery?";
        User_Display_GalleryYear = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/User_Display_GalleryYear";
        User_Display_Celebrationday = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/User_Display_Celebrationday";
        UserDisplay_Gallery_SectionName = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Gallery_SectionName?excol1=&excol2=&excol3=";
        // The three fetches only write to Constants and never touch views, so their responses can
        // arrive before or after the views below are found.
        GetYarr();
        GetCelebrations();
        GetSectionName();

        et_text_homework = findViewById(R.id.et_text_homework);
        imageFilePath = CommonUtilsAddImagesinGallry.getFilename();

        tv_section = findViewById(R.id.tv_section);
        layout_change_and_delete_image = findViewById(R.id.layout_change_and_delete_image);
        iv_image_homework = findViewById(R.id.iv_image_homework);

        tv_submit_homework = findViewById(R.id.tv_submit_homework);
        tv_submit_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order year, celebration day, image count, so only the first
                // missing choice is reported per tap.
                if (yearid.equals("")) {
                    Toast.makeText(getActivity(), "Select Year", Toast.LENGTH_LONG).show();
                } else if (celid.equals("")) {
                    Toast.makeText(getActivity(), "Select Celebration Day", Toast.LENGTH_LONG).show();
                } else if (icount == 0) {
                    Toast.makeText(getActivity(), "Select Image", Toast.LENGTH_LONG).show();
                } else {
                    if (isConnected()) {
                        // Caption text is read once per submit and reused as ImageName for every
                        // image in the batch.
                        homeworktext = et_text_homework.getText().toString();
                        // The dialog has to exist before any upload starts, because each response
                        // updates tv_totall and dismisses alertDialogwait.
                        Wait();

                        // With one image, contiii is 0 after the picker result, so the first URI
                        // is sent once and the index is not advanced.
                        if (image_uris.size() == 1) {
                            image_uris.size();
                            Log.e("image_urisizee", "" + image_uris.size());
                            String imagePathnnnn = String.valueOf(image_uris.get(contiii));
                            Log.e("imagePathnnnn", "" + imagePathnnnn);
                            new ImageCompression().execute(imagePathnnnn);
                        } else {
                            // Sends the next image every two seconds until all have been started
                            final Handler handler = new Handler();
                            // contiii is the shared index into image_uris and is reset to 0 on
                            // each new pick. With 3 images, uploads start at 0 s, 2 s and 4 s; the
                            // run at 6 s finds contiii equal to 3 and posts nothing further.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("contiii", "" + contiii);
                                    if (contiii != image_uris.size()) {
                                        image_uris.size();
                                        Log.e("image_urisizee", "" + image_uris.size());
                                        String imagePathnnnn = String.valueOf(image_uris.get(contiii));
                                        Log.e("imagePathnnnn", "" + imagePathnnnn);
                                        new ImageCompression().execute(imagePathnnnn);
                                        contiii++;
                                        handler.postDelayed(this, 2000L);
                                    }
                                }
                            });
                        }

                    } else {
                        Toast.makeText(AddImgessinFolders.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });

        tv_total = findViewById(R.id.tv_total);
        tv_total.setVisibility(View.GONE);

        tv_year = findViewById(R.id.tv_year);
        rv_year = findViewById(R.id.rv_year);
        adapterStdListcomman = new AdapterStdListcomman(getActivity());
        GridLayoutManager mLayoutManagerstdname = new GridLayoutManager(getActivity(), 1);
        rv_year.setLayoutManager(mLayoutManagerstdname);
        rv_year.setItemAnimator(new DefaultItemAnimator());
        rv_year.setAdapter(adapterStdListcomman);
        tv_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click shows the list and reparses the cached year JSON into the
                // adapter; the next click hides it. If the fetch has not finished or returned an
                // empty list, the cache is still empty and the list opens empty.
                if (pos == 0) {
                    rv_year.setVisibility(View.VISIBLE);
                    pos++;
                    if (!Constants.GallryYearListResponce.equals("")) {
                        GetGallryYear getGallryYear = new Gson().fromJson(Constants.GallryYearListResponce, new TypeToken<GetGallryYear>() {
                        }.getType());
                        adapterStdListcomman.addAll(getGallryYear.displayList);
                    }
                } else {
                    rv_year.setVisibility(View.GONE);
                    pos = 0;
                }
            }
        });


        tv_cel_day = findViewById(R.id.tv_cel_day);
        rv_cel = findViewById(R.id.rv_cel);
        adapterCelebration = new AdapterCelebration(getActivity());
        GridLayoutManager mLayoutManagerscel = new GridLayoutManager(getActivity(), 1);
        rv_cel.setLayoutManager(mLayoutManagerscel);
        rv_cel.setItemAnimator(new DefaultItemAnimator());
        rv_cel.setAdapter(adapterCelebration);
        tv_cel_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (poss == 0) {
                    rv_cel.setVisibility(View.VISIBLE);
                    poss++;
                    // Same toggle as the year list, using the cached celebration-day JSON.
                    if (!Constants.GallryCelebationListResponce.equals("")) {
                        GetGallryCelDay getGallryCelDay = new Gson().fromJson(Constants.GallryCelebationListResponce, new TypeToken<GetGallryCelDay>() {
                        }.getType());
                        adapterCelebration.addAll(getGallryCelDay.displayList);
                    }
                } else {
                    rv_cel.setVisibility(View.GONE);
                    poss = 0;
                }
            }
        });


        rv_sections = findViewById(R.id.rv_sections);
        adapterSections = new AdapterSections(getActivity());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_sections.setLayoutManager(mLayoutManager);
        rv_sections.setItemAnimator(new DefaultItemAnimator());
        rv_sections.setAdapter(adapterSections);
        tv_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (possssss == 0) {
                    rv_sections.setVisibility(android.view.View.VISIBLE);
                    possssss++;
                    // Same toggle again, filled from the cached section JSON.
                    if (!Constants.UserDisplay_Gallery_SectionName.equals("")) {
                        GetSectionList getSectionList = new Gson().fromJson(Constants.UserDisplay_Gallery_SectionName, new TypeToken<GetSectionList>() {
                        }.getType());
                        adapterSections.addAll(getSectionList.displayList);
                    }
                } else {
                    rv_sections.setVisibility(android.view.View.GONE);
                    possssss = 0;
                }
            }
        });

        tv_uplod_image = findViewById(R.id.tv_uplod_image);
        tv_uplod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The short fade from 0.2 to full opacity gives tap feedback before the picker
                // opens.
                AlphaAnimation alphaAnim = new AlphaAnimation(0.2f, 1.0f);
                alphaAnim.setDuration(300);
                tv_uplod_image.setAlpha(1.0f);
                tv_uplod_image.startAnimation(alphaAnim);
                // The picker returns its choice under the "image_uris" extra, which
                // onActivityResult reads.
                Intent intent = new Intent(AddImgessinFolders.this, ImagePickerActivity.class);
                startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
            }
        });


    }

    /**
     * Compresses the bitmap to JPEG at quality 80 in memory and returns the bytes as Base64 text
     * with flag 0. Returns null if encoding runs out of memory or throws, including a null bitmap,
     * which fails with a NullPointerException that the Exception catch handles.
     */
    public String getStringImage(Bitmap bmp) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] imageBytes = baos.toByteArray();
            return Base64.encodeToString(imageBytes, 0);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void callllll() {
        for (int i = 0; i < image_uris.size(); i++) {
            Log.e("imageis", "" + image_uris.get(i));
            Log.e("olok", "" + i);
            String imagePathnnnn = String.valueOf(image_uris.get(i));
            new ImageCompression().execute(imagePathnnnn);
        }
    }

    public void callllllDinesh() {
        String.valueOf(image_uris.get(0));
    }

    int contiii = 0;

    /**
     * Runs the helper's compressImage off the UI thread and gets back a file path, then on the UI
     * thread shows that file as a preview and uploads it. Returns null without compressing when no
     * path or a null path is passed.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            if (strings.length == 0 || strings[0] == null) {
                return null;
            }
            return CommonUtilsAddImagesinGallry.compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // The compressed file is decoded twice: once for the preview ImageView and once, with
            // default options, for the bitmap that gets encoded for upload.
            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));
            File imgFile = new File(new File(imagePath).getAbsolutePath());
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bm = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            // The order matters: BIT64STting must be set before TestApiHomesend, which reads it
            // synchronously while building the request body.
            BIT64STting = getStringImage(bm);
            Log.e("Tting", BIT64STting);
            TestApiHomesend();
        }
    }

    /**
     * Asks for storage write access at startup when it is not already granted; the answer comes
     * back under request code 0.
     */
    public void check() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }

    }

    private void requestStoragePermission() {
        // Both branches make the same request; when the system reports an earlier denial, a short
        // toast explaining the need is also shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The user has denied the permission before
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /**
     * Handles only request code 0 and just reports the result with a toast; nothing is retried or
     * blocked on a denial, and other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the earlier selection and counts
        // unchanged.
        if (requestCode == INTENT_REQUEST_GET_IMAGES && resultCode == Activity.RESULT_OK) {
            image_uris = data.getParcelableArrayListExtra("image_uris");

            icount = image_uris.size();
            // Resetting the index makes the timed upload loop start from the first image of the
            // new selection.
            contiii = 0;
            if (icount == 0) {
                tv_total.setVisibility(View.GONE);
            } else {
                tv_total.setVisibility(View.VISIBLE);
                tv_total.setText("Total image= " + icount);
            }

        }
    }


    Request request;

    /**
     * Builds the JSON body by string concatenation. Only ImageName goes through JSONObject.quote,
     * so quotes or newlines in the caption are escaped; yearid and celid are pasted inside quotes
     * as they are. ImageArray is one JSON string in which pipe characters stand where double
     * quotes would be, so the Base64 text and its wrapper stay inside that single string value.
     */
    public void TestApiHomesend() {


        OkHttpClient client = new OkHttpClient();


        String postBody = "{\n \n" +
                "      \"yearId\": \"" + yearid + "\",\n" +
                "      \"cid\": \"" + celid + "\",\n" +
                "      \"ImageName\": " + JSONObject.quote(homeworktext) + ",\n" +
                "      \"ImageArray\":\"[{|base64|:|" + BIT64STting + "|}] \"\n" +
                " \n" +
                "}";
        Log.e("Validis", postBody);
        // A POST with an application/json body and an X-Client-Type header of Android; a new
        // OkHttpClient is created for each upload.
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(User_Add_ImageGallery)
                .post(RequestBody.create(MediaType.parse("application/json"), postBody))
                .build();


        // OkHttp runs these callbacks on a background thread, so dialog, toast and view changes
        // are posted back with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("submithomeworkres", "fail");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertDialogwait.dismiss();
                        Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so error responses are consumed too;
                // an OkHttp body can be read only once, and the text is kept in responceapi.
                responceapi = response.body().string();
                if (response.isSuccessful()) {
                    Log.e("submithomeworkres", responceapi);
                    Log.e("submithomeworkresTT", "" + response);
                    JSONObject jb_main = null;
                    try {
                        jb_main = new JSONObject(responceapi);
                        Status = "";
                        // The msg field holds JSON text as a string, so success is tested by exact
                        // text equality with {"success":true} rather than by parsing it.
                        Status = jb_main.getString("msg");
                        Log.e("Status", Status);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Each success first shows the current count and then decrements
                                // it. With 3 images, the dialog shows 3, 2 and 1 as responses
                                // arrive, and the response that brings icount to 0 closes the
                                // dialog, opens the gallery and sends the notification.
                                if (Status.equals("{\"success\":true}")) {
                                    tv_totall.setText("" + icount);
                                    icount--;
                                    Log.e("00", "" + icount);
                                    Log.e("000", "OK");
                                    if (icount == 0) {
                                        icount = 0;
                                        alertDialogwait.dismiss();
                                        Toast.makeText(getActivity(), "Upload successful", Toast.LENGTH_LONG).show();
                                        // The shared page position and the FragmantName extra are
                                        // set before GalleryActivity is started with CLEAR_TOP.
                                        Constants.ViewPaserpostion = "2";
                                        Intent i2 = new Intent(getActivity(), GalleryActivity.class);
                                        i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        i2.putExtra("FragmantName", "Image");
                                        startActivity(i2);
                                        SendNotification();
                                    }

                                } else {
                                    // The first non-success msg dismisses the dialog and shows
                                    // "failed"; uploads already started or scheduled by the timed
                                    // loop keep running, and their responses still update icount.
                                    alertDialogwait.dismiss();
                                    Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show();
                                }

                            }
                        });


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // JSON parse errors and non-2xx statuses both go through onFailure, so the
                        // dialog is dismissed and a failure toast is shown from one place.
                        onFailure(call, new IOException(e));
                    }
                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * Sends a GET asking the service to notify all students that a gallery image was uploaded,
     * with a fixed title and message, an empty Url and Type GALImage. It also refreshes the shared
     * URLs.Domain from the preference. The response is only logged, and failures are ignored.
     */
    public void SendNotification() {

        URLs.Domain = Common.getPreferenceString(AddImgessinFolders.this, "Domain", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String indexOfDay = "http://" + URLs.Domain + "/webservice/WebServiceAndroid.asmx/Send_Notification_to_allstudents?Title=New gallery image is uploaded&Message=New gallery image is uploaded&Url=" + "" + "&Type=GALImage";

        Request request = new Request.Builder()
                .url(indexOfDay)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String mMessage = response.body().string();
                Log.e("responceapiNotification", mMessage);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
     * Builds the blocking progress dialog and keeps a reference to its counter TextView in
     * tv_totall, which upload responses later update; it starts by showing the full image count.
     * Touching outside the dialog does not close it.
     */
    public void Wait() {
        View mview = LayoutInflater.from(AddImgessinFolders.this).inflate(R.layout.item_waithf_dilaog, null);
        tv_totall = mview.findViewById(R.id.tv_total);
        tv_totall.setText("" + icount);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(mview);
        alertDialogwait = builder.create();
        alertDialogwait.show();
        alertDialogwait.setCanceledOnTouchOutside(false);
        alertDialogwait.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes every key so the dialog cannot be closed
                return true;
            }
        });

    }

    /**
     * Fetches the year list with a GET and caches the raw body in Constants.GallryYearListResponce
     * only when the response is successful and DisplayList is not empty. getString on a JSON array
     * returns its JSON text, so an empty list compares equal to "[]". A failure or a missing
     * DisplayList is only logged, leaving any earlier cache in place.
     */
    public void GetYarr() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(User_Display_GalleryYear)

                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String mMessage = response.body().string();
                Log.e("responceexam", mMessage);
                if (response.isSuccessful()) {
                    try {
                        JSONObject jb_main = new JSONObject(mMessage);
                        if (!jb_main.getString("DisplayList").equals("[]")) {
                            Constants.GallryYearListResponce = mMessage;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * Same fetch-and-cache pattern for celebration days, stored in
     * Constants.GallryCelebationListResponce.
     */
    public void GetCelebrations() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(User_Display_Celebrationday)

                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String mMessage = response.body().string();
                Log.e("responceexam", mMessage);
                if (response.isSuccessful()) {
                    try {
                        JSONObject jb_main = new JSONObject(mMessage);
                        if (!jb_main.getString("DisplayList").equals("[]")) {
                            Constants.GallryCelebationListResponce = mMessage;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * Same fetch-and-cache pattern for sections, stored in
     * Constants.UserDisplay_Gallery_SectionName; its URL carries three empty excol query
     * parameters.
     */
    public void GetSectionName() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(UserDisplay_Gallery_SectionName)

                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String mMessage = response.body().string();
                Log.e("responceexam", mMessage);
                if (response.isSuccessful()) {

                    try {
                        JSONObject jb_main = new JSONObject(mMessage);
                        if (!jb_main.getString("DisplayList").equals("[]")) {
                            Constants.UserDisplay_Gallery_SectionName = mMessage;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }


    /**
     * Row adapter for the celebration-day dropdown. It starts with an empty list, so it shows no
     * rows until the label click parses the cache, and each row click reports the choice back to
     * the activity.
     */
    public class AdapterCelebration extends RecyclerView.Adapter<AdapterCelebration.MyViewHoldernew> {

        Animation animFadein;

        private List<GetGallryCelDay.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;

        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterCelebration(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Keeps the passed list itself rather than a copy and redraws all rows; calling it again
         * replaces the previous rows.
         */
        public void addAll(List<GetGallryCelDay.DisplayList> PaperList) {

            this.PaperList = PaperList;
            notifyDataSetChanged();
        }


        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);


        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;


            public MyViewHoldernew(View view) {
                super(view);

                tv_class_name = view.findViewById(R.id.tv_class_name);

            }
        }


        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            // A row click writes the chosen name and id into the activity, shows the name on the
            // label, hides the list and resets poss so the next label click reopens and refills
            // it.
            holder.tv_class_name.setText(PaperList.get(position).name);
            holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    celname = PaperList.get(position).name;
                    // cID is turned into text because the request body is built by string
                    // concatenation.
                    celid = String.valueOf(PaperList.get(position).cID);
                    tv_cel_day.setText(celname);
                    rv_cel.setVisibility(View.GONE);
                    poss = 0;


                }
            });
        }


        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }

    /**
     * Row adapter for the section dropdown, with the same replace-on-addAll behaviour and an empty
     * initial list.
     */
    public class AdapterSections extends RecyclerView.Adapter<AdapterSections.MyViewHoldernew> {

        Animation animFadein;

        private List<GetSectionList.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;

        private LayoutInflater layoutInflater;
        private String product_id;

        public AdapterSections(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetSectionList.DisplayList> PaperList) {

            this.PaperList = PaperList;
            notifyDataSetChanged();
        }


        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);


        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;


            public MyViewHoldernew(View view) {
                super(view);

                tv_class_name = view.findViewById(R.id.tv_class_name);

            }
        }


        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).name);
            holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The chosen section's name and id go into SectionName and SectionId, the
                    // label shows the name, and possssss is reset so the list can be reopened.
                    SectionName = PaperList.get(position).name;
                    SectionId = String.valueOf(PaperList.get(position).id);
                    rv_sections.setVisibility(View.GONE);
                    tv_section.setText(SectionName);
                    possssss=0;
                }
            });
        }


        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }


    /**
     * Row adapter for the year dropdown; it lists yearName values parsed from the cached year
     * JSON.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {

        Animation animFadein;

        private List<GetGallryYear.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;

        private LayoutInflater layoutInflater;
        private String product_id;


        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Holds the given list by reference and redraws; each label click that opens the list
         * calls this with a freshly parsed list.
         */
        public void addAll(List<GetGallryYear.DisplayList> PaperList) {

            this.PaperList = PaperList;
            notifyDataSetChanged();
        }


        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);


        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;


            public MyViewHoldernew(View view) {
                super(view);

                tv_class_name = view.findViewById(R.id.tv_class_name);

            }
        }


        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).yearName);
            holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sets yearname and yearid, which the submit check and the request body read,
                    // then collapses the list and resets pos.
                    yearname = PaperList.get(position).yearName;
                    yearid = String.valueOf(PaperList.get(position).yearID);

                    rv_year.setVisibility(View.GONE);

                    tv_year.setText(yearname);

                    pos = 0;

                }
            });
        }


        @Override
        public int getItemCount() {
            return PaperList.size();
        }
    }


}
