/*
 * Shows the notes stored for the saved school-section-year and page as a one-column list, where
 * each row is an image, a PDF or an HTML description, and lets the user open or delete each row.
 * onCreateView reads Domain and SchoolSectionYearID from preferences, starts GetExamList and
 * attaches an AdapterNoteDes. GetExamList parses the response on the UI thread and passes its
 * display list to the adapter. A row's delete icon stores that row's id in the fragment's Deleteid
 * field and calls DeleteApi, which reloads the list when it succeeds. The responceapi and Status
 * fields are shared by both network callbacks, so each call overwrites what the other last stored.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.PdfViewUrlActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDaynamicNotes;
import com.pelsator.schoolapp.school_management.adminApp.activity.AddPDfDaynamicMenu;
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

public class NotePDF extends Fragment {
    TextView tv_add, tv_std_select;
    /**
     * responceapi keeps the raw body of whichever request answered last. Deleteid is written by a
     * row's delete click and read when DeleteApi builds its query.
     */
    String responceapi = "", Status = "", Domain = "", Deleteid = "";
    private ProgressDialog pDialog;
    /**
     * PDFFilenamesave is set when a PDF row is tapped and is later passed to DownloadFile as the
     * target file name.
     */
    String SchoolSectionYearID = "", id = "", PDFFilenamesave = "";
    AdapterNoteDes adapterTimeTable;
    AlertDialog alertDialog;
    RecyclerView rv_exam_list;
    /**
     * Created lazily by showProgress and used only by the delete flow, separately from pDialog.
     */
    AsyncProgressDialog ad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_pd, container, false);

        // These values must be read before GetExamList runs, because the request URL is built from
        // Domain and SchoolSectionYearID.
        Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        SchoolSectionYearID = Common.getPreferenceString(getActivity(), "SchoolSectionYearID", "");
        id = Common.getPreferenceString(getActivity(), "id", "");
        tv_add = view.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fades the button from 20% to full opacity over 300 ms as press feedback.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_add.setAlpha(1.0F);
                tv_add.startAnimation(buttonClick);

                Intent intent = new Intent(getActivity(), AddPDfDaynamicMenu.class);
                startActivity(intent);
                // Finishing the host activity means Back from the add screen cannot return here.
                // The list is fetched again only when this fragment is created again.
                getActivity().finish();
            }
        });

        // Calling this before the adapter exists works because the response is posted to the UI
        // thread and only runs after onCreateView has returned and adapterTimeTable has been
        // assigned.
        GetExamList();
        rv_exam_list = view.findViewById(R.id.rv_exam_list);
        adapterTimeTable = new AdapterNoteDes(getActivity());
        // A span count of 1 turns the grid into a single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterTimeTable);
        return view;
    }

    /**
     * Fetches the note list with an asynchronous GET and fills adapterTimeTable. The progress
     * dialog stays up until the request fails or answers.
     */
    public void GetExamList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("", "");
            // The dialog is built before the request is enqueued so that hidepDialog in either
            // callback always finds a non-null pDialog.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The section-year id and Constants.PageName travel as query parameters. The request has
        // no body.
        Request request = new Request.Builder().url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_DynamicMenuNotes?Schoolsectionyearid=" + SchoolSectionYearID + "&Page=" + Constants.PageName).get().build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp lets a response body be read only once, so the text is kept in a field
                // that the UI-thread runnable reads.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam", responceapi.toString());
                Log.e("responceexam1", "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_DynamicMenuNotes?Schoolsectionyearid=" + SchoolSectionYearID + "&Page=" + Constants.PageName);
                // On a non-2xx status the dialog is still dismissed, but the list keeps whatever
                // it showed before.
                if (response.isSuccessful()) {
                    try {
                        // The adapter may only be changed on the main thread, so parsing and
                        // addAll are posted there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString returns the array as text, so comparing it with
                                    // "[]" skips parsing an empty list and leaves the current
                                    // rows. If the key is missing, a JSONException is caught below
                                    // and nothing changes.
                                    Status = jsonObject.getString("DisplayList");
                                    if (!Status.equals("[]")) {
                                        // Gson maps the whole response onto GetDaynamicNotes, and
                                        // its displayList then replaces the adapter's rows.
                                        GetDaynamicNotes getDaynamicNotes = new Gson().fromJson(responceapi.toString(), new TypeToken<GetDaynamicNotes>() {
                                        }.getType());
                                        adapterTimeTable.addAll(getDaynamicNotes.displayList);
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
     * Shows the dialog only if it is not already showing, so repeated calls do not stack dialogs.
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
     * Binds each note row to the item_time layout and chooses the icon and tap action from the
     * row's type ("Image", "PDF" or "Description"). It also holds helpers that save a PDF under
     * the public Documents/SchoolManagment folder and open it through a FileProvider URI.
     */
    public class AdapterNoteDes extends RecyclerView.Adapter<AdapterNoteDes.MyViewHolder> {
        private Activity activity;
        private LayoutInflater layoutInflater;
        String LanguageFont;
        /**
         * Starts empty so that getItemCount returns 0 until the first response arrives.
         */
        private List<GetDaynamicNotes.DisplayList> PaperList = new ArrayList<>();
        private ProgressDialog pDialog;
        private String product_id;
        Animation animFadein;

        public AdapterNoteDes(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDaynamicNotes.DisplayList> list) {
            // Keeps the caller's list reference instead of copying it, then redraws every row.
            PaperList = list;
            notifyDataSetChanged();
        }

        @Override
        public AdapterNoteDes.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);
            // A new dialog is made for every holder created. The field ends up holding the most
            // recent one, which is the dialog that hidepDialog dismisses.
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            return new AdapterNoteDes.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // A type other than the three handled values leaves the image and tap-area visibility
            // as the recycled holder last had them.
            if (PaperList.get(position).type.equals("Image")) {
                // Image rows load their thumbnail with Glide, show a placeholder while it loads,
                // and hide the tap area.
                Glide.with(activity).load(PaperList.get(position).image).placeholder(R.drawable.loading).into(holder.iv_images);
                holder.layout_today_events.setVisibility(View.GONE);
            } else if (PaperList.get(position).type.equals("PDF")) {
                // Clearing Glide cancels any load still pending on this recycled holder, so a late
                // image cannot overwrite the PDF icon.
                Glide.clear(holder.iv_images);
                holder.iv_images.setImageDrawable(null);
                holder.iv_images.setBackgroundResource(R.drawable.pdf_page);
                holder.layout_today_events.setVisibility(View.VISIBLE);
                // The edit icon is hidden only for PDF rows.
                holder.iv_edit.setVisibility(View.GONE);
            } else if (PaperList.get(position).type.equals("Description")) {
                Glide.clear(holder.iv_images);
                holder.iv_images.setImageDrawable(null);
                holder.iv_images.setBackgroundResource(R.drawable.ic_novi_book);
                holder.layout_today_events.setVisibility(View.GONE);
            }

            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            holder.iv_del_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured when the row is bound. Deleteid is a fragment field, so
                    // the DeleteApi call below deletes exactly this row's id.
                    String t1 = (PaperList.get(position).name);
                    Deleteid = String.valueOf(PaperList.get(position).id);
                    new AlertDialog.Builder(activity).setTitle("Are you sure want to " + t1 + " Delete?").setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DeleteApi();
                        }
                    }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
            });
            holder.tv_titel.setText(PaperList.get(position).name);
            holder.tv_date.setText(PaperList.get(position).date);
            // For example, stdName "5" and division "A" give "STD:5(A)".
            holder.tv_std.setText("STD:"+PaperList.get(position).stdName+"("+PaperList.get(position).division+")");

            holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Image rows open ZoomImages and pass the image URL as the "image" extra.
                    if (PaperList.get(position).type.equals("Image")) {
                        Intent intent = new Intent(activity, ZoomImages.class);
                        intent.putExtra("image", PaperList.get(position).image);
                        activity.startActivity(intent);
                    } else if (PaperList.get(position).type.equals("PDF")) {
                        PDFFilenamesave = (PaperList.get(position).pDFFile);
                        try {
                            // The cast needs the host to be a BaseActivity. A ClassCastException
                            // or a failed launch falls into the catch, which opens
                            // PdfViewUrlActivity with the same URL.
                            boolean isAppInstalled = ((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs");
                            if (isAppInstalled) {
                                Intent appIntent = new Intent(Intent.ACTION_VIEW);
                                // The remote Pdfurl is handed straight to the external app.
                                // Nothing is downloaded on this path.
                                appIntent.setDataAndType(Uri.parse(PaperList.get(position).Pdfurl), "application/pdf");
                                appIntent.setPackage("com.google.android.apps.docs");
                                activity.startActivity(appIntent);
                            } else {
                                Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                                intent.putExtra("pdfUrl", PaperList.get(position).Pdfurl);
                                activity.startActivity(intent);
                            }
                        } catch (Exception e) {
                            Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                            intent.putExtra("pdfUrl", PaperList.get(position).Pdfurl);
                            activity.startActivity(intent);
                        }
                        Log.e("kjfkdjfldkf", PaperList.get(position).Pdfurl);

                    } else if (PaperList.get(position).type.equals("Description")) {

                        // Description rows show the name as the dialog title and render the
                        // description HTML in the dialog's WebView.
                        String title = PaperList.get(position).name;
                        String psp = PaperList.get(position).description;
                        final MaterialDialog todayDialog = new MaterialDialog.Builder(activity)
                                .title(title)
                                .customView(R.layout.today_event_dialog, true)
                                .positiveText(R.string.agree)
                                .show();
                        View convertView = todayDialog.getCustomView();
                        WebView webViewdiscrip = (WebView) convertView.findViewById(R.id.web_discrip);
                        // With no base URL, the description string is loaded as UTF-8 HTML text.
                        webViewdiscrip.loadDataWithBaseURL(null, psp, "text/html", "utf-8", null);

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public void showpDialog() {
            if (!pDialog.isShowing())
                pDialog.show();
        }

        private void hidepDialog() {
            if (pDialog.isShowing())
                pDialog.dismiss();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_titel, tv_std, tv_date;
            ImageView iv_images, iv_del_image, iv_edit;
            LinearLayout layout_today_events;

            public MyViewHolder(View view) {
                super(view);
                tv_titel = view.findViewById(R.id.tv_titel);
                tv_date = view.findViewById(R.id.tv_date);
                iv_images = view.findViewById(R.id.iv_images);
                layout_today_events = view.findViewById(R.id.layout_today_events);
                iv_del_image = view.findViewById(R.id.iv_del_image);
                iv_edit = view.findViewById(R.id.iv_edit);
                tv_std = view.findViewById(R.id.tv_std);
            }
        }

        /**
         * Uses PDFFilenamesave as the file name, so a PDF row must have been tapped first to set
         * it.
         */
        public void download(String pathurl) {
            new DownloadFile().execute(pathurl, PDFFilenamesave);
            Log.e("imgPath", pathurl);
            Log.e("imgPath2", pathurl);
        }

        private class DownloadFile extends AsyncTask<String, Void, Void> {
            @Override
            protected Void doInBackground(String... strings) {
                String fileUrl = strings[0];
                String fileName = strings[1];
                // Uses the public Documents directory. The result of mkdir is ignored, so an
                // existing folder is fine.
                String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
                File folder = new File(extStorageDirectory, "SchoolManagment");
                folder.mkdir();
                File pdfFile = new File(folder, fileName);
                // Stops without downloading when the file name resolves outside the folder, for
                // example "../x.pdf".
                if (!isInsideFolder(folder, pdfFile)) {
                    return null;
                }
                try {
                    // createNewFile returns false when the file already exists. The
                    // FileOutputStream opened later truncates it anyway.
                    pdfFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                DownloadFile(fileUrl, pdfFile);

                return null;
            }

            /**
             * Appending the separator stops a sibling folder such as "SchoolManagmentOld" from
             * passing the prefix test.
             */
            private boolean isInsideFolder(File folder, File file) {
                try {
                    String folderPath = folder.getCanonicalPath() + File.separator;
                    return file.getCanonicalPath().startsWith(folderPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        /**
         * Streams the URL into the file in 1 KB chunks. The nested finally blocks close the input,
         * disconnect and close the output even when a read fails. Any exception, including an
         * error status thrown by getInputStream, is printed and skips showPdf.
         */
        public void DownloadFile(String fileUrl, File directory) {
            try {
                FileOutputStream fos = new FileOutputStream(directory);
                HttpURLConnection urlConnection = null;
                InputStream inputStream = null;
                try {
                    URL pathURL = new URL(fileUrl);
                    urlConnection = (HttpURLConnection) pathURL.openConnection();
                    urlConnection.connect();
                    inputStream = urlConnection.getInputStream();
                    byte[] buffer = new byte[1024];

                    int len = 0;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((len = inputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } finally {
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                        fos.close();
                    }
                }
                // Runs only after the whole body has been written and every stream is closed.
                showPdf(directory);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Rebuilds the path from the folder and the file's name. getUriForFile throws unless the
         * provider authority is configured to cover that path.
         */
        public void showPdf(File directory) {
            hidepDialog();
            File file = new File(Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_DOCUMENTS) + "/" + "SchoolManagment" + "/" + directory.getName());
            Uri path = FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider", file);

            Log.e("path", "" + path);

            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The read grant lets the receiving viewer open the content URI.
            pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            pdfOpenintent.setDataAndType(path, "application/pdf");
            // When no installed app handles PDFs, the exception is ignored and nothing is shown.
            try {
                activity.startActivity(pdfOpenintent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }


    /**
     * Deletes the note whose id is in Deleteid through a GET request and shows the server's status
     * text as a toast.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject1 = new JSONObject();
        try {
            showProgress("");
            jsonObject1.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDelete_DynamicMenuNotes?Id=" + Deleteid + "&Page=" + Constants.PageName).get().build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                Log.e("deleteres", responceapi.toString());
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status = jsonObject.getString("UserDelete_Notes");
                                    Toast.makeText(getActivity(), "" + Status, Toast.LENGTH_LONG).show();
                                    // Only this exact text counts as success. The list is then
                                    // fetched again and the adapter is replaced with a new, empty
                                    // one.
                                    if (Status.equals("Success...!!!")) {
                                        GetExamList();

                                        // GetExamList reads adapterTimeTable only when its
                                        // response arrives, after this runnable has finished, so
                                        // the reloaded rows go into this new adapter.
                                        adapterTimeTable = new AdapterNoteDes(getActivity());
                                        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                                        rv_exam_list.setLayoutManager(mLayoutManager);
                                        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                                        rv_exam_list.setAdapter(adapterTimeTable);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Dismisses only when a dialog was created, and any exception from dismiss is only printed.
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

    public void showProgress(String name) {
        try {
            // A new dialog is obtained only when none exists or the last one is hidden, so
            // repeated calls do not stack.
            if (ad == null || !ad.isShowing()) {
                ad = AsyncProgressDialog.getInstant(getActivity());
                ad.show(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no active network, and true while it is connected or still
     * connecting.
     */
    public boolean isConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
