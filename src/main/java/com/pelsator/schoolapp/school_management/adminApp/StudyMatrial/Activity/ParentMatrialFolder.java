/*
 * Loads the folder list for the class given by the intent from the school domain's web service and
 * shows the folder names in a ListView. Tapping a row stores that folder's id, name and standard
 * name in static Constants fields and starts MaterialFolder. GetFolders runs the request on an
 * OkHttp thread and swaps the parsed list into folders on the UI thread. The click handler indexes
 * that same list, so row positions and folders stay aligned. Until a load succeeds, folders is
 * empty and the list has no rows to tap.
 */
package com.pelsator.schoolapp.school_management.adminApp.StudyMatrial.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.MatrialFolderSetGet;
import com.pelsator.schoolapp.school_management.adminApp.activity.MaterialFolder;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The study-material folders of one student's class (extras "StandardID", "Division"); a folder
 * opens its sub-folders in MaterialFolder, as MainFolderStudayMatrilas does.
 */
public class ParentMatrialFolder extends BaseActivity {
    ListView lv_folders;
    /**
     * Replaced whole on each successful load; index i matches row i of the adapter built from it.
     */
    List<MatrialFolderSetGet.DisplayList> folders = new ArrayList<>();
    String responceapi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_matrial_folder);
        bindToolbar();
        setTitle("Study Material");
        showEmptyOnly();
        showBack();

        lv_folders = (ListView) findViewById(R.id.lv_folders);
        lv_folders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These static fields are written before startActivity, so they hold this folder's
                // values when MaterialFolder starts; a later tap overwrites them.
                Constants.MatrialFolderIs = String.valueOf(folders.get(position).id);
                Constants.NameFolderParent = folders.get(position).name;
                Constants.STDView = folders.get(position).stdName;
                startActivity(new Intent(ParentMatrialFolder.this, MaterialFolder.class));
            }
        });
        // A missing extra is concatenated into the query as the text "null".
        GetFolders(getIntent().getStringExtra("StandardID"), getIntent().getStringExtra("Division"));
    }

    public void GetFolders(String StandardID, String Division) {
        showProgress("");
        // The URL is built by plain concatenation from saved preferences (domain, school section
        // year, user id), the device's ANDROID_ID and the two arguments; the excol parameters are
        // sent empty.
        Request request = new Request.Builder()
                .url("http://" + Common.getPreferenceString(this, "Domain", "") + "/webservice/WebServiceAndroid.asmx/UserDisplay_Studymaterial_Foldername_Parent?deviceId="
                        + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)
                        + "&SchoolsectionyearId=" + Common.getPreferenceString(this, "SchoolSectionYearID", "")
                        + "&StandardId=" + StandardID + "&Div=" + Division
                        + "&UserId=" + Common.getPreferenceString(this, "id", "") + "&excol1=&excol2=&excol3=")
                .get()
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread and kept in responceapi for the
                // runnable posted to the UI thread.
                responceapi = response.body().string();
                Log.e("Foldername_Parent", responceapi);
                dismissProgress();
                // A non-2xx response is logged but leaves the list unchanged.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Views may only be touched on the UI thread, so parsing and adapter
                            // setup happen in the posted runnable.
                            folders = new Gson().fromJson(responceapi, MatrialFolderSetGet.class).displayList;
                            // names is built in the same order as folders, so a clicked position
                            // maps back to its folder.
                            List<String> names = new ArrayList<>();
                            for (MatrialFolderSetGet.DisplayList folder : folders) {
                                names.add(folder.name);
                            }
                            lv_folders.setAdapter(new ArrayAdapter<>(ParentMatrialFolder.this, android.R.layout.simple_list_item_1, names));
                        }
                    });
                }
            }
        });
    }
}
