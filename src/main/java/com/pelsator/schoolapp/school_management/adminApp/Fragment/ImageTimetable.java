/*
 * Lists the timetable entries that the school's web service holds for one standard and division,
 * and lets the user pick that pair, open, edit or delete entries. On creation it reads the host,
 * standard, division and user id saved in preferences, opens the standard picker if no standard is
 * saved, and loads the list if a division is saved. Picking a standard saves it and opens a
 * division dialog that fetches divisions; picking a division saves it, relabels the header and
 * reloads the list into a fresh adapter. Each OkHttp call returns on a background thread and
 * passes the parsed data to the UI thread through runOnUiThread, with the raw body kept in shared
 * fields between the two.
 */
package com.pelsator.schoolapp.school_management.adminApp.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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
import com.pelsator.schoolapp.school_management.adminApp.activity.AddImageTimetable;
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
import java.lang.reflect.Type;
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

public class ImageTimetable extends Fragment {
    RecyclerView rv_exam_list;
    AdapterTimeTable adapterTimeTable;
    /**
     * Raw body of the latest timetable or delete response; GetExamList and DeleteApi both write
     * it, and the UI-thread runnable reads it after the callback stores it.
     */
    String responceapi="";
    String Status="";
    String Domain="";
    String StandardID;
    String Division;
    TextView tv_add;
    LinearLayout layout_std;
    /**
     * Id of the row whose delete icon was tapped last; DeleteApi reads it only when the user
     * confirms, so a later tap on another row replaces it.
     */
    String Deleteid="";
    TextView tv_std_select;
    AlertDialog alertDialog;
    AlertDialog alertDialogDivition;
    String SchoolSectionYearID="";
    String id="";
    /**
     * Saved standard id; empty means none chosen yet, which makes onCreateView and the close
     * button of the standard dialog prompt again.
     */
    String STDID;
    String STDName;

    /**
     * Saved division; the list is only fetched once this is non-empty, and picking a division in
     * AdapterDiv updates it.
     */
    String DIVMAIN="";
    AdapterStdListcomman adapterStdListcomman;
    AdapterDiv adapterDiv;
    /**
     * Progress dialog used by DeleteApi and GetDivAPI, separate from pDialog, which only
     * GetExamList uses.
     */
    AsyncProgressDialog ad;
    private ProgressDialog pDialog;
    String responceapiDiv="";
    String StatusGpDiv="";
    /**
     * Name of the standard just picked in the standard dialog, held until a division is chosen so
     * the header can show both.
     */
    String TempStd="";
    public ImageTimetable() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_timetable, container, false);



        // Each preference defaults to an empty string, and the code below uses that value to mean
        // "not chosen yet".
        Domain= Common.getPreferenceString(getActivity(),"Domain","");

        STDID=Common.getPreferenceString(getActivity(),"STDID","");
        STDName=Common.getPreferenceString(getActivity(),"STDName","");
        DIVMAIN=Common.getPreferenceString(getActivity(),"Divmain","");
        SchoolSectionYearID=Common.getPreferenceString(getActivity(),"SchoolSectionYearID","");
        id=Common.getPreferenceString(getActivity(),"id","");
        tv_add=(TextView)view.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                tv_add.setAlpha(1.0f);
                tv_add.startAnimation(animation1);
                Intent n9 = new Intent(getActivity(), AddImageTimetable.class);
                startActivity(n9);
            }
        });
        tv_std_select=(TextView)view.findViewById(R.id.tv_std_select);
        // Header text joins standard name and division; for example standard "5" and division "A"
        // show as "5-(Div:A)".
        tv_std_select.setText(STDName+"-"+"(Div:"+DIVMAIN+")");
        layout_std=(LinearLayout)view.findViewById(R.id.layout_std);
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectStadardDialog();

            }
        });
        // With no saved standard the picker opens at once, before the list exists.
        if (STDID.equals(""))
        {
            SelectStadardDialog();
        }

        if (!DIVMAIN.equals(""))
        {
            // The request is only enqueued here; its result is applied in a UI-thread runnable
            // that runs after onCreateView returns, by which time adapterTimeTable below has been
            // assigned.
            GetExamList();
        }
        rv_exam_list=(RecyclerView)view.findViewById(R.id.rv_exam_list);
        adapterTimeTable = new AdapterTimeTable(getActivity());
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridMananagernew = new GridLayoutManager(getActivity(), 1);
        rv_exam_list.setLayoutManager(gridMananagernew);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterTimeTable);
        return view;
    }
    /**
     * Fetches the timetable for STDID and DIVMAIN with a GET request and fills adapterTimeTable on
     * the UI thread. A failed call, a non-2xx status, or a "DisplayList" value of "[]" leaves the
     * adapter as it was.
     */
    public void GetExamList() {


        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {

            json.put("", "");
            // A new ProgressDialog is made on every call and replaces the previous reference, so
            // hidepDialog always acts on the latest one.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);

            showpDialog();

        } catch (JSONException x) {
            x.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Timetable?standardid=" +STDID+"&div="+DIVMAIN)
                .get()

                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam","fail");

                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is kept in responceapi for the runnable
                // below.
                responceapi=response.body().string();
                hidepDialog();
                Log.e("httpyy","http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDisplay_Timetable?standardid=" +STDID+"&div="+Division);





                Log.e("responceexam",responceapi);

                // Only a 2xx status is parsed; other statuses end after the log line.
                if (response.isSuccessful()) {
                    try {
                        // Adapter updates must run on the main thread, while OkHttp callbacks
                        // arrive on a worker thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject jObject  = new JSONObject(responceapi);
                                    // The array is first read as a string only to detect an empty
                                    // list; the full body is then mapped by Gson. A body without
                                    // this key raises JSONException, which is printed and leaves
                                    // the list unchanged.
                                    Status = jObject.getString("DisplayList");
                                    if (!Status.equals("[]"))
                                    {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<GetTimetable>() {
                                        }.getType();
                                        GetTimetable example = gson.fromJson(responceapi, type);
                                        // The parsed list replaces the adapter's whole list rather
                                        // than being added to it.
                                        adapterTimeTable.addAll(example.displayList);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        hidepDialog();
                    }

                }


            }
        });

    }

    /**
     * Checks isShowing first so a second call does not show the dialog again.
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
     * Sends a GET delete request for Deleteid, toasts the server's message, and reloads the list
     * when that message reports success.
     */
    public void DeleteApi() {


        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {

            // Shows the shared AsyncProgressDialog; dismissProgress in each callback path closes
            // it.
            showProgress("");
            json.put("", "");


        } catch (JSONException x) {
            x.printStackTrace();
        }


        Request request = new Request.Builder()

                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDelete_MultiTimetable?Id="+Deleteid)
                .get()

                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres","fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapi=response.body().string();
                Log.e("deleteres",responceapi);
                dismissProgress();


                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject jObject  = new JSONObject(responceapi);
                                    // The server's reply text sits under this key and is shown to
                                    // the user whatever it says.
                                    Status = jObject.getString("UserDelete_Notes");
                                    Toast.makeText(getActivity(),""+Status,Toast.LENGTH_LONG).show();

                                    // Only this exact text triggers a reload; any other message is
                                    // only toasted.
                                    if (Status.equals("Success...!!!"))
                                    {
                                        // GetExamList only enqueues a request; its runnable reads
                                        // adapterTimeTable when it runs, so it fills the new
                                        // adapter set on the next lines, not the old one.
                                        GetExamList();
                                        adapterTimeTable = new AdapterTimeTable(getActivity());
                                        GridLayoutManager gridMananagernew = new GridLayoutManager(getActivity(), 1);
                                        rv_exam_list.setLayoutManager(gridMananagernew);
                                        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                                        rv_exam_list.setAdapter(adapterTimeTable);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        dismissProgress();
                    }

                }


            }
        });

    }
    /**
     * Does nothing before the first showProgress, because ad is still null then; exceptions from
     * dismiss are printed and dropped.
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
     * Returns early while a dialog is showing, so overlapping requests share one dialog rather
     * than stacking them.
     */
    public void showProgress(String message) {
        try {
            if (ad != null && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(getActivity());
            ad.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Inner class, so its click handlers can set the fragment's Deleteid and call DeleteApi
     * directly. It also holds its own ProgressDialog and the code that saves a timetable file and
     * opens it as a PDF.
     */
    public class AdapterTimeTable extends RecyclerView.Adapter<AdapterTimeTable.MyViewHolder> {
        /**
         * addAll assigns the caller's list here directly, so the adapter shows that same list
         * object.
         */
        private List<GetTimetable.DisplayList> PaperList = new ArrayList<>();

        String LanguageFont;
        private String product_id;
        Animation animFadein;
        private Activity activity;
        private LayoutInflater layoutInflater;
        /**
         * Separate from the fragment's pDialog; it is created in onCreateViewHolder and used by
         * this adapter's showpDialog and hidepDialog.
         */
        private ProgressDialog pDialog;
        public AdapterTimeTable(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);






        }

        public void addAll(List<GetTimetable.DisplayList> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);


            // A new ProgressDialog is built each time a holder is made and replaces the previous
            // reference.
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);


            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {


            // The item type chooses the thumbnail and the tap area: "Image" loads the image URL
            // with a placeholder and shows the tap area, "PDF" and "Description" set a fixed icon
            // and hide it. A type matching none of the three changes neither.
            if (PaperList.get(position).type.equals("Image"))
            {
                Glide.with(activity)
                        .load(PaperList.get( position).image)
                        .placeholder(R.drawable.loading)
                        .into(holder.iv_images);
                holder.layout_today_events.setVisibility(View.VISIBLE);
            }else
            if (PaperList.get(position).type.equals("PDF"))
            {
                holder.iv_images.setBackgroundResource(R.drawable.pdf_page);
                holder.layout_today_events.setVisibility(View.GONE);
            }else if (PaperList.get(position).type.equals("Description"))
            {
                holder.iv_images.setBackgroundResource(R.drawable.ic_folder);
                holder.layout_today_events.setVisibility(View.GONE);
            }

            // position is captured when the row is bound and is used when the icon is tapped, to
            // read that row's fields.
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row's fields go to AddImageTimetable as string extras, with the numeric
                    // id turned into a string.
                    String date = PaperList.get(position).date;
                    String std = PaperList.get(position).StdName;
                    String id=String.valueOf(PaperList.get(position).id);
                    String Division=PaperList.get(position).division;
                    String name=PaperList.get(position).name;
                    String image=PaperList.get(position).image;
                    String stdid=PaperList.get(position).standardID;

                    Intent n9 = new Intent(activity, AddImageTimetable.class);
                    n9.putExtra("Date",date);
                    n9.putExtra("std",std);
                    n9.putExtra("id",id);
                    n9.putExtra("div",Division);
                    n9.putExtra("name",name);
                    n9.putExtra("image",image);
                    n9.putExtra("stdid",stdid);
                    activity.startActivity(n9);
                }
            });

            holder.iv_del_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Titelid=PaperList.get(position).name;
                    // Stored on the fragment before the confirmation dialog opens, because
                    // DeleteApi takes no arguments and reads this field.
                    Deleteid=String.valueOf(PaperList.get(position).id);

                    new AlertDialog.Builder(activity)
                            .setTitle("Are you sure want to "+Titelid+" Delete?")

                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // continue with delete

                                    DeleteApi();

                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // do nothing
                                }
                            })

                            .show();



                }
            });




           holder.tv_titel.setText(PaperList.get( position).name);
            holder.tv_date.setText(PaperList.get( position).date);




            // Tapping the row opens it according to type: an image in ZoomImages, a PDF in an
            // external viewer or the in-app viewer, a description in a dialog.
            holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PaperList.get(position).type.equals("Image"))
                    {
                        Intent n9 = new Intent(activity, ZoomImages.class);
                        n9.putExtra("image",PaperList.get( position).image);
                        activity.startActivity(n9);

                    }else if (PaperList.get(position).type.equals("PDF")){

                        try {
                            // The host activity is cast to BaseActivity to check whether the named
                            // viewer package is installed. If it is, the PDF URL goes to that
                            // package; otherwise it goes to PdfViewUrlActivity.
                            if (((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(PaperList.get( position).pDFFile), "application/pdf");
                                intent.setPackage("com.google.android.apps.docs");
                                activity.startActivity(intent);
                            } else {
                                Intent n9 = new Intent(activity, PdfViewUrlActivity.class);
                                n9.putExtra("pdfUrl", PaperList.get( position).pDFFile);
                                activity.startActivity(n9);

                            }
                        }catch (Exception e)
                        {
                            // Any exception, for example a failed cast or no activity for the
                            // intent, falls back to the in-app PDF viewer.
                            Intent n9 = new Intent(activity, PdfViewUrlActivity.class);
                            n9.putExtra("pdfUrl", PaperList.get( position).pDFFile);
                            activity.startActivity(n9);
                        }

                    }else if (PaperList.get(position).type.equals("Description"))
                    {
                        String tv_title=PaperList.get( position).name;
                        String discrip=PaperList.get( position).description;

                        // Description items show their text as HTML inside a WebView in the
                        // dialog's custom layout.
                        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(activity)
                                .title(tv_title)
                                .customView(R.layout.today_event_dialog, true)

                                .positiveText(R.string.agree)
                                .show();

                        // The custom view exists only once the dialog is built, so the WebView is
                        // looked up after show().
                        View mystylelayout=mMaterialDialog.getCustomView();
                        WebView  wv_discription=(WebView) mystylelayout.findViewById(R.id.web_discrip);
                        // A null base URL means relative links in the HTML have no base to resolve
                        // against.
                        wv_discription.loadDataWithBaseURL(null, discrip, "text/html", "utf-8", null);
                    }
                }
            });





        }



        @Override
        public int getItemCount() {
            return PaperList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_titel;
            TextView tv_date;
            ImageView iv_images;
            LinearLayout layout_today_events;
            ImageView iv_del_image;
            ImageView iv_edit;
            public MyViewHolder(View view) {
                super(view);

                tv_titel= (TextView) view.findViewById(R.id.tv_titel);
                tv_date= (TextView) view.findViewById(R.id.tv_date);
                iv_images=(ImageView)view.findViewById(R.id.iv_images);
                layout_today_events=(LinearLayout)view.findViewById(R.id.layout_today_events);
                iv_del_image=(ImageView)view.findViewById(R.id.iv_del_image);
                iv_edit=(ImageView)view.findViewById(R.id.iv_edit);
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

        public void download(String path) {
            String Domain= Common.getPreferenceString(activity,"Domain","");
            DownloadFile downloadFile=new DownloadFile();
            downloadFile.execute("http://"+Domain+"/Schools/"+Domain+"/S_Timetable/"+path,path);
        }
        /**
         * Runs the save on a background thread: params[0] is the URL, params[1] the local file
         * name.
         */
        private class DownloadFile extends AsyncTask<String, Void, Void> {


            @Override
            protected Void doInBackground(String... path) {

                String url = path[0];
                String fileName = path[1];

                String StrFilePath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS).toString();
                File fileDirPath = new File(StrFilePath, "SchoolManagment");
                // mkdir and createNewFile return false when the folder or file already exists; the
                // code ignores both results and the write below overwrites the file.
                fileDirPath.mkdir();
                File fileWithinNewDirPath = new File(fileDirPath, fileName);
                try {
                    fileWithinNewDirPath.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Calls the adapter method of the same name, not this task class, still on the
                // background thread.
                DownloadFile(url,fileWithinNewDirPath);
                return null;
            }
        }
        /**
         * Copies the HTTP response into the given file in 1024-byte chunks and opens the result
         * with showPdf. Errors are printed; the finally block closes the streams and the
         * connection in every case.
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
                // read returns -1 at end of stream, which ends the loop.
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                }
                // The stream is closed before showPdf so the whole file is on disk when the viewer
                // reads it; the second close in finally has no further effect.
                f.close();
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
         * Rebuilds the file path from the file's name only, turns it into a content URI through
         * FileProvider, and asks the system to open it as a PDF.
         */
        public void showPdf(File directory)
        {
            hidepDialog();
            Uri uri =null;
            String StrFilePath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS).toString();
            File fileDirPath = new File(StrFilePath, "SchoolManagment");

            File fileWithinNewDirPath = new File(fileDirPath, directory.getName());

            // This authority string must match the provider the app declares, or getUriForFile
            // throws IllegalArgumentException.
            uri= FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider",fileWithinNewDirPath);
            Log.e("path",""+uri);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Grants the receiving viewer read access to the content URI, which it could not open
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri,"application/pdf");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e)
            {
                // showPdf is reached from the download's background thread, so the toast is posted
                // to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "No application found to open PDF", Toast.LENGTH_LONG).show();
                    }
                });
            }

        }
    }
    /**
     * Shows the standard picker, filled from the cached standard list in Constants.StdListResponce
     * instead of a network request; the list is filled only when a network is available.
     */
    public void SelectStadardDialog()  {
        View view = (LayoutInflater.from(getActivity())).inflate(R.layout.dialog_std, null);


        TextView tv_cross = (TextView) view.findViewById(R.id.tv_unit_price_cross);
        tv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no standard saved yet, closing the dialog reopens it, so the user cannot
                // leave without picking one.
                if (STDID.equals(""))
                {
                    alertDialog.dismiss();
                    SelectStadardDialog();
                }else
                {
                    alertDialog.dismiss();
                }

            }
        });
        if (isConnected()) {
            RecyclerView rv_std_list = (RecyclerView) view.findViewById(R.id.rv_std_list);

            adapterStdListcomman = new AdapterStdListcomman(getActivity());
            GridLayoutManager llm = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(llm);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterStdListcomman);


            // An empty cache leaves the list empty; otherwise the cached JSON is mapped to
            // SetgetStdList and its permission list is shown.
            if (!Constants.StdListResponce.equals(""))
            {
                Gson gson = new Gson();

                SetgetStdList example = gson.fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {}.getType());

                adapterStdListcomman.addAll(example.getUserStdPermission);
            }
        }
        else {
            Toast.makeText(getActivity(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();

        }
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setView(view);
        alertDialog = builder.create();

        alertDialog.show();
        // Touches outside the dialog do not close it, so it closes through the cross button or a
        // pick.
        alertDialog.setCanceledOnTouchOutside(false);

    }
    /**
     * Adapter for the standard picker; tapping a row saves that standard and moves on to the
     * division picker.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private String product_id;
        Animation animFadein;
        private Activity activity;
        private LayoutInflater layoutInflater;
        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);






        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> PaperList) {
            this.PaperList = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get( position).stdName);






            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The standard id is turned into a string before saving, since preferences are
                    // stored as strings here.
                    String  Mobile=String.valueOf(PaperList.get(position).standardID);
                    String  ClassName=String.valueOf(PaperList.get(position).stdName);
                    // Only preferences are written here, not the STDID field; GetDivAPI reads the
                    // id back from preferences for that reason.
                    Common.setPreferenceString(getActivity(),"STDID",Mobile);
                    Common.setPreferenceString(getActivity(),"STDName",ClassName);
                    TempStd=PaperList.get(position).stdName;
                    // The standard dialog is closed before the division dialog opens, so only one
                    // picker shows at a time.
                    alertDialog.dismiss();
                    SelectDivDailog();




                    // The timetable list is not refetched here; it is reloaded only after a
                    // division is chosen.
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
            public MyViewHoldernew(View view) {
                super(view);
                layout_std=(LinearLayout)view.findViewById(R.id.layout_std);
                tv_class_name= (TextView) view.findViewById(R.id.tv_class_name);
            }
        }
    }
    /**
     * True when the active network is connected or connecting; no active network gives null and
     * therefore false.
     */
    public boolean isConnected() {

        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            return true;
        else
            return false;
    }
    /**
     * Shows the division picker and starts GetDivAPI to fill it. The request only enqueues, so
     * adapterDiv is assigned below before its result arrives on the UI thread.
     */
    public void SelectDivDailog()  {
        View view = (LayoutInflater.from(getActivity())).inflate(R.layout.dialog_div_lay, null);


        TextView tv_cross = (TextView) view.findViewById(R.id.tv_unit_price_cross);
        tv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the standard dialog, closing here just dismisses it, leaving the previous
                // division and list in place.
                alertDialogDivition.dismiss();

            }
        });
        if (isConnected()) {
            GetDivAPI();
            RecyclerView rv_std_list = (RecyclerView) view.findViewById(R.id.rv_div_list);

            adapterDiv = new AdapterDiv(getActivity());
            GridLayoutManager llm = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(llm);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(adapterDiv);


        }
        else {
            Toast.makeText(getActivity(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();

        }
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setView(view);
        alertDialogDivition = builder.create();

        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);

    }
    /**
     * Fetches the divisions of the saved standard for the current user and fills adapterDiv on the
     * UI thread. A failure, a non-2xx status or a "Division" value of "[]" leaves the list empty.
     */
    public void GetDivAPI() {
        // Rereads STDID from preferences, where the standard picker just saved the new choice.
        STDID=Common.getPreferenceString(getActivity(),"STDID","");
        OkHttpClient client = new OkHttpClient();

        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");


        } catch (JSONException x) {
            x.printStackTrace();
        }


        Request request = new Request.Builder()

                .url(new URLs().GetDivision_Detail1+"StandardID="+STDID+"&userid="+id)
                .get()

                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist","fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The progress dialog closes before the status is checked, so it also closes on
                // error responses.
                dismissProgress();
                Log.e("url",new URLs().GetDivision_Detail1+"StandardID="+STDID+"&userid="+id);
                responceapiDiv=response.body().string();
                Log.e("responceapiDiv",responceapiDiv);
                if (response.isSuccessful()) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject jObject  = new JSONObject(responceapiDiv);

                                    // Read as a string first only to skip an empty array; the full
                                    // body is then mapped to GetDivition.
                                    StatusGpDiv = jObject.getString("Division");
                                    if (!StatusGpDiv.equals("[]"))
                                    {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<GetDivition>() {
                                        }.getType();
                                        GetDivition example = gson.fromJson(responceapiDiv, type);
                                        adapterDiv.addAll(example.division);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        dismissProgress();
                    }

                }


            }
        });

    }
    /**
     * Adapter for the division picker; a tap saves the division, relabels the header and reloads
     * the timetable.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private String product_id;
        Animation animFadein;
        private Activity activity;
        private LayoutInflater layoutInflater;
        public AdapterDiv(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);




        }

        public void addAll(List<GetDivition.Division> PaperList) {
            this.PaperListDiv = PaperList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperListDiv.get( position).div);


            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    String Division=PaperListDiv.get(position).div;
                    // The trimmed value is saved and used in the list request, so surrounding
                    // spaces from the server do not reach the URL.
                    DIVMAIN= Division.trim();
                    Common.setPreferenceString(getActivity(),"Divmain",DIVMAIN);

                    alertDialogDivition.dismiss(); // dialog  dismiss

                    // The header joins TempStd, the standard picked just before, with the division
                    // text as received, untrimmed.
                    tv_std_select.setText(TempStd+"-"+"(Div:"+PaperListDiv.get(position).div+")");
                    adapterTimeTable.notifyDataSetChanged();
                    if (isConnected()) {
                        // Same order as after a delete: the request is enqueued first, and its
                        // result lands in the new adapter assigned on the next lines.
                        GetExamList();
                        adapterTimeTable = new AdapterTimeTable(getActivity());
                        GridLayoutManager gridMananagernew = new GridLayoutManager(getActivity(), 1);
                        rv_exam_list.setLayoutManager(gridMananagernew);
                        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
                        rv_exam_list.setAdapter(adapterTimeTable);
                    }
                    else
                        Toast.makeText(getActivity(),"Not Connected to Internet!!!",Toast.LENGTH_LONG).show();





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

            public MyViewHoldernew(View view) {
                super(view);

                layout_std= (LinearLayout) view.findViewById(R.id.layout_std);
                tv_class_name=(TextView) view.findViewById(R.id.tv_class_name);

            }
        }
    }

}
