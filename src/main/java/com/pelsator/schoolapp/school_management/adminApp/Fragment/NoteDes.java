/*
 * Fetches the notes for the current school-section-year from a web service and lists them as
 * image, PDF or text cards, each with edit, delete and open actions. onCreateView reads Domain and
 * SchoolSectionYearID from preferences, then GetExamList runs a GET on an OkHttp worker thread and
 * hands the parsed list to AdapterNoteDes on the UI thread. A delete tap in the adapter stores the
 * row id in the fragment's Deleteid field and, after confirmation, calls DeleteApi, which on the
 * exact reply "Success...!!!" fetches again and swaps in a fresh adapter. The inner adapter shares
 * Deleteid and PDFFilenamesave with the fragment, and both network callbacks write responceapi and
 * Status.
 */
package com.pelsator.schoolapp.school_management.adminApp.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.PdfViewUrlActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDaynamicNotes;
import com.pelsator.schoolapp.school_management.adminApp.activity.AddDesNote;
import com.pelsator.schoolapp.school_management.adminApp.activity.FullDialogPage;
import com.pelsator.schoolapp.school_management.adminApp.activity.UpdateNoteDes;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteDes extends Fragment {
    RecyclerView rv_exam_list;
    TextView tv_add,tv_std_select;
    String  responceapi="", Status = "",Domain = "",Deleteid="",SchoolSectionYearID = "",id = "",PDFFilenamesave = "";
    private ProgressDialog pDialog;
    AlertDialog alertDialog;
    AdapterNoteDes adapterTimeTable;
    AsyncProgressDialog ad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_note_des, container, false);

        // These preference values are read once per view creation and concatenated into every
        // request URL; a missing key yields the empty default.
        Domain= Common.getPreferenceString(getActivity(),"Domain","");
        SchoolSectionYearID=Common.getPreferenceString(getActivity(),"SchoolSectionYearID","");
        id= Common.getPreferenceString(getActivity(),"id","");

        tv_add = (TextView)view.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation fadeIn = new AlphaAnimation(0.2f, 1.0f);
                fadeIn.setDuration(300);
                tv_add.setAlpha(1.0f);
                tv_add.startAnimation(fadeIn);

                Intent intent = new Intent(getActivity(), AddDesNote.class);
                startActivity(intent);
                // The host activity is finished right after AddDesNote starts, so Back from the
                // add screen does not return to this instance.
                getActivity().finish();
            }
        });

        // The list is requested before the adapter exists, which works because the response is
        // applied in a runnable posted to the main thread, and that cannot run until this method
        // returns and adapterTimeTable is assigned.
        GetExamList();
        rv_exam_list = (RecyclerView)view.findViewById(R.id.rv_exam_list);
        adapterTimeTable = new AdapterNoteDes(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(manager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterTimeTable);
        return view;
    }

    public void GetExamList()
    {
        OkHttpClient client = new OkHttpClient();
        final JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("", "");
            // Each call builds a new ProgressDialog into pDialog, so hidepDialog only ever
            // dismisses the one from the latest request.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Query values are joined into the URL as they are, with Constants.PageName selecting the
        // page whose notes are listed.
        Request request = new Request.Builder()
                .url("http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_DynamicMenuNotes?Schoolsectionyearid="+SchoolSectionYearID+"&Page="+Constants.PageName)
                .get()
                .build();

        // enqueue returns at once; both callbacks run on an OkHttp worker thread, which is why
        // adapter updates below go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                // On a network failure only the dialog is closed; the adapter keeps whatever it
                // showed before.
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a final local that the UI
                // runnable can capture.
                final String body = response.body().string();
                responceapi = body;
                // The dialog is closed before the status check so it also closes for non-2xx
                // responses, which are otherwise ignored.
                hidepDialog();

                Log.e("responceexam", responceapi);
                Log.e("responceexam1", "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_DynamicMenuNotes?Schoolsectionyearid="+SchoolSectionYearID+"&Page="+Constants.PageName);

                // check for success or failure
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject childJSONObject1 = new JSONObject(body);

                                    // DisplayList is read as text, so an empty array comes back as
                                    // "[]" and skips parsing; for example {"DisplayList":[]}
                                    // leaves the adapter's previous items in place. A missing key
                                    // throws JSONException, which is only printed.
                                    Status = childJSONObject1.getString("DisplayList");

                                    if(!Status.equals("[]"))
                                    {
                                        Gson gson = new Gson();
                                        // Gson maps the whole body onto GetDaynamicNotes in one
                                        // pass, separately from the JSONObject check above.
                                        GetDaynamicNotes mainB = gson.fromJson(body,
                                                new TypeToken<GetDaynamicNotes>() {
                                                }.getType());

                                        // addAll replaces the adapter's list rather than
                                        // appending, so a refetch never duplicates rows.
                                        adapterTimeTable.addAll(mainB.displayList);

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

    public void showpDialog() {
        // The isShowing check lets this be called repeatedly without stacking dialogs.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Deletes the note whose id is currently in Deleteid, so Deleteid must be set before the call,
     * as the adapter's delete click does. Uses the AsyncProgressDialog ad rather than pDialog.
     */
    public void DeleteApi(){
        OkHttpClient client = new OkHttpClient();

        final JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDelete_DynamicMenuNotes?Id="
                        + Deleteid + "&Page=" + Constants.PageName)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                responceapi = body;

                Log.e("deleteres", responceapi);

                // Progress is dismissed before the success check so it closes whatever the HTTP
                // status.
                dismissProgress();
                // check for success or failure
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject childJSONObject = new JSONObject(body);
                                    // The server's UserDelete_Notes text is shown as a toast as
                                    // is; only the exact string "Success...!!!" triggers the
                                    // refresh.
                                    Status = childJSONObject.getString("UserDelete_Notes");
                                    Toast.makeText(getActivity(),"" + Status,Toast.LENGTH_LONG).show();
                                    if (Status.equals("Success...!!!")) {
                                        // The refetch completes later, on its own callback, and
                                        // writes into whatever adapterTimeTable holds then, which
                                        // is the new adapter set just below.
                                        GetExamList();

                                        // A new, empty adapter is installed so the deleted row
                                        // disappears even when the refetched list is "[]", since
                                        // GetExamList skips addAll in that case and would leave
                                        // the old rows showing.
                                        adapterTimeTable = new AdapterNoteDes(getActivity());
                                        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
                                        rv_exam_list.setLayoutManager(manager);
                                        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                                        rv_exam_list.setAdapter(adapterTimeTable);
                                    }

                                } catch (JSONException e){
                                    e.printStackTrace();
                                }}
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Safe to call before showProgress has ever run because of the null check; any dismiss error
     * is printed and swallowed.
     */
    public void dismissProgress() {
        try {
            if (ad != null) {
                ad.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early while a dialog is already up, so overlapping calls share one dialog; otherwise
     * a new one comes from AsyncProgressDialog.getInstant.
     */
    public void showProgress(String title){
        try {
            if (ad!=null && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(getActivity());
            ad.show(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A non-static inner class, so its listeners can write the fragment's Deleteid and
     * PDFFilenamesave and call DeleteApi and startActivity directly.
     */
    public class AdapterNoteDes extends RecyclerView.Adapter<AdapterNoteDes.MyViewHolder> {
        Animation animFadein;
        private String product_id;

        /**
         * Starts empty, so the list shows zero rows until addAll supplies data.
         */
        private List<GetDaynamicNotes.DisplayList> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        String LanguageFont;
        private Activity activity;
        /**
         * Separate from the fragment's pDialog; only the adapter's own showpDialog, hidepDialog
         * and showPdf use it.
         */
        private ProgressDialog pDialog;

        public AdapterNoteDes(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDaynamicNotes.DisplayList> PaperList) {
            // The caller's list object is kept by reference, and notifyDataSetChanged redraws
            // every row because no per-item change is known.
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);
            // A new dialog is created for every holder, so pDialog always refers to the most
            // recently created one, which must exist before showpDialog or hidepDialog runs.
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);

            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Reset to visible on each bind because a recycled holder may still have it hidden by
            // the PDF branch below.
            holder.iv_edit.setVisibility(View.VISIBLE);
            // The type must match "Image", "PDF" or "Description" exactly; any other value leaves
            // the icon and visibilities as the recycled holder last had them.
            if (PaperList.get(position).type.equals("Image")){
                Glide.with(activity)
                        .load(PaperList.get(position).image)
                        .placeholder(R.drawable.loading)
                        .into(holder.iv_images);
                holder.layout_today_events.setVisibility(View.GONE);
            }else if (PaperList.get(position).type.equals("PDF")){
                // Clearing cancels any pending Glide load into this recycled view, so an image
                // meant for an earlier row cannot overwrite the PDF icon.
                Glide.clear(holder.iv_images);
                holder.iv_images.setImageDrawable(null);
                holder.iv_images.setBackgroundResource(R.drawable.pdf_page);
                holder.layout_today_events.setVisibility(View.GONE);
                holder.iv_edit.setVisibility(View.GONE);
            }else if (PaperList.get(position).type.equals("Description")){
                Glide.clear(holder.iv_images);
                holder.iv_images.setImageDrawable(null);
                holder.iv_images.setBackgroundResource(R.drawable.ic_novi_book);
                // The tappable details area is shown only for Description rows; Image and PDF rows
                // hide it.
                holder.layout_today_events.setVisibility(View.VISIBLE);
            }

            // Listeners are reassigned on every bind, so each captures the position of the row it
            // is currently bound to.
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String date =PaperList.get(position).date;
                    String std =PaperList.get(position).stdName;
                    // The id is converted with String.valueOf, so whatever type the model holds
                    // travels as text in the extra.
                    String id = String.valueOf(PaperList.get(position).id);
                    String div =PaperList.get(position).division;
                    String name =PaperList.get(position).name;
                    String des =PaperList.get(position).description;
                    String sid =PaperList.get(position).standardID;

                    Intent intent1 = new Intent(activity,UpdateNoteDes.class);
                    intent1.putExtra("Date",date);
                    intent1.putExtra("std",std);
                    intent1.putExtra("id",id);
                    intent1.putExtra("div",div);
                    intent1.putExtra("name",name);
                    intent1.putExtra("des",des);
                    intent1.putExtra("StandardID",sid);
                    activity.startActivity(intent1);
                }
            });

            // Deleteid is written as soon as the icon is tapped, before confirmation; the OK
            // button then calls DeleteApi, which reads that field.
            holder.iv_del_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String img = PaperList.get(position).name;

                    Deleteid=String.valueOf(PaperList.get(position).id);

                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    // The row's name is placed inside the confirmation title so the user sees
                    // which note will go.
                    alert.setTitle("Are you sure want to " + img + " Delete?");
                    alert.setPositiveButton("ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    DeleteApi();
                                }
                            });

                    alert.setNegativeButton("cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    alert.show();
                }
            });

            holder.tv_titel.setText(PaperList.get(position).name);
            holder.tv_date.setText(PaperList.get(position).date);
            // Builds the class label from standard and division, e.g. stdName "5" and division "A"
            // give "STD:5(A)".
            holder.tv_std.setText("STD:"+PaperList.get(position).stdName+"("+PaperList.get(position).division+")");

            holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PaperList.get(position).type.equals("Image")) {
                        Intent intent = new Intent(activity,ZoomImages.class);
                        intent.putExtra("image", PaperList.get(position).image);
                        activity.startActivity(intent);
                    }else if (PaperList.get(position).type.equals("PDF")){
                        // The PDF's file name is stored on the fragment for download, which passes
                        // it to DownloadFile as the local file name.
                        PDFFilenamesave = PaperList.get(position).pDFFile;
                        try{
                            // Opens the URL in the app named here when appInstalledOrNot reports
                            // it installed, otherwise in PdfViewUrlActivity; any exception,
                            // including a cast failure if the host is not a BaseActivity or no
                            // matching activity, falls back to PdfViewUrlActivity.
                            if (((BaseActivity)activity).appInstalledOrNot(activity,"com.google.android.apps.docs")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(PaperList.get(position).Pdfurl), "application/pdf");
                                intent.setPackage("com.google.android.apps.docs");
                                activity.startActivity(intent);
                            }
                            else {
                                Intent intent = new Intent(activity,PdfViewUrlActivity.class);
                                intent.putExtra("pdfUrl", PaperList.get(position).Pdfurl);
                                activity.startActivity(intent);
                            }
                        }catch (Exception e){
                            Intent intent = new Intent(activity,PdfViewUrlActivity.class);
                            intent.putExtra("pdfUrl", PaperList.get(position).Pdfurl);
                            activity.startActivity(intent);
                        }

                        Log.e("kjfkdjfldkf",PaperList.get(position).Pdfurl);
                    }else if (PaperList.get(position).type.equals("Description")){
                        // Description notes open full-screen with title and text; this branch
                        // launches through the fragment's startActivity, unlike the others.
                        Intent intent = new Intent(activity, FullDialogPage.class);
                        intent.putExtra("title", PaperList.get(position).name);
                        intent.putExtra("des", PaperList.get(position).description);
                        startActivity(intent);
                    } }
            });
        }
        @Override
        public int getItemCount() {
            // Counts the current list, which is zero before the first successful fetch.
            return PaperList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_titel,tv_date,tv_std;
            ImageView iv_images,iv_del_image,iv_edit;
            LinearLayout layout_today_events;

            /**
             * Views are looked up once per holder so binding only sets data and listeners.
             */
            public MyViewHolder(View itemView) {
                super(itemView);

                tv_titel =(TextView)itemView.findViewById(R.id.tv_titel);
                tv_date=(TextView)itemView.findViewById(R.id.tv_date);
                iv_images=(ImageView) itemView.findViewById(R.id.iv_images);
                layout_today_events = (LinearLayout)itemView.findViewById(R.id.layout_today_events);
                iv_del_image=(ImageView) itemView. findViewById(R.id.iv_del_image);
                iv_edit=(ImageView) itemView. findViewById(R.id.iv_edit);
                tv_std=(TextView)itemView.findViewById(R.id.tv_std);
            }
        }

        public void showpDialog() {
            if (!pDialog.isShowing())
                pDialog.show();
        }
        private void hidepDialog() {
            if (pDialog.isShowing())
                pDialog.dismiss();
        }

        /**
         * Background Async Task to download file
         */
        public void download(String imgPath) {
            // Starts the background download with the URL and the file name last stored in
            // PDFFilenamesave, so a PDF row must have been tapped first for the name to be set.
            new DownloadFile().execute(imgPath,PDFFilenamesave);
            Log.e("imgPath", imgPath);
            Log.e("imgPath2", imgPath);
        }

        /**
         * Runs the blocking network and file work off the main thread; it returns no result and
         * reports nothing back.
         */
        private class DownloadFile extends AsyncTask<String, Void, Void> {
            @Override
            protected Void doInBackground(String... strings) {
                String fileUrl = strings[0];
                String fileName = strings[1];
                // The target is Documents/SchoolManagment/<fileName> in public external storage;
                // mkdir creates only that one level and its result is ignored, and createNewFile
                // failures are printed only.
                String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
                File folder = new File(extStorageDirectory, "SchoolManagment");
                folder.mkdir();
                File pdfFile = new File(folder, fileName);
                try {
                    pdfFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                DownloadFile(fileUrl, pdfFile);
                return null;
            }
        }

        /**
         * Streams the response body into the given file and then opens it with showPdf; any
         * exception is printed and skips showPdf.
         */
        public void DownloadFile(String fileURL, File directory) {
            FileOutputStream f = null;
            InputStream in = null;
            HttpURLConnection c = null;
            try {
                f = new FileOutputStream(directory);
                URL u = new URL(fileURL);
                c = (HttpURLConnection) u.openConnection();
                c.connect();
                in = c.getInputStream();
                byte[] buffer = new byte[1024];
                int len1 = 0;
                // Copies in 1 KB chunks until read returns -1; a 2500-byte file is written as
                // 1024, 1024 and 452 bytes.
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                }
                // Closed before showPdf so the viewer sees a fully flushed file; the second close
                // in finally then does nothing.
                f.close();
                showPdf(directory);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Each stream is closed in its own try so a failure closing one still closes
                    // the other and disconnects.
                    if (in != null) in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (f != null) f.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (c != null) c.disconnect();
            }
        }

        /**
         * Rebuilds the path from the file's name in the same Documents/SchoolManagment folder that
         * DownloadFile writes to, so both must keep that folder name in step.
         */
        public void showPdf(File file) {
            hidepDialog();
            File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/SchoolManagment/" + file.getName());
            // FileProvider turns the file into a content URI; the authority must match a provider
            // declared for the app whose paths cover this folder, or getUriForFile throws.
            Uri path = FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider", file1);
            Log.e("path", "" + path);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The read grant lets the receiving viewer open the content URI, which it could not
            // read otherwise.
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.setDataAndType(path, "application/pdf");
            try {
                // If no app handles PDFs, ActivityNotFoundException is caught and nothing is
                // shown.
                activity.startActivity(pdfIntent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    public boolean isConnected() {
        // True only when there is an active network that is connected or connecting; no active
        // network gives false.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

}
