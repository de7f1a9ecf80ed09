/*
 * Shows the timetable entries (images, PDFs or HTML descriptions) for one standard and division
 * and lets the user switch standard and division, delete an entry, or open the add screen. The
 * standard ID, standard name and division are kept in preferences, so a choice outlasts the
 * fragment. Picking a standard writes its ID and opens the division dialog; GetDivAPI then reads
 * that ID back and fills the division list. Picking a division stores it and reloads the timetable
 * through GetExamList. Each OkHttp callback posts its parsing to the UI thread, which then fills
 * the adapter currently held in the matching field.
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.activity.AddPDFtimeTable;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.model.GetTimetable;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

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
 * Callbacks, dialogs and the three inner adapters all share this fragment's fields, so one field
 * can be written by a tap and read later by a network callback.
 */
public class PDFTimeTable extends Fragment {
    RecyclerView rv_exam_list;
    AdapterTimeTable adapterTimeTable;
    private ProgressDialog pDialog;
    /**
     * Raw body of the most recent timetable or delete response; both callbacks overwrite it.
     */
    String responceapi = "";
    /**
     * Reused for the "DisplayList" text of a timetable response and the "UserDelete_Notes" text of
     * a delete response.
     */
    String Status = "";
    String Domain = "";
    /**
     * Set by the delete tap on a row and read by DeleteApi, which takes no parameter, so it always
     * refers to the last row whose delete icon was tapped.
     */
    String Deleteid = "";
    /**
     * Read from preferences in onCreateView and again at the start of GetDivAPI; a standard tap
     * writes only the preference, so this field catches up when the division request starts.
     */
    String STDID, STDName;
    /**
     * Holds the standard dialog created by the latest SelectStadardDialog call; its close button
     * and row taps dismiss whichever instance is stored here.
     */
    AlertDialog alertDialog;
    AlertDialog alertDialogDivition;
    TextView tv_std_select;
    LinearLayout layout_std;
    /**
     * One progress dialog shared by DeleteApi and GetDivAPI through showProgress and
     * dismissProgress.
     */
    AsyncProgressDialog ad;
    String SchoolSectionYearID = "";
    String id = "";
    /**
     * Division sent in the timetable URL; while it is empty onCreateView skips the first fetch.
     */
    String DIVMAIN = "";
    String Division;
    TextView tv_add_pdf;
    String StandardID;
    String responceapiDiv = "";
    String StatusGpDiv = "";
    /**
     * Standard name from the last standard row tapped in this fragment, used for the label once a
     * division is picked.
     */
    String TempStd = "";
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdftime_table, container, false);
        // Every value falls back to an empty string when no preference has been saved.
        Domain = Common.getPreferenceString(getActivity(), "Domain", "");
        STDID = Common.getPreferenceString(getActivity(), "STDID", "");
        STDName = Common.getPreferenceString(getActivity(), "STDName", "");
        DIVMAIN = Common.getPreferenceString(getActivity(), "Divmain", "");
        SchoolSectionYearID = Common.getPreferenceString(getActivity(), "SchoolSectionYearID", "");
        id = Common.getPreferenceString(getActivity(), "id", "");


        tv_std_select = (TextView) view.findViewById(R.id.tv_std_select);
        // For a stored name "5" and division "A" the label reads "5-(Div:A)"; with nothing stored
        // it reads "-(Div:)".
        tv_std_select.setText(STDName + "-(Div:" + DIVMAIN + ")");
        layout_std = (LinearLayout) view.findViewById(R.id.layout_std);
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });
        // With no stored standard the picker opens at once, and its close button reopens it for as
        // long as STDID stays empty.
        if (STDID.equals("")) {
            SelectStadardDialog();
        }
        if (!DIVMAIN.equals("")) {
            // The fetch starts before adapterTimeTable is created below. Its result is handled
            // through runOnUiThread from the OkHttp thread, which posts to the main queue, so it
            // runs only after onCreateView returns and the adapter field is set.
            GetExamList();
        }

        rv_exam_list = (RecyclerView) view.findViewById(R.id.rv_exam_list);
        adapterTimeTable = new AdapterTimeTable(getActivity());
        // A span count of 1 lays the entries out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(manager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterTimeTable);
        tv_add_pdf = (TextView) view.findViewById(R.id.tv_add_pdf);
        tv_add_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_add_pdf.setAlpha(1.0f);
                tv_add_pdf.startAnimation(alphaAnimation);
                // Both shared PDF values are emptied before every launch of the add screen, so
                // values left from an earlier pick are discarded.
                Constants.base64pdf = "";
                Constants.basepdfname = "";
                Intent intent = new Intent(getActivity(), AddPDFtimeTable.class);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Requests the timetable for STDID and DIVMAIN, shows a progress dialog while waiting, and on
     * a successful reply replaces the rows of the adapter held in adapterTimeTable at the time the
     * reply is handled.
     */
    public void GetExamList() {


        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            // A new dialog is built on every call and stored in pDialog, so the hide in the
            // callback closes the one from the latest call.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query string is plain concatenation: STDID "12" and DIVMAIN "B" give
        // "...UserDisplay_Timetable?standardid=12&div=B".
        String Url = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Timetable?standardid=" + STDID + "&div=" + DIVMAIN;
        Request request = new Request.Builder()
                .url(Url)
                .get()
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not the main
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a final local for the UI-thread
                // runnable.
                final String body = response.body().string();
                responceapi = body;
                hidepDialog();
                Log.e("httpyy", "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Timetable?standardid=" + STDID + "&div=" + Division
                );
                Log.e("responceexam", responceapi);

                // An unsuccessful status only logs the body and changes nothing on screen.
                if (response.isSuccessful()) {

                    try {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    // getString renders a JSON array as text, so an empty list
                                    // compares equal to "[]". In that case the adapter keeps its
                                    // previous rows, which is why callers that change the
                                    // selection install a fresh, empty adapter after calling this
                                    // method.
                                    Status = jsonObject.getString("DisplayList");
                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        GetTimetable setgetToday = gson.fromJson(body, new TypeToken<GetTimetable>() {
                                        }.getType());
                                        // addAll replaces the adapter's list with the parsed one
                                        // and rebinds everything.
                                        adapterTimeTable.addAll(setgetToday.displayList);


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
     * Needs pDialog to have been built by GetExamList first.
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
     * Binds each timetable entry to an item_time row, choosing icon, visibility and tap actions
     * from the entry's type string ("Image", "PDF" or "Description").
     */
    public class AdapterTimeTable extends RecyclerView.Adapter<AdapterTimeTable.MyViewHolder> {
        String LanguageFont;
        private List<GetTimetable.DisplayList> PaperList = new ArrayList<>();
        private Activity activity;
        private String product_id;
        private LayoutInflater layoutInflater;
        Animation animFadein;
        /**
         * Separate from the fragment's own pDialog; used only by showPdf and the helper methods of
         * this adapter.
         */
        private ProgressDialog pDialog;

        public AdapterTimeTable(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        @Override
        public AdapterTimeTable.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);
            // This is the only place pDialog is assigned, so showpDialog, hidepDialog and showPdf
            // need at least one row to have been created first. Each new holder replaces it.
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            return new AdapterTimeTable.MyViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(final AdapterTimeTable.MyViewHolder holder, final int position) {
            // Type strings are matched exactly; an entry with any other type keeps whatever icon
            // and visibility the recycled holder last had.
            if (PaperList.get(position).type.equals("Image")) {
                Glide.with(activity)
                        .load(PaperList.get(position).image)
                        .placeholder(R.drawable.loading)
                        .into(holder.iv_images);
                // layout_today_events is the tap target for opening an entry; here it is visible
                // only for PDF rows.
                holder.layout_today_events.setVisibility(View.GONE);
            } else if (PaperList.get(position).type.equals("PDF")) {
                holder.iv_images.setImageDrawable(null);
                holder.iv_images.setBackgroundResource(R.drawable.pdf_page);
                holder.layout_today_events.setVisibility(View.VISIBLE);
                // iv_edit is hidden for PDF rows and is not made visible again by any branch, so a
                // recycled holder keeps it hidden.
                holder.iv_edit.setVisibility(View.GONE);

            } else if (PaperList.get(position).type.equals("Description")) {
                holder.iv_images.setBackgroundResource(R.drawable.ic_novi_book);
                holder.layout_today_events.setVisibility(View.GONE);

            }

            // Edit only shows a toast.
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "Edit", Toast.LENGTH_SHORT).show();
                }
            });
            holder.iv_del_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound; the tap reads PaperList at that
                    // index when it happens.
                    String Delete = PaperList.get(position).name;
                    Deleteid = String.valueOf(PaperList.get(position).id);
                    // Only the "ok" button reaches DeleteApi, which reads Deleteid as set just
                    // above.
                    new AlertDialog.Builder(activity)
                            .setTitle("Are you sure want to " + Delete + " Delete?")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    DeleteApi();

                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Do nothing.
                                }
                            }).show();
                }
            });

            holder.tv_titel.setText(PaperList.get(position).name);
            holder.tv_date.setText(PaperList.get(position).date);
            holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PaperList.get(position).type.equals("Image")) {
                        Intent intent = new Intent(activity, ZoomImages.class);
                        intent.putExtra("image", PaperList.get(position).image);
                        activity.startActivity(intent);
                    } else if (PaperList.get(position).type.equals("PDF")) {
                        try {
                            // If activity is not a BaseActivity the cast throws, and the catch
                            // below falls back to PdfViewUrlActivity, just as it does when no
                            // activity accepts the view intent.
                            if (((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs")) {

                                Uri myUri = Uri.parse(PaperList.get(position).pDFFile);
                                Intent intentUrl = new Intent(Intent.ACTION_VIEW);
                                intentUrl.setDataAndType(myUri, "application/pdf");
                                // setPackage limits the intent to the one app whose installation
                                // was just checked.
                                intentUrl.setPackage("com.google.android.apps.docs");
                                activity.startActivity(intentUrl);

                            } else {
                                Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                                intent.putExtra("pdfUrl", PaperList.get(position).pDFFile);
                                activity.startActivity(intent);
                            }
                        } catch (Exception e) {
                            Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                            intent.putExtra("pdfUrl", PaperList.get(position).pDFFile);
                            activity.startActivity(intent);
                        }

                    } else if (PaperList.get(position).type.equals("Description")) {
                        String title = PaperList.get(position).name;
                        String Description = PaperList.get(position).description;
                        // The dialog is built and shown in one chain; getCustomView returns the
                        // inflated today_event_dialog so its WebView can be looked up.
                        View dialoglayout = new MaterialDialog.Builder(activity)
                                .title(title)
                                .customView(R.layout.today_event_dialog, true)
                                .positiveText(R.string.agree)
                                .show()
                                .getCustomView();
                        WebView web_discrip = (WebView) dialoglayout.findViewById(R.id.web_discrip);
                        // The description is rendered as HTML with a null base URL and UTF-8
                        // encoding.
                        web_discrip.loadDataWithBaseURL(null, Description, "text/html", "utf-8", null);

                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            // Row count follows the list last passed to addAll, starting at zero.
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_titel, tv_date;
            ImageView iv_images, iv_del_image, iv_edit;
            LinearLayout layout_today_events;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_titel = (TextView) itemView.findViewById(R.id.tv_titel);
                tv_date = (TextView) itemView.findViewById(R.id.tv_date);
                iv_images = (ImageView) itemView.findViewById(R.id.iv_images);
                layout_today_events = (LinearLayout) itemView.findViewById(R.id.layout_today_events);
                iv_del_image = (ImageView) itemView.findViewById(R.id.iv_del_image);
                iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);


            }
        }

        /**
         * Stores the given list itself; no copy is made here, so later changes to that list show
         * up in the adapter after the next notify.
         */
        public void addAll(List<GetTimetable.DisplayList> paperListnew) {

            PaperList = paperListnew;
            notifyDataSetChanged();


        }

        public void showpDialog() {
            if (!pDialog.isShowing())
                pDialog.show();
        }

        private void hidepDialog() {
            if (pDialog.isShowing())
                pDialog.dismiss();
        }

        public void download(String pDFFile) {
            String Domain = Common.getPreferenceString(activity, "Domain", "");
            String imageUrl = "http://" + Domain + "/Schools/" + Domain + "/S_Timetable/" + pDFFile;
            new DownloadFile().execute(imageUrl, pDFFile);
        }

        /**
         * Runs on the calling thread and does network and file I/O, so it is called from the
         * AsyncTask below; on Android, network access on the main thread throws
         * NetworkOnMainThreadException.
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
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // bytes actually read.
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                }
                // Closing before showPdf makes sure the whole file is written out before a viewer
                // opens it; the second close in finally has no further effect.
                f.close();
                // Reached only when the whole copy succeeded; any exception skips opening and is
                // only printed.
                showPdf(directory);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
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
         * Rebuilds the path from the file's name alone, so it only finds files stored directly in
         * the SchoolManagment folder under the public Documents directory, which is where the
         * download task writes.
         */
        public void showPdf(File directory) {
            hidepDialog();
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + "SchoolManagment/" + directory.getName());
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority.
            Uri path = FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider", dir);
            Log.e("path", path + "");
            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The read grant lets the receiving app open the content URI.
            pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfOpenintent.setDataAndType(path, "application/pdf");
                try {
                    activity.startActivity(pdfOpenintent);
                } catch (ActivityNotFoundException e) {
                    // no app can open the PDF; ignore
                }
        }

        /**
         * Takes two arguments, the file URL and then the file name, and downloads on a background
         * thread into the SchoolManagment folder under the public Documents directory.
         */
        private class DownloadFile extends AsyncTask<String, Void, Void> {

            @Override
            protected Void doInBackground(String... strings) {
                String fileUrl = strings[0];
                String fileName = strings[1];
                String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
                File folder = new File(extStorageDirectory, "SchoolManagment");
                // mkdir returns false when the folder already exists, the usual case, so its
                // result is not checked.
                folder.mkdir();

                File pdfFile = new File(folder, fileName);

                try {
                    // The name must resolve inside the folder: "tt.pdf" passes, while "../tt.pdf"
                    // resolves to Documents/tt.pdf and an empty name resolves to the folder itself
                    // without the trailing separator, so both stop here with nothing downloaded.
                    String folderPath = folder.getCanonicalPath() + File.separator;
                    if (!pdfFile.getCanonicalPath().startsWith(folderPath)) {
                        return null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }

                try {
                    // A false return just means the file exists; FileOutputStream then truncates
                    // it, so a failure here is only logged.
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
     * Asks the server to delete the entry whose id is in Deleteid, shows the server's message, and
     * on success reloads the list into a new, empty adapter.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // showProgress returns early if the shared dialog is already showing, so this never
            // stacks a second one.
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String Url = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDelete_MultiTimetable?Id=" + Deleteid;
        Request request = new Request.Builder()
                .url(Url)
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
                Log.e("deleteres", body + "");
                // The progress dialog is dismissed before parsing, so it closes whatever the
                // outcome.
                dismissProgress();

                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    Status = jsonObject.getString("UserDelete_Notes");
                                    Toast.makeText(getActivity(), "" + Status, Toast.LENGTH_LONG).show();
                                    // Only this exact text counts as success; any other message is
                                    // shown in the toast but the list is not reloaded.
                                    if (Status.equals("Success...!!!")) {
                                        // GetExamList's callback reads adapterTimeTable only when
                                        // its runnable runs, after this handler returns, so it
                                        // fills the adapter installed below. Starting from an
                                        // empty adapter drops the deleted row even when the
                                        // reloaded list comes back "[]".
                                        GetExamList();
                                        adapterTimeTable = new AdapterTimeTable(getActivity());
                                        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
                                        rv_exam_list.setLayoutManager(manager);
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
     * Safe to call when no dialog was shown yet; any error while dismissing is only printed.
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
     * Returns early while the shared dialog is visible; otherwise it obtains an instance from
     * AsyncProgressDialog and shows it with the given message.
     */
    public void showProgress(String Message) {
        try {
            if (ad != null && ad.isShowing()) {
                return;
            }

            ad = AsyncProgressDialog.getInstant(getActivity());

            ad.show(Message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new standard dialog on every call and stores it in alertDialog; the list is filled
     * from Constants.StdListResponce, not from a request made here.
     */
    public void SelectStadardDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_std, null);
        TextView tv_unit_price_cross = (TextView) view.findViewById(R.id.tv_unit_price_cross);

        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no standard is stored in the field, closing immediately reopens the
                // dialog, so the user cannot leave it without picking one.
                if (STDID.equals("")) {
                    alertDialog.dismiss();
                    SelectStadardDialog();
                } else {
                    alertDialog.dismiss();

                }
            }
        });
        if (isConnected()) {
            RecyclerView rv_std_list = (RecyclerView) view.findViewById(R.id.rv_std_list);
            adapterStdListcomman = new AdapterStdListcomman(getActivity());
            rv_std_list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);
            // An empty Constants.StdListResponce leaves the list with no rows.
            if (!Constants.StdListResponce.equals("")) {
                Gson gson = new Gson();
                SetgetStdList setgetToday = gson.fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
                }.getType());
                adapterStdListcomman.addAll(setgetToday.getUserStdPermission);
            }
        } else {
            // When offline the list is never attached, but the dialog is still shown below with
            // only its close button working.
            Toast.makeText(getActivity(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }


        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setView(view);
        alertDialog = dialog.create();
        alertDialog.show();
        // This blocks only taps outside the dialog; the back key is not affected by this call.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists the standards the user may pick; a tap saves the choice and moves on to the division
     * dialog.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
         private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private Activity activity;
        private String product_id;
         private LayoutInflater layoutInflater;
        Animation animFadein;


        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, final int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);

            return new AdapterStdListcomman.MyViewHoldernew(convertView);
        }

        @Override
        public void onBindViewHolder(final AdapterStdListcomman.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // String.valueOf turns both values into text for storage.
                    String StandardID = String.valueOf(PaperList.get(position).standardID);
                    String StStandardName = String.valueOf(PaperList.get(position).stdName);
                    // Only the preferences change here; the STDID field is refreshed from them
                    // when GetDivAPI starts.
                    Common.setPreferenceString(getActivity(), "STDID", StandardID);
                    Common.setPreferenceString(getActivity(), "STDName", StStandardName);
                    TempStd = PaperList.get(position).stdName;
                    alertDialog.dismiss();
                    SelectDivDailog();
                    // Rebinds the current timetable rows without changing their data; the list
                    // reloads only after a division is picked.
                    adapterTimeTable.notifyDataSetChanged();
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


            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }

        }

        /**
         * Replaces the list with the given one and rebinds all rows.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> paperListnew) {

            PaperList = paperListnew;
            notifyDataSetChanged();


        }
    }

    /**
     * Builds the division dialog and starts GetDivAPI for the standard just stored.
     */
    public void SelectDivDailog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_div_lay, null);
        TextView tv_unit_price_cross = (TextView) view.findViewById(R.id.tv_unit_price_cross);

        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the standard dialog, closing here never reopens it, so DIVMAIN keeps its
                // old value while the standard preference already holds the new choice.
                alertDialogDivition.dismiss();

            }
        });
        if (isConnected()) {
            // GetDivAPI runs before adapterDiv is assigned below; its result is handled on the UI
            // thread after this method returns, so it fills the adapter created here.
            GetDivAPI();
            RecyclerView rv_div_list = (RecyclerView) view.findViewById(R.id.rv_div_list);
            adapterDiv = new AdapterDiv(getActivity());
            rv_div_list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            rv_div_list.setItemAnimator(new DefaultItemAnimator());
            rv_div_list.setAdapter(adapterDiv);
        } else {
            Toast.makeText(getActivity(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }


        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setView(view);
        alertDialogDivition = dialog.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * Fetches the divisions for the stored standard and user id and fills the adapter held in
     * adapterDiv at the time the reply is handled.
     */
    public void GetDivAPI() {
        // Reloaded so the request uses the standard saved by the row tap that opened this dialog.
        STDID = Common.getPreferenceString(getActivity(), "STDID", "");
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String Url = new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id;
        Request request = new Request.Builder()
                .url(Url)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed before the body is read, so it closes even if reading
                // throws.
                dismissProgress();
                Log.e("url", new URLs().GetDivision_Detail1 + "StandardID=" + STDID + "&userid=" + id);
                // The body is kept in a field, and the runnable below parses the field, not a
                // local copy.
                responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);

                if (response.isSuccessful()) {

                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapiDiv);
                                    StatusGpDiv = jsonObject.getString("Division");
                                    // An empty "Division" array leaves the list empty, since the
                                    // fresh adapter starts with no rows.
                                    if (!StatusGpDiv.equals("[]")) {
                                        Gson gson = new Gson();
                                        GetDivition setgetToday = gson.fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        adapterDiv.addAll(setgetToday.division);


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
     * Also counts a network that is still connecting as connected.
     */
    public boolean isConnected() {
        ConnectivityManager connManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if ((networkInfo != null) && (networkInfo.isConnectedOrConnecting())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lists the divisions of the chosen standard; a tap stores the division, updates the label and
     * reloads the timetable.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private Activity activity;
        private String product_id;
        private LayoutInflater layoutInflater;
        Animation animFadein;


        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, final int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);

            return new AdapterDiv.MyViewHoldernew(convertView);
        }

        @Override
        public void onBindViewHolder(final AdapterDiv.MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperListDiv.get(position).div);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String DivitionID = PaperListDiv.get(position).div;
                    // The stored value is trimmed but the label below uses the raw text: " A " is
                    // saved as "A" while the label shows "-(Div: A )".
                    DIVMAIN = DivitionID.trim();
                    Common.setPreferenceString(getActivity(), "Divmain", DIVMAIN);
                    alertDialogDivition.dismiss();
                    // TempStd is set only by a standard tap in this fragment, so the label pairs
                    // the standard picked earlier with this division.
                    tv_std_select.setText(TempStd + "-(Div:" + PaperListDiv.get(position).div + ")");
                    adapterTimeTable.notifyDataSetChanged();

                    // When offline, the preference and label are still updated but no timetable is
                    // fetched.
                    if (isConnected()) {
                        GetExamList();
                        // A fresh, empty adapter replaces the old one so the previous division's
                        // rows disappear even if the new list comes back "[]"; the fetch above
                        // fills this one when its reply is handled.
                        adapterTimeTable = new AdapterTimeTable(getActivity());
                        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
                        rv_exam_list.setLayoutManager(manager);
                        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_list.setAdapter(adapterTimeTable);
                    } else {
                        Toast.makeText(getActivity(), "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();

                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            return PaperListDiv.size();

        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            LinearLayout layout_std;


            public MyViewHoldernew(View itemView) {
                super(itemView);
                layout_std = (LinearLayout) itemView.findViewById(R.id.layout_std);
                tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

            }
        }

        /**
         * Replaces the list with the given one and rebinds all rows.
         */
        public void addAll(List<GetDivition.Division> paperListnew) {
            PaperListDiv = paperListnew;
            notifyDataSetChanged();

        }
    }

}
