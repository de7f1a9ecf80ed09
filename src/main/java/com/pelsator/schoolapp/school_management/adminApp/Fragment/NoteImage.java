/*
 * Loads a list of notes (images, PDFs or HTML descriptions) from a web service for the stored
 * school section year and page, and shows them in a single-column RecyclerView. onCreateView reads
 * the server domain and IDs from preferences and starts GetExamList. GetExamList parses the JSON
 * reply with Gson on the UI thread and hands the rows to the adapter. Each row opens a zoomed
 * image, a PDF viewer or an HTML dialog, and the add and edit buttons move to AddDyanaicImge.
 * Deletion passes the chosen row's id through the fragment field Deleteid to DeleteApi, which
 * reloads the list on success. The adapter also holds helpers that save a PDF under the public
 * Documents folder and open it through a FileProvider URI.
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
import com.pelsator.schoolapp.school_management.adminApp.activity.AddDyanaicImge;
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

/**
 * Fragment fields are shared across the adapter and the network callbacks; responceapi is written
 * on an OkHttp worker thread and read later in a runnable posted to the UI thread, and Status is
 * reused for both the list and delete replies.
 */
public class NoteImage extends Fragment {
    AdapterNoteDes adapterTimeTable;
    private ProgressDialog pDialog;
    RecyclerView rv_exam_list;
    TextView tv_std_select, tv_add;
    String responceapi = "";
    String Status = "";
    String Domain = "";
    /**
     * Set by a row's delete button just before DeleteApi runs, which reads it to build the delete
     * URL.
     */
    String Deleteid = "";
    String SchoolSectionYearID = "";
    String id = "";
    AlertDialog alertDialog;
    /**
     * Holds the server file name of the last PDF row tapped, which download later uses as the
     * local file name.
     */
    String PDFFilenamesave = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_image, container, false);


        // Domain, SchoolSectionYearID and id default to empty strings when no preference is
        // stored, so the request URLs are still built but point at an empty host or an empty ID.
        Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        SchoolSectionYearID = Common.getPreferenceString(getActivity(), "SchoolSectionYearID", "");
        id = Common.getPreferenceString(getActivity(), "id", "");


        tv_add = (TextView) view.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fade from 0.2 to full alpha over 300 ms is only visual feedback; the screen
                // change happens at once.
                AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);
                buttonClick.setDuration(300);
                tv_add.setAlpha(1.0F);
                tv_add.startAnimation(buttonClick);

                Intent i = new Intent(getActivity(), AddDyanaicImge.class);
                startActivity(i);
                // The host activity is closed after starting the add screen, so this list is not
                // kept on the back stack.
                NoteImage.this.getActivity().finish();

            }
        });
        // The request is started before the adapter exists, which still works because the reply is
        // handled in a runnable posted to the UI thread, and that only runs after onCreateView has
        // returned and assigned adapterTimeTable.
        GetExamList();

        rv_exam_list = (RecyclerView) view.findViewById(R.id.rv_exam_list);
        adapterTimeTable = new AdapterNoteDes(getActivity());
        // A grid with a span count of 1 lays the rows out as a plain vertical list.
        RecyclerView.LayoutManager mLayoutManager5 = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(mLayoutManager5);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterTimeTable);


        return view;
    }

    /**
     * Binds each row to a GetDaynamicNotes.DisplayList item and chooses the row's look and click
     * action from the item's type string: "Image", "PDF" or "Description".
     */
    public class AdapterNoteDes extends RecyclerView.Adapter<AdapterNoteDes.MyViewHolder> {
        String LanguageFont;
        private List<GetDaynamicNotes.DisplayList> PaperList = new ArrayList<>();
        Animation animFadein;
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;
        private ProgressDialog pDialog;

        public AdapterNoteDes(Activity activity) {

            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);


        }

        /**
         * Replaces the list reference instead of copying it, so later changes to the caller's list
         * show up here after the next notify.
         */
        public void addAll(List<GetDaynamicNotes.DisplayList> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();

        }

public class MyViewHolder extends RecyclerView.ViewHolder {
    TextView tv_titel, tv_date, tv_std;
    ImageView iv_images, iv_edit, iv_del_image;
    LinearLayout layout_today_events;

    public MyViewHolder(View view) {
        super(view);
        tv_titel = (TextView) view.findViewById(R.id.tv_titel);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        iv_images = (ImageView) view.findViewById(R.id.iv_images);
        layout_today_events = (LinearLayout) view.findViewById(R.id.layout_today_events);
        iv_del_image = (ImageView) view.findViewById(R.id.iv_del_image);
        iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
        tv_std = (TextView) view.findViewById(R.id.tv_std);
    }
}


@Override
public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);
    // A new ProgressDialog replaces the adapter's dialog each time a holder is created, so
    // showpDialog and hidepDialog act only on the most recently made one.
    pDialog = new ProgressDialog(activity);
    pDialog.setMessage("Please wait...");
    pDialog.setCancelable(true);
    return new MyViewHolder(itemView);
}

@Override
public void onBindViewHolder(final MyViewHolder holder, final int position) {

    // The edit button is reset to visible first because recycled holders may still have it hidden
    // from an earlier PDF row.
    holder.iv_edit.setVisibility(View.VISIBLE);
    // Types other than the three handled here leave the image and visibility as the recycled
    // holder last had them.
    if (PaperList.get(position).type.equals("Image")) {
        Glide.with(activity).load(PaperList.get(position).image).placeholder(R.drawable.loading)
                .into(holder.iv_images);
        holder.layout_today_events.setVisibility(View.VISIBLE);

    } else if (PaperList.get(position).type.equals("PDF")) {
        // Clearing the Glide target stops a pending image load for a recycled holder from drawing
        // over the PDF placeholder.
        Glide.clear(holder.iv_images);
        holder.iv_images.setImageDrawable(null);
        holder.iv_images.setBackgroundResource(R.drawable.pdf_page);
        // PDF rows hide the events layout and the edit button.
        holder.layout_today_events.setVisibility(View.GONE);
        holder.iv_edit.setVisibility(View.GONE);

    } else if (PaperList.get(position).type.equals("Description")) {
        Glide.clear(holder.iv_images);
        holder.iv_images.setImageDrawable(null);
        holder.iv_images.setBackgroundResource(R.drawable.ic_novi_book);
        holder.layout_today_events.setVisibility(View.GONE);
    }


    // position is captured at bind time, so each listener reads the item that was at that index
    // when the row was bound.
    holder.iv_edit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String Date = PaperList.get(position).date;
            String std = PaperList.get(position).stdName;
            String id = String.valueOf(PaperList.get(position).id);
            String div = PaperList.get(position).division;
            String name = PaperList.get(position).name;
            String stdid = PaperList.get(position).standardID;
            String image = PaperList.get(position).image;


            // The extras carry the item's fields so AddDyanaicImge can prefill an edit of this
            // note; the id is sent as a String.
            Intent intent = new Intent(activity, AddDyanaicImge.class);
            intent.putExtra("Date", Date);
            intent.putExtra("std", std);
            intent.putExtra("id", id);
            intent.putExtra("div", div);
            intent.putExtra("name", name);
            intent.putExtra("image", image);
            intent.putExtra("stdid", stdid);
            activity.startActivity(intent);
            // Like the add button, editing finishes the host activity.
            activity.finish();

        }
    });

    holder.iv_del_image.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String name = PaperList.get(position).name;
            // Stored in the fragment field instead of being passed as an argument, because
            // DeleteApi takes no parameters and reads Deleteid.
            Deleteid = String.valueOf(PaperList.get(position).id);

            new AlertDialog.Builder(activity)
                    .setTitle("Are you sure want to " + name + " Delete?")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DeleteApi();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();

        }
    });

    holder.tv_titel.setText(PaperList.get(position).name);
    holder.tv_date.setText(PaperList.get(position).date);
    // For example, stdName "5" and division "A" give "STD:5(A)".
    holder.tv_std.setText("STD:" + PaperList.get(position).stdName + "(" + PaperList.get(position).division + ")");
    holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (PaperList.get(position).type.equals("Image")) {
                Intent intent = new Intent(activity, ZoomImages.class);
                intent.putExtra("image", PaperList.get(position).image);
                activity.startActivity(intent);
            } else if (PaperList.get(position).type.equals("PDF")) {
                // Remembered for download, even though the branches below open the remote Pdfurl
                // directly.
                PDFFilenamesave = PaperList.get(position).pDFFile;
                try {
                    // Prefer Google Drive for viewing the PDF, otherwise use the in-app viewer
                    if (((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(PaperList.get(position).Pdfurl), "application/pdf");
                        intent.setPackage("com.google.android.apps.docs");
                        activity.startActivity(intent);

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


                String dialogTitle = PaperList.get(position).name;
                String dialogContent = PaperList.get(position).description;

                // The dialog is shown first so that getCustomView returns the inflated
                // today_event_dialog layout that holds the WebView.
                MaterialDialog dialog = new MaterialDialog.Builder(activity)
                        .title(dialogTitle)
                        .customView(R.layout.today_event_dialog, true)
                        .positiveText(R.string.agree)
                        .show();


                WebView webView = ((WebView) dialog.getCustomView().findViewById(R.id.web_discrip));
                // A null base URL means any relative links in the HTML description have nothing to
                // resolve against.
                webView.loadDataWithBaseURL(null, dialogContent, "text/html", "utf-8", null);

            }
        }
    });

}

@Override
public int getItemCount() {
    return PaperList.size();
}

/**
 * These helpers act on the adapter's own pDialog, which shadows the fragment's pDialog of the same
 * name.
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
 * Starts the background download with the given URL and the last PDF file name set by a row tap;
 * the two values arrive in doInBackground as strings[0] and strings[1].
 */
public void download(String imgPath) {
    new DownloadFile().execute(imgPath, PDFFilenamesave);
    Log.e("imgPath", imgPath);
    Log.e("imgPath2", imgPath);

}

/**
 * Streams the response body into the given file in 1024-byte chunks until read returns -1, then
 * opens it with showPdf. Any exception is only printed, so showPdf is skipped when the download
 * fails.
 */
public void DownloadFile(String fileURL, File directory) {
    FileOutputStream f = null;
    HttpURLConnection c = null;
    InputStream in = null;
    try {
        f = new FileOutputStream(directory);
        URL u = new URL(fileURL);
        c = (HttpURLConnection) u.openConnection();
        c.connect();
        in = c.getInputStream();

        byte[] buffer = new byte[1024];
        int len1 = 0;
        while ((len1 = in.read(buffer)) > 0) {
            f.write(buffer, 0, len1);
        }
        // The stream is closed before showPdf so all bytes are written before a viewer opens the
        // file; the later close in finally has no further effect on an already closed
        // FileOutputStream.
        f.close();
        showPdf(directory);
    } catch (Exception e) {
        e.printStackTrace();
    } finally {
        try {
            if (in != null)
                in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (f != null)
                f.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (c != null)
            c.disconnect();
    }
}

/**
 * Rebuilds the path from the Documents folder, SchoolManagment and the file's name, so it matches
 * where DownloadFile's AsyncTask saved it. The FileProvider authority string must match a provider
 * the app registers, or getUriForFile fails.
 */
public void showPdf(File directory) {
    hidepDialog();

    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/SchoolManagment/" + directory.getName());
    Uri uri = FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider", file);
    Log.e("path", uri + "");
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // The read grant lets the chosen PDF viewer open the content URI without storage permission of
    // its own.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.setDataAndType(uri, "application/pdf");
    try {
        activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {

    }
}

/**
 * Runs off the UI thread: it makes the SchoolManagment folder under public Documents, checks the
 * target name, creates the file and calls the adapter's DownloadFile method with the URL and that
 * file.
 */
private class DownloadFile extends AsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... strings) {
        String fileUrl = strings[0];
        String fileName = strings[1];
        String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
        File folder = new File(extStorageDirectory, "SchoolManagment");
        // mkdir makes only the last folder level and simply returns false if it already exists.
        folder.mkdir();
        File pdfFile = new File(folder, fileName);
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            // A name is kept only if its canonical path stays inside the folder; "notes.pdf"
            // resolves to …/SchoolManagment/notes.pdf and passes, while "../x.pdf" resolves to
            // …/Documents/x.pdf and is rejected without downloading.
            if (!pdfFile.getCanonicalPath().startsWith(folderPath)) {
                Log.e("imgPath", "Invalid file name: " + fileName);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // A failure here is only printed; FileOutputStream creates the file anyway when it
            // opens it.
            pdfFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        DownloadFile(fileUrl, pdfFile);
        return null;
    }
}
}

    /**
     * Fetches the notes with a GET request that carries the section year ID and
     * Constants.PageName, showing a fresh progress dialog while the call is queued.
     */
    public void GetExamList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            // A new dialog is made on each call, so the fragment's showpDialog and hidepDialog
            // always act on the one for the latest request.
            pDialog = new ProgressDialog(getActivity());
            // Showing progress dialog before making http
            // request
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_DynamicMenuNotes?Schoolsectionyearid=" + SchoolSectionYearID + "&Page=" + Constants.PageName)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp worker thread and kept in the shared field
                // for the UI runnable.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam", responceapi);
                Log.e("responceexam1", "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_DynamicMenuNotes?Schoolsectionyearid=" + SchoolSectionYearID + "&Page=" + Constants.PageName);
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString returns the JSON text of the DisplayList array, so
                                    // an empty array reads as "[]" and the adapter keeps whatever
                                    // rows it already holds.
                                    Status = jsonObject.getString("DisplayList");

                                    if (!Status.equals("[]")) {
                                        // The whole reply is mapped onto GetDaynamicNotes, and its
                                        // displayList becomes the adapter's data.
                                        GetDaynamicNotes resObjOrder = new Gson().fromJson(responceapi, new TypeToken<GetDaynamicNotes>() {
                                        }.getType());

                                        // adapterTimeTable is read when the runnable runs, so
                                        // after a delete it points at the new adapter that
                                        // DeleteApi installed.
                                        adapterTimeTable.addAll(resObjOrder.displayList);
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
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Sends the delete request for Deleteid and Constants.PageName, using AsyncProgressDialog
     * instead of pDialog.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            showProgress("");
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDelete_DynamicMenuNotes?Id=" + Deleteid + "&Page=" + Constants.PageName)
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
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();

                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // The server's delete message is shown as a toast whatever it
                                    // says; only the exact text "Success...!!!" triggers a reload.
                                    Status = jsonObject.getString("UserDelete_Notes");

                                    Toast.makeText(getActivity(), "" + Status, Toast.LENGTH_LONG).show();

                                    if (Status.equals("Success...!!!")) {
                                        // The reload is queued first and a new empty adapter is
                                        // set right away on the UI thread; the reply runnable is
                                        // posted later, so the fresh list fills this new adapter.
                                        GetExamList();

                                        adapterTimeTable = new AdapterNoteDes(getActivity());
                                        RecyclerView.LayoutManager mLayoutManager5 = new GridLayoutManager(getActivity(), 1);
                                        rv_exam_list.setLayoutManager(mLayoutManager5);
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
     * Created lazily by showProgress and stays null until the first call.
     */
    AsyncProgressDialog ad;

    /**
     * Does nothing before the first showProgress call, and any error from dismissing is only
     * printed.
     */
    public void dismissProgress() {

        try {
            if (ad != null)
                ad.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * When a dialog is already showing, it is reused and msg is ignored; otherwise a new instance
     * is taken from AsyncProgressDialog.getInstant and shown.
     */
    public void showProgress(String msg) {
        try {
            if (ad != null && ad.isShowing()) {
                return;
            } else {
                ad = AsyncProgressDialog.getInstant(getActivity());
                ad.show(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * A network that is still connecting also counts as connected; with no active network this
     * returns false.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


}
