/*
 * Fills three lists (description, image and PDF notes) from up to three web-service methods whose
 * names arrive as extras. onCreate reads the domain preference and the class filters into fields,
 * attaches an adapter to each RecyclerView, then calls GetList once per list with tag 1, 2 or 3.
 * The calls run independently, so the lists fill in whatever order the replies arrive. The tag
 * alone picks the model class that parses a body and the adapter that receives its displayList.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterDesNotesDaynamic;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterImgesNotesDynamic;
import com.pelsator.schoolapp.school_management.adminApp.adapter.AdapterPdfnotesDaynamic;
import com.pelsator.schoolapp.school_management.adminApp.model.DesNotesDaynamic;
import com.pelsator.schoolapp.school_management.adminApp.model.GetPdfDyanamic;
import com.pelsator.schoolapp.school_management.adminApp.model.GetimageDynamic;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A student's custom-menu page (extra "MenuText"): the description, image and PDF notes of the
 * methods named by extras "Api1", "Api2" and "Api3", for extras "StandardID" and "Division".
 */
public class DaynamicMenuList extends BaseActivity {
    AdapterDesNotesDaynamic adapterDes;
    AdapterImgesNotesDynamic adapterImage;
    AdapterPdfnotesDaynamic adapterPdf;
    /**
     * GetList builds its URL from these fields, so they must be set before the GetList calls in
     * onCreate. StandardID and Division are null when their extras are missing.
     */
    String Domain = "", StandardID = "", Division = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daynamic_menu_list);
        bindToolbar();
        setTitle(getIntent().getStringExtra("MenuText"));
        showEmptyOnly();
        showBack();
        Domain = Common.getPreferenceString(this, "Domain", "");
        StandardID = getIntent().getStringExtra("StandardID");
        Division = getIntent().getStringExtra("Division");

        adapterDes = new AdapterDesNotesDaynamic(this);
        adapterImage = new AdapterImgesNotesDynamic(this);
        adapterPdf = new AdapterPdfnotesDaynamic(this);
        setList(R.id.rv_des, adapterDes);
        setList(R.id.rv_image, adapterImage);
        setList(R.id.rv_pdf, adapterPdf);
        // A missing or empty method name makes GetList return at once, so that RecyclerView stays
        // empty.
        GetList(getIntent().getStringExtra("Api1"), 1);
        GetList(getIntent().getStringExtra("Api2"), 2);
        GetList(getIntent().getStringExtra("Api3"), 3);
    }

    /**
     * A one-column GridLayoutManager lays the items out as a single vertical list.
     */
    void setList(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
    }

    /**
     * which selects the target: 1 is description, 2 is image, and any other value is PDF.
     */
    public void GetList(final String api, final int which) {
        // The null test comes first because calling equals on a null name would throw.
        if (api == null || api.equals("")) {
            return;
        }
        Request request = new Request.Builder()
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/" + api + "?StandardID=" + StandardID + "&Division=" + Division)
                .get()
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged under the method name; the list keeps its current rows.
                Log.e(api, "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread and held in a final local so the UI
                // Runnable can use it.
                final String responceapi = response.body().string();
                Log.e(api, responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each model type exposes a displayList, which is appended (not
                            // replaced) to the matching adapter.
                            Gson gson = new Gson();
                            if (which == 1) {
                                adapterDes.addAll(gson.fromJson(responceapi, DesNotesDaynamic.class).displayList);
                            } else if (which == 2) {
                                adapterImage.addAll(gson.fromJson(responceapi, GetimageDynamic.class).displayList);
                            } else {
                                // Tag 3, and any value other than 1 or 2, ends up here.
                                adapterPdf.addAll(gson.fromJson(responceapi, GetPdfDyanamic.class).displayList);
                            }
                        }
                    });
                }
            }
        });
    }
}
