/*
 * Shows the study-material entries for the folder, class and division held in static Constants
 * fields. onCreateView reads the domain, user id and section-year id from preferences, asks for
 * storage write permission if it is not yet granted, starts GetExamList and attaches an
 * AdapterMaiMatiral. The response is parsed with Gson into FolderTypesSetGet, and its list goes to
 * the adapter on the UI thread. The permission result is only reported with a toast.
 */
package com.pelsator.schoolapp.school_management.adminApp.Fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterMaiMatiral;
import com.pelsator.schoolapp.school_management.adminApp.model.FolderTypesSetGet;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MatrialFile extends Fragment {
    RecyclerView rv_exam_list;
    AdapterMaiMatiral adapterTimeTable;
    /**
     * Base URL of the material endpoint; it ends in "?" so GetExamList appends the query directly.
     */
    String ResulExam = "";
    String UserId = "";
    String SchoolSectionYearID = "";
    private ProgressDialog pDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matrial_file, container, false);
        String Domian = Common.getPreferenceString(getActivity(),"Domain","");
        ResulExam = "http://"+Domian+"/webservice/WebServiceAndroid.asmx/UserDisplay_Studymaterial?";
        UserId = Common.getPreferenceString(getActivity(),"id","");
        SchoolSectionYearID = Common.getPreferenceString(getActivity(),"SchoolSectionYearID","");
        check();
        // Runs before the adapter exists; the result is applied in a runnable posted to the main
        // thread, which runs after onCreateView returns. It also creates pDialog.
        GetExamList();
        rv_exam_list = (RecyclerView)view.findViewById(R.id.rv_exam_list);
        adapterTimeTable = new AdapterMaiMatiral(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(gridLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterTimeTable);

        return view;
    }



    /**
     * Requests the material list with a GET carrying the device's ANDROID_ID, the folder ids,
     * class and division from Constants, the stored user and section-year ids, and
     * FolderType=SUBCHILD. It sends the date, student and extra-column parameters as blanks. It
     * creates a back-cancelable progress dialog for the request.
     */
    public void GetExamList() {
        OkHttpClient client = new OkHttpClient();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("","");
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The values are concatenated without URL encoding, so each one goes into the query
        // exactly as stored.
        Request request = new Request.Builder().url(ResulExam+"deviceId="+Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID)+"&ParentFolderId="+Constants.MatrialFolderIs+"&FolderId="+Constants.SubFoloderID+
                "&Fromdate=&Todate=&SchoolSectionYearID="+SchoolSectionYearID+"&standardId="+Constants.STDIDD+"&Div="+Constants.DIVIDD+"&StudentId=&UserId="+UserId+"&isfolderwise=&Type=&FolderType=SUBCHILD&excol1=&excol2=&excol3=").get().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("matrialall","fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                hidepDialog();

                Log.e("matrialall",responceapi);
                if (response.isSuccessful()) {
                    try {
                        // OkHttp calls back on a background thread, so the adapter update is
                        // posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(responceapi);
                                    String Status = jsonObject1.getString("DisplayList");
                                    // An empty "[]" list leaves the adapter with whatever it
                                    // already holds.
                                    if (Status.equals("[]")) {
                                    }
                                    else {

                                        FolderTypesSetGet folderTypesSetGet = new Gson().fromJson(responceapi,new TypeToken<FolderTypesSetGet>(){}.getType());
                                        adapterTimeTable.addAll(folderTypesSetGet.displayList);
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
     * Request code 0 ties the permission result back to this request in
     * onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSION_CODE = 0;
    public void check() {
        // Checking if permission is not granted
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }
    private void requestStoragePermission() {

        // If the user denied the permission before, the request is repeated together with a toast
        // that explains why it is needed.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
            Toast.makeText(getActivity(), "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();
            return;
        }



        //And finally ask for the permission
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    /**
     * Handles only code 0. Exactly one granted result counts as success because one permission was
     * requested, and other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Displaying a toast
                Toast.makeText(getActivity(), "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(getActivity(), "Storage permission required\nto save pdf images & videos", Toast.LENGTH_SHORT).show();
            }
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Relies on pDialog from GetExamList; the guard avoids showing it twice.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
