/*
 * Runs an admin screen that lists the sub-folders and study material under the folder whose id is
 * in Constants.MatrialFolderIs, and lets the user create sub-folders and upload material. onCreate
 * builds web-service URLs from a stored domain and starts two asynchronous OkHttp GET requests
 * that fill the two RecyclerViews. It also wires two bottom-sheet dialogs: one creates a
 * sub-folder under one or more picked parent folders, the other posts a description, image, PDF or
 * video link as JSON. Picked images and PDFs come back through onActivityResult and are
 * Base64-encoded into Constants.BIT64STting, which the upload sends. Dialogs, inner adapters and
 * network callbacks share state through activity fields and static Constants fields, so tap order
 * matters: picking a parent row sets the ids the upload and the notification later read.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.Base64;
import com.vincent.filepicker.filter.entity.NormalFile;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.MatrialFolderSetGet;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterFolderMatrials;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterMaiMatiral;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SelectImageAdapter;
import com.pelsator.schoolapp.school_management.adminApp.model.FolderTypesSetGet;
import com.pelsator.schoolapp.school_management.adminApp.model.SubFoloder;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialFolder extends BaseActivity {
    /**
     * rv_exam_list shows the sub-folders loaded by GetExamList; directmatrial shows the material
     * loaded by DirectMatrials.
     */
    RecyclerView rv_exam_list,directmatrial;
    AdapterFolderMatrials adapterExamList;
    AdapterMaiMatiral diaractmatrial;
    /**
     * The four URL bases are filled in onCreate and each ends in "?", so every request appends its
     * query straight after. responceapi and Status are shared by several network callbacks and are
     * overwritten by whichever response arrives last.
     */
    String Studentid = "",responceapi="",Status="",ResulExam="",Send_Notification_to_Students="",ParentFolder="",UserDisplay_Studymaterial="";
    private ProgressDialog pDialog;
    /**
     * These views live inside the bottom-sheet dialogs and are bound only when a dialog opens, so
     * the adapters and onActivityResult that touch them depend on that dialog having been opened
     * first.
     */
    TextView tv_create_new_folfer,upload,tv_standed,
            tv_parent_multiple_folder,tv_folder_name,tv_uplod_image,tv_uplod_pdf,tv_chnage_image,tv_delete_image,tv_name_pdf;
    String Name="";
    /**
     * i is the open/closed flag for the dropdown list in whichever dialog is showing (0 closed, 1
     * open); folder is the same kind of flag for the sub-folder picker in the upload dialog.
     */
    int i = 0,folder=0;
    String UserId = "",SchoolSectionYearID="";
    /**
     * rv_standed2 belongs to the create-folder dialog; rv_standed and rv_folder belong to the
     * upload dialog.
     */
    RecyclerView rv_standed2,rv_standed,rv_folder;
    AdapterStdListcomman adapterStdListcomman;
    AdapterFoldeomman adapterFoldeomman;
    AdapterParentFolder adapterParentFolder;
    /**
     * Holds the chooser built by selectImage so its item-click handler can dismiss it.
     */
    AlertDialog alertDialog;
    ImageView iv_image_homework;
    /**
     * FolderId is set by the sub-folder picker and cleared by the radio buttons; Title, SubTitle,
     * Description and watchurl are copied from the upload form just before TestApiHomesend reads
     * them; UploadTypes is set by the type tabs.
     */
    String FolderId = "",Title="",SubTitle="",Description="",UploadTypes="",watchurl="";
    Request request;
    LinearLayout layout_change_and_delete_image,layout_show_pdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_folder);
        bindToolbar();
        setTitle(Constants.NameFolderParent);
        showEmptyOnly();
        showBack();

        // The domain stored under the "Domain" preference is joined into four endpoint URLs; with
        // a domain of d.example the sub-folder base becomes the HTTP path on d.example ending in
        // "UserDisplay_Studymaterial_Foldername_Sub?".
        String PathIs = Common.getPreferenceString(MaterialFolder.this,"Domain","");
        ResulExam = "http://"+PathIs+"/webservice/WebServiceAndroid.asmx/UserDisplay_Studymaterial_Foldername_Sub?";
        Send_Notification_to_Students = "http://"+PathIs+"/webservice/WebServiceAndroid.asmx/Send_Notification_to_Students?";
        ParentFolder = "http://"+PathIs+"/webservice/WebServiceAndroid.asmx/UserDisplay_Studymaterial_Foldername_Parent?";
        UserDisplay_Studymaterial = "http://"+PathIs+"/webservice/WebServiceAndroid.asmx/UserDisplay_Studymaterial?" ;
        // UserId and SchoolSectionYearID are read once here and then reused by every request
        // builder in this activity.
        UserId = Common.getPreferenceString(MaterialFolder.this,"id","");
        SchoolSectionYearID = Common.getPreferenceString(MaterialFolder.this,"SchoolSectionYearID","");
        // imageFilePath is a static path shared by both image sources: the camera writes into it,
        // gallery picks are copied into it, and ImageCompression reads it.
        imageFilePath = CommonUtilsAddMatrialImages.getFilename();
        // Asks for storage write permission only when it has not been granted; the answer arrives
        // later in onRequestPermissionsResult while onCreate carries on.
        check();
        //***************************************************FOLDER**********************************
        //*********************ListAPI*************************
        GetExamList();
        // GetExamList was started before adapterExamList is created; this holds because its
        // callback only touches the adapter inside runOnUiThread, and a runnable posted to the
        // main thread cannot run until onCreate returns.
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterExamList = new AdapterFolderMatrials(MaterialFolder.this);
        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical
        // column.
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(MaterialFolder.this, 1);
        rv_exam_list.setLayoutManager(mLayoutManager1);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterExamList);

        //***************************************************Direct Matrials**********************************
        //*********************ListAPI*************************
        DirectMatrials();
        // As with the folder list, DirectMatrials was started first and fills diaractmatrial only
        // from a runnable that runs after onCreate has finished assigning it.
        directmatrial = (RecyclerView) findViewById(R.id.directmatrial);
        diaractmatrial = new AdapterMaiMatiral(getActivity());
        GridLayoutManager mLayoutManager5 = new GridLayoutManager(getActivity(), 1);
        directmatrial.setLayoutManager(mLayoutManager5);
        directmatrial.setItemAnimator(new DefaultItemAnimator());
        directmatrial.setAdapter(diaractmatrial);

        tv_create_new_folfer = findViewById(R.id.tv_create_new_folfer);
        tv_create_new_folfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog and resets i to 0, so the first tap on the parent
                // selector inside it always opens the list.
                final BottomSheetDialog dialog = new BottomSheetDialog(MaterialFolder.this);
                dialog.setContentView(R.layout.sub_folder_insert);
                i = 0;

                final TextView tv_unit_price_cross = dialog.findViewById(R.id.tv_unit_price_cross);
                check();
                tv_parent_multiple_folder = dialog.findViewById(R.id.tv_parent_multiple_folder);
                rv_standed2 = dialog.findViewById(R.id.rv_standed2);
                // Toggles the parent-folder list: opening reloads and rebinds it, closing only
                // hides it and restores the bottom margin.
                tv_parent_multiple_folder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening clears the static ParentIds and ParentName selections and the
                        // label, so each opening starts with nothing checked and the user must
                        // re-pick every parent.
                        if (i == 0) {
                            Constants.ParentIds.removeAll(Constants.ParentIds);
                            Constants.ParentIds.clear();
                            Constants.ParentName.removeAll(Constants.ParentName);
                            Constants.ParentName.clear();
                            tv_parent_multiple_folder.setText("");
                            // The request is started before the new adapter is assigned; its UI
                            // runnable is queued behind this click handler, so it fills the
                            // adapter created on the next lines.
                            StdListApiParent();
                            adapterParentFolder = new AdapterParentFolder(MaterialFolder.this);
                            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                            rv_standed2.setLayoutManager(mLayoutManager);
                            rv_standed2.setItemAnimator(new DefaultItemAnimator());
                            rv_standed2.setAdapter(adapterParentFolder);
                            rv_standed2.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            // The open list gets a zero bottom margin while the closed state uses
                            // 20 on every side.
                            params.setMargins(20, 20, 20, 0);
                            rv_standed2.setLayoutParams(params);
                            i = 1;
                        } else {
                            rv_standed2.setVisibility(View.GONE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(20, 20, 20, 20);
                            rv_standed2.setLayoutParams(params);
                            i = 0;
                        }
                    }
                });

                tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                final EditText et_subject = dialog.findViewById(R.id.et_subject);
                TextView tv_submit = dialog.findViewById(R.id.tv_submit);

                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the name first, then the parent label; that label is non-empty
                        // only while at least one checkbox is ticked, because AdapterParentFolder
                        // rewrites it from the selected names on every change.
                        if (et_subject.getText().toString().trim().length() == 0) {
                            et_subject.setError("Enter Name");
                            et_subject.requestFocus();
                        } else if (tv_parent_multiple_folder.getText().toString().trim().length() == 0) {
                            Toast.makeText(MaterialFolder.this, "Select Folder", Toast.LENGTH_SHORT).show();
                        } else {
                            // Name is read by InsertSubjcet, which also reads
                            // Constants.ParentFolderMultipleID, already rebuilt by the checkbox
                            // handler.
                            Name = et_subject.getText().toString().toString();
                            InsertSubjcet();
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });

        //***************************************************UPLOAD**********************************

        upload = findViewById(R.id.upload);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
                // Clears the notification standard and division so the notification after this
                // upload uses only the parent row picked in this dialog.
                Constants.STDNOTI="";
                Constants.DIVNOTI="";
                final BottomSheetDialog dialog = new BottomSheetDialog(MaterialFolder.this);
                dialog.setContentView(R.layout.pop_des_img_pdf);
                // Both dropdown flags start closed for the new dialog.
                i = 0;
                folder = 0;

                final TextView tv_unit_price_cross = dialog.findViewById(R.id.tv_unit_price_cross);
                tv_unit_price_cross.setText("Upload Study Material");
                tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                LinearLayout layout_all,lay_des,lay_pdf,lay_images,lay_video,lay_radio_group;
                layout_all = dialog.findViewById(R.id.layout_all);
                // The input area stays hidden until one of the four type tabs is tapped.
                layout_all.setVisibility(View.GONE);
                lay_des = dialog.findViewById(R.id.lay_des);
                lay_pdf = dialog.findViewById(R.id.lay_pdf);
                lay_images = dialog.findViewById(R.id.lay_images);
                lay_video = dialog.findViewById(R.id.lay_video);
                 final TextView lable = dialog.findViewById(R.id.lable);
                 lay_radio_group = dialog.findViewById(R.id.lay_radio_group);

                RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);
                // Chooses between filing under a sub-folder or not by comparing the button text;
                // both choices clear FolderId so an earlier pick is not sent, and only "Sub
                // Folder" shows the folder picker.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton rb = group.findViewById(checkedId);
                        // checkedId is -1 when the group is cleared, so the guard skips that case
                        // as well as a missing button.
                        if (null != rb && checkedId > -1) {
                            if (rb.getText().equals("Sub Folder")) {
                                Constants.checkfolder = String.valueOf(rb.getText());
                                tv_folder_name.setVisibility(View.VISIBLE);
                                FolderId = "";
                                tv_folder_name.setText("");
                            } else if (rb.getText().equals("Without Sub Folder")) {
                                Constants.checkfolder = String.valueOf(rb.getText());
                                tv_folder_name.setVisibility(View.GONE);
                                FolderId = "";
                            }
                        }
                    }
                });

                ImageView iv_go = dialog.findViewById(R.id.iv_go);
                // Opens a fixed web address in an external viewer so the user can look up a video
                // link to paste into the URL field.
                iv_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.youtube.com/"));
                        startActivity(intent);
                    }
                });
                final LinearLayout layout_view_watchurl = dialog.findViewById(R.id.layout_view_watchurl);
                final LinearLayout layout_image_upload = dialog.findViewById(R.id.layout_image_upload);
                final LinearLayout layout_pdf_file = dialog.findViewById(R.id.layout_pdf_file);
                tv_standed = dialog.findViewById(R.id.tv_standed);
                rv_standed = dialog.findViewById(R.id.rv_standed);
                tv_folder_name = dialog.findViewById(R.id.tv_folder_name);
                rv_folder = dialog.findViewById(R.id.rv_folder);
                tv_uplod_image = dialog.findViewById(R.id.tv_uplod_image);
                tv_chnage_image = dialog.findViewById(R.id.tv_chnage_image);
                tv_delete_image = dialog.findViewById(R.id.tv_delete_image);
                iv_image_homework = dialog.findViewById(R.id.iv_image_homework);
                layout_change_and_delete_image = dialog.findViewById(R.id.layout_change_and_delete_image);
                tv_uplod_pdf = dialog.findViewById(R.id.tv_uplod_pdf);
                layout_show_pdf = dialog.findViewById(R.id.layout_show_pdf);
                tv_name_pdf = dialog.findViewById(R.id.tv_name_pdf);

                 // Offers PDF sources and uses request code 1024, the code onActivityResult
                 // matches for a list of picked NormalFile entries.
                 tv_uplod_pdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check();
                        List<String> category_name = Arrays.asList("PDF List", "Folder", "Cancel");
                        selectPDF(category_name, 1024);
                    }
                });
                // Opens the photo chooser; both choices end in ImageCompression, which fills the
                // preview and Constants.BIT64STting.
                tv_uplod_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check();
                        List<String> category_name = Arrays.asList("Take Photo", "Choose from Gallery", "Cancel");
                        selectImage(category_name);
                    }
                });
                tv_chnage_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> category_name = Arrays.asList("Take Photo", "Choose from Gallery", "Cancel");
                        selectImage(category_name);
                    }
                });


                // Each type tab shows only its own input block, records UploadTypes and clears
                // Constants.BIT64STting and watchurl, so data picked under another type is not
                // sent with this one.
                lay_des.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_all.setVisibility(View.VISIBLE);
                        layout_view_watchurl.setVisibility(View.GONE);
                        layout_image_upload.setVisibility(View.GONE);
                        layout_pdf_file.setVisibility(View.GONE);
                        lable.setText("DESCRIPTION");
                        UploadTypes = "DESCRIPTION";
                        Constants.BIT64STting="";
                        watchurl="";
                    }
                });
                // The PDF tab also clears the stored PDF Base64 and name and resets the button
                // label, so a PDF from an earlier visit is dropped.
                lay_pdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_all.setVisibility(View.VISIBLE);
                        layout_view_watchurl.setVisibility(View.GONE);
                        layout_image_upload.setVisibility(View.GONE);
                        layout_pdf_file.setVisibility(View.VISIBLE);
                        lable.setText("PDF");
                        UploadTypes = "PDF";
                        tv_uplod_pdf.setText("Select PDF File");
                        Constants.base64pdf="";
                        Constants.basepdfname="";
                        Constants.BIT64STting="";
                        watchurl="";
                    }
                });
                lay_images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_all.setVisibility(View.VISIBLE);
                        layout_view_watchurl.setVisibility(View.GONE);
                        layout_image_upload.setVisibility(View.VISIBLE);
                        layout_pdf_file.setVisibility(View.GONE);
                        lable.setText("IMAGE");
                        UploadTypes = "IMAGE";
                        Constants.BIT64STting="";
                        watchurl="";
                    }
                });
                lay_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_all.setVisibility(View.VISIBLE);
                        layout_view_watchurl.setVisibility(View.VISIBLE);
                        layout_image_upload.setVisibility(View.GONE);
                        layout_pdf_file.setVisibility(View.GONE);
                        lable.setText("Video");
                        UploadTypes = "VIDEO";
                        Constants.BIT64STting="";
                        watchurl="";
                    }
                });

                // Every tap reloads the sub-folder list and binds a new adapter, then flips the
                // folder flag between showing and hiding the list.
                tv_folder_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GetExamList2();
                        adapterFoldeomman = new AdapterFoldeomman(MaterialFolder.this);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rv_folder.setLayoutManager(mLayoutManager);
                        rv_folder.setItemAnimator(new DefaultItemAnimator());
                        rv_folder.setAdapter(adapterFoldeomman);
                        if (folder == 0) {
                            rv_folder.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(20, 20, 20, 0);
                            tv_standed.setLayoutParams(params);
                            folder = 1;
                        } else {
                            rv_folder.setVisibility(View.GONE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(20, 20, 20, 20);
                            tv_standed.setLayoutParams(params);
                            folder = 0;
                        }
                    }
                });

                // Toggles the parent list of the upload dialog; opening loads it with StdListApi
                // and binds a new adapter, and picking a row closes it and resets i.
                tv_standed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (i == 0) {
                            rv_standed.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(20, 20, 20, 0);
                            tv_standed.setLayoutParams(params);
                            i = 1;
                            StdListApi();
                            adapterStdListcomman = new AdapterStdListcomman(MaterialFolder.this);
                            GridLayoutManager mLayoutManager6 = new GridLayoutManager(getActivity(), 1);
                            rv_standed.setLayoutManager(mLayoutManager6);
                            rv_standed.setItemAnimator(new DefaultItemAnimator());
                            rv_standed.setAdapter(adapterStdListcomman);
                        } else {
                            rv_standed.setVisibility(View.GONE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(20, 20, 20, 20);
                            tv_standed.setLayoutParams(params);
                            i = 0;
                        }
                    }
                });


                final EditText et_title = dialog.findViewById(R.id.et_title);
                final EditText et_subtitle = dialog.findViewById(R.id.et_subtitle);
                final EditText et_description = dialog.findViewById(R.id.et_description);
                final EditText et_url = dialog.findViewById(R.id.et_url);
                TextView tv_upload_submit = dialog.findViewById(R.id.tv_upload_submit);

                // The parent label is set only by a row click in AdapterStdListcomman, which also
                // sets Constants.MainInsertParentId, STDNOTI and DIVNOTI; a sub-folder is
                // optional, so FolderId may go out empty.
                tv_upload_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tv_standed.getText().toString().trim().length() == 0) {
                            Toast.makeText(getApplicationContext(), "Select Folder", Toast.LENGTH_SHORT).show();
                        } else if (et_title.getText().toString().trim().length() == 0) {
                            et_title.setError("Enter Title");
                            et_title.requestFocus();
                        } else {
                            // Copies the form into fields before TestApiHomesend builds its JSON
                            // from them; the dialog closes at once and the outcome is shown by
                            // toast.
                            Title = et_title.getText().toString().toString();
                            SubTitle = et_subtitle.getText().toString().toString();
                            Description = et_description.getText().toString().toString();
                            watchurl = et_url.getText().toString().toString();
                            TestApiHomesend();
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });
    }



    /**
     * Loads the sub-folders of Constants.MatrialFolderIs with a GET request and hands them to
     * adapterExamList; it also owns pDialog, creating a new progress dialog on every call.
     */
    public void GetExamList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
            pDialog = new ProgressDialog(MaterialFolder.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query carries the device's ANDROID_ID, the parent folder id and the user id, with
        // the extra columns sent empty.
        Request request = new Request.Builder()
                .url(ResulExam+"deviceId=" + Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID) + "&excol1=&ParentFolderId="+Constants.MatrialFolderIs+"&UserId="+UserId+"&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                // OkHttp runs callbacks on a background thread, so the toast is posted to the UI
                // thread.
                MaterialFolder.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is stored in the shared responceapi field, and the UI runnable parses
                // that field rather than a local copy.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("DisplayList");
                                    // getString returns the JSON text of the DisplayList array, so
                                    // an empty array reads as "[]" and leaves the adapter
                                    // untouched; otherwise Gson maps the whole response onto
                                    // SubFoloder.
                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        SubFoloder addressBook = gson.fromJson(responceapi, new TypeToken<SubFoloder>() {
                                        }.getType());
                                        adapterExamList.addAll(addressBook.displayList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }
    /**
     * Shows the dialog only if it is not already up, so repeated calls do not stack; pDialog is
     * first assigned in GetExamList, which onCreate runs before anything calls these helpers.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    /**
     * Creates a sub-folder called Name under every parent id in Constants.ParentFolderMultipleID;
     * on "Success" it reloads the folder list, otherwise it toasts the server's Msg text.
     */
    public void InsertSubjcet() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Name goes through Uri.encode, so "A&B" is sent as "A%26B" and cannot split the query;
        // the parent ids are a comma-joined string such as "12,15", and Id is sent empty.
        Request request = new Request.Builder()
                .url(new URLs().UserInsertUpdate_Studymaterial_Foldername_Sub+"deviceId=" + Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID) + "&Id=&Name="+Uri.encode(Name)+"&ParentFolderId="+Constants.ParentFolderMultipleID+"&UserId="+UserId+"&excol1=&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The progress indicator is dismissed in both callbacks, and parsing waits for the
                // UI runnable.
                responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("Msg");
                                    if (Status.equals("Success")) {
                                        Toast.makeText(getApplicationContext(), "Success",Toast.LENGTH_LONG).show();
                                        GetExamList();
                                    }else{
                                        Toast.makeText(getApplicationContext(), ""+Status,Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    //**********************************************Study Material Upload**************************************************************
    public void TestApiHomesend() {
        new OkHttpClient();
        // Posts the upload as JSON on a client with 10-second connect and write timeouts and a
        // 120-second read timeout, leaving room for large Base64 bodies.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();

        showProgress("");
        // The body is built by string concatenation: the user-typed title, subtitle, description
        // and link go through JSONObject.quote, which adds the quotes and escapes, while ids, the
        // type and the Base64 data are placed raw between quotes.
        final String validis = "{\n" +
                " \n" +
                "      \"deviceId\": \""+Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)+"\",\n" +
                "      \"Id\": \"\",\n" +
                "      \"SchoolSectionYearID\": \""+SchoolSectionYearID+"\",\n" +
                "      \"ParentFolderId\": \""+Constants.MainInsertParentId+"\",\n" +
                "      \"Type\": \""+UploadTypes+"\",\n" +
                "      \"FolderId\": \""+FolderId+"\",\n" +
                "      \"Title\": "+JSONObject.quote(Title)+",\n" +
                "      \"SubTitle1\": "+JSONObject.quote(SubTitle)+",\n" +
                "      \"Description\": "+JSONObject.quote(Description)+",\n" +
                "      \"base64_Response\": \""+Constants.BIT64STting+"\",\n" +
                "      \"watchurl\": "+JSONObject.quote(watchurl)+",\n" +
                "      \"Insertby\": \""+UserId+"\",\n" +
                "      \"excol1\": \"\",\n" +
                "      \"excol2\": \"\",\n" +
                "      \"excol3\":\"\"\n" +
                " \n" +
                "}";


        // The request is sent with an X-Client-Type header of "Android" and a JSON media type.
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_Studymaterial)
                .post(RequestBody.create(MediaType.parse("application/json"), validis))
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("submithomeworkres", "fail");
                Log.e("submithomeworkres", "" + e);
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Parsing happens on the callback thread; only the toast and the follow-up calls
                // run on the UI thread.
                responceapi = response.body().string();
                dismissProgress();
                if (response.isSuccessful()) {
                    dismissProgress();
                    Log.e("submithomeworkres", validis);
                    Log.e("submithomeworkresTT", "" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(responceapi);
                        // Status is cleared before reading Msg; a response without Msg throws
                        // JSONException, which is caught, and no toast appears.
                        Status = "";
                        Status = jsonObject.getString("Msg");
                        Log.e("Status", Status);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After a successful upload the material list reloads and
                                // SendNotification runs, reading UploadTypes, STDNOTI and DIVNOTI
                                // as they stand at that moment.
                                if (Status.equals("Success")) {
                                    Toast.makeText(getApplicationContext(), "Success",Toast.LENGTH_LONG).show();
                                    DirectMatrials();
                                  SendNotification();
                                }else{
                                    Toast.makeText(getApplicationContext(), ""+Status,Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    //**********************************************STD LIst**************************************************************
    public void StdListApi() {
        // Fetches the parent-folder list and fills adapterStdListcomman; the request matches
        // StdListApiParent, and only the adapter receiving the rows differs.
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // StandardId and Div are sent empty, so filtering by standard is left to the adapter's
        // check against Constants.STDView.
        Request request = new Request.Builder()
                .url(ParentFolder+"deviceId=" + Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID) + "&SchoolsectionyearId="+SchoolSectionYearID+"&StandardId=&Div=&UserId="+UserId+"&excol1=&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A local final copy of the body is used here, so later responses cannot change
                // what this runnable parses.
                final String responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);

                                    if (!(jsonObject.getString("DisplayList").equals("[]"))) {
                                        Gson gson = new Gson();
                                        MatrialFolderSetGet addressBook = gson.fromJson(responceapi, new TypeToken<MatrialFolderSetGet>() {
                                        }.getType());
                                        adapterStdListcomman.addAll(addressBook.displayList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Same request as StdListApi, but the rows go to the multi-select adapterParentFolder used
     * when creating a sub-folder.
     */
    public void StdListApiParent() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            showProgress("");
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(ParentFolder+"deviceId=" + Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID) + "&SchoolsectionyearId="+SchoolSectionYearID+"&StandardId=&Div=&UserId="+UserId+"&excol1=&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);

                                    if (!(jsonObject.getString("DisplayList").equals("[]"))) {
                                        Gson gson = new Gson();
                                        MatrialFolderSetGet addressBook = gson.fromJson(responceapi, new TypeToken<MatrialFolderSetGet>() {
                                        }.getType());
                                        // The caller assigns adapterParentFolder just after
                                        // starting this request; the runnable runs later on the UI
                                        // thread, so it reaches that new adapter.
                                        adapterParentFolder.addAll(addressBook.displayList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Single-choice list of parent folders in the upload dialog; a row click fills the ids the
     * upload and the notification need.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<MatrialFolderSetGet.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        Animation animFadein;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        /**
         * Swaps in the given list reference and redraws every row.
         */
        public void addAll(List<MatrialFolderSetGet.DisplayList> persons) {
            PaperList = persons;
            notifyDataSetChanged();
        }
        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }
        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            // Rows read "name (standard-division)"; name "Maths", stdName "5" and division "A"
            // give "Maths (5-A)".
            holder.tv_class_name.setText(PaperList.get(position).name+" ("+PaperList.get(position).stdName+"-"+PaperList.get(position).division+")");
            // Only rows whose stdName equals Constants.STDView are shown; the rest stay in the
            // list but are hidden.
            if(Constants.STDView.equals(PaperList.get(position).stdName)) {
                holder.layout_std.setVisibility(View.VISIBLE);
            }else{
                holder.layout_std.setVisibility(View.GONE);
            }
            // Picking a row hides the list, resets i so the next tap reopens it, and clears the
            // sub-folder label.
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_standed.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);

                    // Stores the parent id for TestApiHomesend and the standard and division for
                    // SendNotification, all as strings through String.valueOf.
                    Constants.MainInsertParentId = String.valueOf(PaperList.get(position).id);
                    Constants.STDNOTI = String.valueOf(PaperList.get(position).standardId);
                    Constants.DIVNOTI = String.valueOf(PaperList.get(position).division);
                    i = 0;
                    tv_standed.setText(PaperList.get(position).name);
                    tv_folder_name.setText("");
                }
            });
        }
        @Override
        public int getItemCount() {
            return PaperList.size();
        }
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View v) {
                super(v);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }
//**********************************************Multiple select parent **************************************************************

    public class AdapterParentFolder extends RecyclerView.Adapter<AdapterParentFolder.MyViewHoldernew> {
        /**
         * Multi-select checkbox list of parent folders for the create-folder dialog; the selection
         * lives in the static Constants.ParentIds and ParentName, not in the adapter.
         */
        private List<MatrialFolderSetGet.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        Animation animFadein;

        public AdapterParentFolder(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<MatrialFolderSetGet.DisplayList> persons) {
            PaperList = persons;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_std, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            holder.chkAndroid.setText(PaperList.get(position).name + " (" + PaperList.get(position).stdName + "-" + PaperList.get(position).division + ")");
            // The old listener is removed before setChecked so that restoring a recycled row's
            // state cannot fire a handler bound to another position.
            holder.chkAndroid.setOnCheckedChangeListener(null);
            // The checked state is rebuilt from ParentIds by id string, so scrolling keeps ticks
            // in place.
            holder.chkAndroid.setChecked(Constants.ParentIds.contains("" + PaperList.get(position).id));
            holder.chkAndroid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking adds the row's id and name, unchecking removes them by value,
                    // keeping both collections in step.
                    if (isChecked) {
                        Constants.ParentIds.add("" + PaperList.get(position).id);
                        Constants.ParentName.add(PaperList.get(position).name);
                    } else {
                        Constants.ParentIds.remove("" + PaperList.get(position).id);
                        Constants.ParentName.remove(PaperList.get(position).name);
                    }
                    // After every change the label and Constants.ParentFolderMultipleID are
                    // rebuilt; with ids 3 and 7 ticked the id string is the two joined by a comma,
                    // such as "3,7", and with nothing ticked both become empty, which the submit
                    // check rejects.
                    String str1 = TextUtils.join(",", Constants.ParentName);
                    Log.e("List", "" + str1);
                    tv_parent_multiple_folder.setText(str1);
                    Constants.ParentFolderMultipleID = TextUtils.join(",", Constants.ParentIds);
                    Log.e("MultipeIdSTD", "" + Constants.ParentIds);
                }


            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            CheckBox chkAndroid;

            public MyViewHoldernew(View v) {
                super(v);
                chkAndroid = (CheckBox) v.findViewById(R.id.chkAndroid);
            }
        }
    }

    //**********************************************Folder Get**************************************************************
    public void GetExamList2() {
        // Runs the same sub-folder request as GetExamList but sends the rows to the folder picker
        // in the upload dialog, and toasts "Create Folder First" when the list is empty.
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
            showProgress("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(ResulExam+"deviceId=" + Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID) + "&excol1=&ParentFolderId="+Constants.MatrialFolderIs+"&UserId="+UserId+"&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("subfoloder", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapi = response.body().string();
                dismissProgress();
                Log.e("subfoloder", responceapi);
                // Logs the full request URL next to the response.
                Log.e("subfoloeeeeeder", ResulExam+"deviceId=" + Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID) + "&excol1=&ParentFolderId="+Constants.MatrialFolderIs+"&UserId="+UserId+"&excol2=&excol3=");
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("DisplayList");
                                    if (Status.equals("[]")) {
                                       Toast.makeText(getApplicationContext(),"Create Folder First",Toast.LENGTH_LONG).show();
                                    } else {
                                        Gson gson = new Gson();
                                        SubFoloder addressBook = gson.fromJson(responceapi, new TypeToken<SubFoloder>() {
                                        }.getType());
                                        adapterFoldeomman.addAll(addressBook.displayList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }
    /**
     * Single-choice sub-folder picker; unlike the parent list it shows every row.
     */
    public class AdapterFoldeomman extends RecyclerView.Adapter<AdapterFoldeomman.MyViewHoldernew> {
        private List<SubFoloder.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        Animation animFadein;

        public AdapterFoldeomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        public void addAll(List<SubFoloder.DisplayList> persons) {
            PaperList = persons;
            notifyDataSetChanged();
        }
        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }
        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {
            // Rows read "subFolderName (standard-division)".
            holder.tv_class_name.setText(PaperList.get(position).subFolderName+" ("+PaperList.get(position).stdName+"-"+PaperList.get(position).division+")");
            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_folder.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 20, 20);
                    FolderId = String.valueOf(PaperList.get(position).id);
                    folder = 0;
                    tv_folder_name.setText(PaperList.get(position).subFolderName);
                }
            });
        }
        @Override
        public int getItemCount() {
            return PaperList.size();
        }
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;

            public MyViewHoldernew(View v) {
                super(v);
                layout_std = itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    //*********************************************************Select Image*************************************************************
    public void selectImage(final List<String> list) {
        // Builds a chooser dialog from the given labels; a tap is matched on the label text, so
        // the caller's strings must be exactly "Take Photo", "Choose from Gallery" or "Cancel".
        View view = LayoutInflater.from(this).inflate(R.layout.category_dialog, null);
        ListView lv_photocategory_list = (ListView) view.findViewById(R.id.listview_category_list);
        SelectImageAdapter selectImageAdapter = new SelectImageAdapter(this);
        selectImageAdapter.addAll(list);
        lv_photocategory_list.setAdapter(selectImageAdapter);

        lv_photocategory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (list.get(position).equals("Take Photo")) {
                    alertDialog.dismiss();
                    // The camera writes the full picture to imageFilePath through a FileProvider
                    // URI, and onActivityResult then compresses that file under request code 1002.
                    File file = new File(imageFilePath);
                    Uri proversion = FileProvider.getUriForFile(MaterialFolder.this, "com.pelsator.schoolapp.school_management.adminApp.provider", file);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, proversion);
                    startActivityForResult(intent, REQUEST_CODE_CLICK_IMAGE);
                } else if (list.get(position).equals("Choose from Gallery")) {
                    // The gallery pick comes back as a content Uri in the result data and is
                    // handled under request code 1003.
                    alertDialog.dismiss();
                    File file = new File(imageFilePath);
                    Uri proversion = FileProvider.getUriForFile(MaterialFolder.this, "com.pelsator.schoolapp.school_management.adminApp.provider", file);
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, proversion);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_GALLERY_IMAGE);
                } else if (list.get(position).equals("Cancel")) {
                    alertDialog.dismiss();
                }


            }
        });
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setView(view);
        // alertDialog is assigned before any list tap can happen, so the item handler always finds
        // it; tapping outside does not close it.
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Encodes a bitmap as JPEG at quality 100 and returns it as Base64 text; a null bitmap, an
     * out-of-memory error or any other exception yields null.
     */
    public String getStringImage(Bitmap bm) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] imageBytes = byteArrayOutputStream.toByteArray();
            String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            return encodedImage;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Requests storage write permission only when it is not already granted, using request code 0.
     */
    public void check(){
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }
    /**
     * Both branches request the permission; the rationale branch also shows a toast explaining
     * why.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                /*
                    Explaining the user why he has to give storage permission
                */
            Toast.makeText(this, "Permission needed to save status images and videos",
                    Toast.LENGTH_SHORT).show();
        } else {
            //perform the request to grant permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /**
     * Request code 0 is the storage request; one permission was asked, so a grant shows as a
     * single entry, and a cancelled request's empty array falls to the denial toast. Other codes
     * go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Storage permission required\n" +
                        "to save pdf images & videos",Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Set once in onCreate and shared by the camera, gallery and compression steps.
     */
    public static String imageFilePath;
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    /**
     * Turns picker and camera results into Base64 in Constants.BIT64STting: 1002 is the camera,
     * 1003 the gallery, 1024 a list of picked files and 1114 a single picked Uri.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CLICK_IMAGE) {
            // The camera already wrote into imageFilePath, so the returned Intent is not needed.
            new ImageCompression().execute(imageFilePath);
        }
        else if (requestCode == REQUEST_CODE_GALLERY_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            final Uri filePath = data.getData();
            // Reads the DATA column of the picked image to get a file path, taking the first row.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(filePath, filePathColumn, null, null, null);
            cursor.moveToFirst();
            final String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();
            // onActivityResult already runs on the UI thread, so this runnable runs at once; the
            // gallery file is copied into imageFilePath so both image paths compress the same
            // file.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CommonUtilsAddMatrialImages.copyFile(picturePath, imageFilePath);
                        new ImageCompression().execute(imageFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Log.e("imageFilePathis", "" + imageFilePath);
        } else if (requestCode==1024) {
            if ( resultCode == RESULT_OK) {
                ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                Log.e("list",""+list);
                // Each pass clears the PDF Base64 and sets the name, so after the loop those
                // fields reflect the last file; BIT64STting changes only for a file within the
                // size limit.
                for (int i = 0; i < list.size(); i++) {
                    Constants.base64pdf="";
                    Constants.basepdfname="";
                    String path = list.get(i).getPath();
                    Constants.basepdfname = (list.get(i)).getName();
                    Log.e("path",""+path);
                    File file = new File(path);
                    Log.d("dpffilesizeeeeeee", "onActivityResult: " + file.length());
                    // The size in KB comes from whole-number division before widening to double:
                    // 1,500,000 bytes gives 1464.
                    double filekb = file.length() / 1024;
                    // A "Default_Size_PDF" preference in MB overrides the limits in Constants; "5"
                    // gives 5 MB and 5120 KB, and a non-numeric value makes Integer.parseInt throw
                    // NumberFormatException.
                    if(!Common.getPreferenceString(getApplicationContext(),"Default_Size_PDF","").equals("")) {
                        Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                        Constants.PdfMaximumSizeKB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "")) * 1024;
                    }
                    // The comparison is strict: with a 5120 KB limit a 5120 KB file passes and a
                    // 5121 KB file is rejected with a toast.
                    if (filekb > Constants.PdfMaximumSizeKB) {
                        Toast.makeText(this, "file size must be less than "+Constants.PdfMaximumSizeMB+" MB", Toast.LENGTH_LONG).show();
                    } else {
                        Log.d("dpffilesizeeeeeee", "onActivityResult: " + filekb);
                        File files = new File(path);
                        //******************************************************PDF Pick
                        FileInputStream fileInputStreamReader = null;
                        try {
                            fileInputStreamReader = new FileInputStream(files);
                            // The buffer is sized to the file length cast to int and filled by one
                            // read call.
                            byte[] bytes = new byte[(int) files.length()];
                            fileInputStreamReader.read(bytes);
                            fileInputStreamReader.close();
                            Log.e("messaggiomessaggio", android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP).toString());
                            Constants.base64pdf = Base64.encodeToString(bytes, Base64.DEFAULT);
                            Log.e("encodedImage", Constants.base64pdf);
                            // The Base64 text is empty only for a zero-byte file; then the PDF row
                            // is hidden and BIT64STting keeps its earlier value.
                            if (Constants.base64pdf.equals("")) {
                                layout_show_pdf.setVisibility(View.GONE);
                            } else {
                                layout_show_pdf.setVisibility(View.VISIBLE);
                                tv_name_pdf.setText(Constants.basepdfname);
                                // BIT64STting is what TestApiHomesend sends, so a PDF must reach
                                // this line to be uploaded.
                                Constants.BIT64STting = Constants.base64pdf;
                                tv_uplod_pdf.setText("Change PDF File");
                            }
                            //******************************************************PDF End
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }else if (requestCode==1114) {
            // Handles a single Uri turned into a file path by getPath; a null path stops with a
            // toast, and otherwise the same size check and encoding as the list branch run.
            if ( resultCode == RESULT_OK) {
                Constants.base64pdf="";
                Constants.basepdfname="";
                Uri uri = data.getData();
                String path = null;
                try {
                    path = getPath(this, uri);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                if (path == null) {
                    Toast.makeText(this, "Unable to read the selected file", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.e("path", "" + path);
                File fileAA = new File(path);
                Constants.basepdfname = fileAA.getName();
                Log.d("dpffilesizeeeeeee", "onActivityResult: " + fileAA.length());
                double filekb = fileAA.length() / 1024;
                if(!Common.getPreferenceString(getApplicationContext(),"Default_Size_PDF","").equals("")) {
                    Constants.PdfMaximumSizeMB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", ""));
                    Constants.PdfMaximumSizeKB = Integer.parseInt(Common.getPreferenceString(getApplicationContext(), "Default_Size_PDF", "")) * 1024;
                }
                // Same strict KB limit as the list branch, with the limits refreshed from the
                // preference first.
                if (filekb > Constants.PdfMaximumSizeKB) {
                    Toast.makeText(this, "file size must be less than "+Constants.PdfMaximumSizeMB+" MB", Toast.LENGTH_LONG).show();
                } else {
                Log.d("dpffilesizeeeeeee", "onActivityResult: " + filekb);
                File file = new File(path);
                //******************************************************PDF Pick
                FileInputStream fileInputStreamReader = null;
                try {
                    fileInputStreamReader = new FileInputStream(file);
                    byte[] bytes = new byte[(int) file.length()];
                    fileInputStreamReader.read(bytes);
                    fileInputStreamReader.close();
                    Log.e("messaggiomessaggio", android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP).toString());
                    Constants.base64pdf = Base64.encodeToString(bytes, Base64.DEFAULT);
                    Log.e("encodedImage", Constants.base64pdf);
                    if (Constants.base64pdf.equals("")) {
                        layout_show_pdf.setVisibility(View.GONE);
                    } else {
                        layout_show_pdf.setVisibility(View.VISIBLE);
                        tv_name_pdf.setText(Constants.basepdfname);
                        Constants.BIT64STting = Constants.base64pdf;
                        tv_uplod_pdf.setText("Change PDF File");
                    }
                    //******************************************************PDF End
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                }
            }
        }
    }
    /**
     * Compresses the image file off the UI thread, then shows a preview and stores its Base64 form
     * for upload.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // With no argument or a null path, nothing is compressed and null is handed to
            // onPostExecute.
            if (strings.length == 0 || strings[0] == null)
                return null;

            return CommonUtilsAddMatrialImages.compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // The compressed file is decoded twice: once for the preview and once for the bitmap
            // passed to getStringImage.
            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));
            File imgFile = new File(new File(imagePath).getAbsolutePath());
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(),
                    options);
            Constants.BIT64STting = getStringImage(bitmap);
            // Empty Base64 brings back the upload button and hides the preview; otherwise the
            // preview and the change and delete controls are shown.
            if (Constants.BIT64STting.equals("")) {
                tv_uplod_image.setVisibility(View.VISIBLE);
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
            } else {
                tv_uplod_image.setVisibility(View.GONE);
                layout_change_and_delete_image.setVisibility(View.VISIBLE);
                iv_image_homework.setVisibility(View.VISIBLE);
            }
        }
    }

//***************************************************Direct Matrials**********************************
    //*********************ListAPI*************************
    public void DirectMatrials() {
        // Loads the material list for Constants.MatrialFolderIs with isfolderwise=TRUE and
        // FolderType=SUB and other filters empty, filling diaractmatrial through
        // FolderTypesSetGet; it shows no progress dialog and only logs a failure.
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(UserDisplay_Studymaterial+"deviceId=" + Settings.Secure.getString(getActivity().getContentResolver(),
                        Settings.Secure.ANDROID_ID) + "&ParentFolderId="+Constants.MatrialFolderIs+"&FolderId=&Fromdate=&Todate=&SchoolSectionYearID="+SchoolSectionYearID+"&standardId=&Div=&StudentId=&UserId="+UserId+"&isfolderwise=TRUE&Type=&FolderType=SUB&excol1=&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("directmatrials", "fail");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapi = response.body().string();
                Log.e("directmatrials", responceapi);
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);

                                    // An empty DisplayList leaves the current rows in place, so
                                    // after an upload the list changes only when the server
                                    // returns items.
                                    if (!(jsonObject.getString("DisplayList").equals("[]"))) {
                                        Gson gson = new Gson();
                                        FolderTypesSetGet addressBook = gson.fromJson(responceapi, new TypeToken<FolderTypesSetGet>() {
                                        }.getType());
                                        diaractmatrial.addAll(addressBook.displayList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }
    /**
     * Asks the server to notify students of the standard and division picked for the upload,
     * passing the upload type; the reply is only logged.
     */
    public void SendNotification() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The fixed title contains a space; OkHttp's URL parser percent-encodes it when the
        // request is built.
        Request request = new Request.Builder()
                .url(Send_Notification_to_Students+"deviceId=" + Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID) + "&UserId="+UserId+"&Schoolsectionyearid=&StandardId="+Constants.STDNOTI+"&Div="+Constants.DIVNOTI+"&StudentId_list=&IsSendlogin_Student=TRUE&Title=Study Material&Message=Uploaded&Url=&Type="+UploadTypes+"&excol1=winstudymat&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("notofoactin", "fail");
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                 final String responceapi = response.body().string();
                Log.e("notofoactin", responceapi);
                response.isSuccessful();
            }
        });
    }
}
