/*
 * Shows study-material entries in a RecyclerView, picking each row's thumbnail by the entry's type
 * (IMAGE, PDF or VIDEO). A row tap opens the image viewer, the YouTube player or a PDF viewer, and
 * any other type opens a bottom sheet that renders the HTML description. The delete link asks for
 * confirmation, stores the folder id in FloderId and then calls Deleteapi. Deleteapi sends an
 * OkHttp GET request and, on a "Success" reply, removes the entry on the UI thread. A separate
 * path runs download, then the DownloadFile task, then the DownloadFile method, which writes the
 * file under Documents/TeacherManagement; showPdf then opens it through a FileProvider URI. The
 * fields pDialog, ad, FloderId and UserId are shared between these steps.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.pelsator.schoolapp.school_management.adminApp.PdfViewUrlActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.ViewImageAllNew;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.model.FolderTypesSetGet;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter whose rows all read from PaperList by position, and which also holds the delete request
 * and the download helpers that use the hosting activity.
 */
public class AdapterMaiMatiral extends RecyclerView.Adapter<AdapterMaiMatiral.MyViewHolder>{
    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty, so getItemCount is 0 until addAll. addAll swaps in the caller's list object
     * itself, so later removals here also change that list.
     */
    private List<FolderTypesSetGet.DisplayList> PaperList=new ArrayList<>();
    private ProgressDialog pDialog;
    /**
     * Re-read from preferences at the start of each Deleteapi call, with an empty default.
     */
    String UserId="";
    /**
     * Written by the delete confirmation just before Deleteapi, which copies it into the request
     * URL.
     */
    String FloderId="";
    public static final String API_KEY="YOUR_YOUTUBE_API_KEY";
    private String product_id;
    /**
     * Holds the PDF URL of the last tapped PDF row and is read inside the same click handler.
     */
    String pdf="";
    Animation animFadein;
    AlertDialog abstudent;
    /**
     * Stays null until showProgress runs, so dismissProgress checks for null first.
     */
    AsyncProgressDialog ad;
    String Name="";
    String Des="";
    public AdapterMaiMatiral(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }
    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    public void addAll(List<FolderTypesSetGet.DisplayList> paperList){
        this.PaperList=paperList;
        notifyDataSetChanged();
    }
    @Override
    public AdapterMaiMatiral.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matrial, parent, false);
        return new AdapterMaiMatiral.MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(AdapterMaiMatiral.MyViewHolder holder, final int position) {
        // Only these three type strings load a thumbnail. Every other type is handled only by the
        // click branch further down.
        if (PaperList.get(position).type.equals("IMAGE")){
            Glide.with(activity).load(PaperList.get(position).image).centerCrop().placeholder(R.mipmap.ic_launcher).into(holder.iv_images);
        }else if (PaperList.get(position).type.equals("PDF")){
            // Loads an empty source, so only the pdffile placeholder is shown.
            Glide.with(activity).load("").centerCrop().placeholder(R.drawable.pdffile).into(holder.iv_images);
        }else if (PaperList.get(position).type.equals("VIDEO")){
            String url=PaperList.get(position).watchurl;
            String[] parts = url.split("https://youtu.be/");
            if (parts.length >=2 ) {
                String uid = parts[1];
                Log.e("nmfkfkfjdkfj",uid);
                String imageurl="https://i.ytimg.com/vi/"+uid+"/hqdefault.jpg";
                Log.e("imageurlfinal",imageurl);
                Glide.with(activity).load(imageurl).placeholder(R.drawable.vid).into(holder.iv_images);
            }
        }
        // A row whose id is 0 hides its whole card, but it still counts toward getItemCount.
        if (PaperList.get(position).id==0){
            holder.carddddd.setVisibility(View.GONE);
        }else {
            holder.carddddd.setVisibility(View.VISIBLE);
        }
        // The handler reads PaperList with the position captured when the row was bound.
        holder.carddddd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PaperList.get(position).type.equals("IMAGE")){
                    // The tapped image's title, subtitle, description and image URL go into static
                    // Constants fields before ViewImageAllNew starts, rather than into intent
                    // extras.
                    Constants.t1= PaperList.get(position).title;
                    Constants.t2= PaperList.get(position).subTitle1;
                    Constants.t3= PaperList.get(position).description;
                    Constants.t4= PaperList.get(position).image;
                    Intent i = new Intent(activity, ViewImageAllNew.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i);
                }
                else if (PaperList.get(position).type.equals("VIDEO")){
                    String url= PaperList.get(position).watchurl;
                    String[] parts = url.split("https://youtu.be/");
                    if (parts.length >=2 ) {
                        String uid = parts[1];
                    // Opens the standalone player at time 0 with autoplay and lightbox mode on.
                    // This needs the same youtu.be prefix as the thumbnail code; otherwise the tap
                    // does nothing.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, API_KEY, uid, 0, true, true);
                    activity.startActivity(intent);
                }
                }
                else if (PaperList.get(position).type.equals("PDF")){
                    pdf= PaperList.get(position).pDF;
                    // An empty PDF URL shows a toast and starts nothing.
                    if (pdf.equals("")){
                        Toast.makeText(activity, "PDF File Not Found...!", Toast.LENGTH_SHORT).show();
                    }else {
                        try {
                            // The cast needs the host activity to extend BaseActivity. A
                            // ClassCastException, or an ActivityNotFoundException from
                            // startActivity, lands in the catch below, which opens
                            // PdfViewUrlActivity with the same URL.
                            boolean appinstall = ((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs");
                            if (appinstall) {
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(pdf), "application/pdf");
                                intent.setPackage("com.google.android.apps.docs");
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                                intent.putExtra("pdfUrl", pdf);
                                activity.startActivity(intent);
                            }
                        } catch (Exception e) {
                            Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                            intent.putExtra("pdfUrl", pdf);
                            activity.startActivity(intent);
                        }
                    }
                }

                else {
                    // Fallback for any other type: a bottom sheet shows the title, the subtitle,
                    // an optional image and the description as HTML.
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
                    bottomSheetDialog.setContentView(R.layout.item_des);
                    TextView tvClose =   bottomSheetDialog.findViewById(R.id.tv_unit_price_cross);
                    TextView tvTitle2 =  bottomSheetDialog.findViewById(R.id.tv_subtitle);
                    TextView tvTitle =  bottomSheetDialog.findViewById(R.id.tv_title);
                    tvTitle.setText(PaperList.get(position).title);
                    ImageView tvimage =  bottomSheetDialog.findViewById(R.id.tv_image);
                    // An empty image URL hides the image view, so the zoom listener below can't be
                    // tapped.
                    if (PaperList.get(position).image.equals("")){
                        tvimage.setVisibility(View.GONE);
                    }else {
                        tvimage.setVisibility(View.VISIBLE);
                    }
                    tvimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i=new Intent(activity, ZoomImages.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.putExtra("image", PaperList.get(position).image);
                            activity.startActivity(i);
                        }
                    });
                    tvTitle2.setText(PaperList.get(position).subTitle1);
                    WebView webView =  bottomSheetDialog.findViewById(R.id.webDesc);
                    WebSettings webSettings = webView.getSettings();
                    // The description HTML is rendered with JavaScript and file access turned off,
                    // and with a null base URL.
                    webSettings.setJavaScriptEnabled(false);
                    webSettings.setAllowFileAccess(false);
                    webView.loadDataWithBaseURL(null, PaperList.get(position).description, "text/html", "utf-8", null);
                    tvClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomSheetDialog.dismiss();
                        }
                    });
                    bottomSheetDialog.show();
                }
            }
        });
        holder.tv_title.setText(PaperList.get(position).title);
        holder.tv_sub.setText(PaperList.get(position).subTitle1);
        // Shows standard and division joined by a dash, for example stdName "5" and division "A"
        // give "5-A".
        holder.tv_des.setText(PaperList.get(position).stdName+"-"+PaperList.get(position).division);
        holder.tv_date.setText(PaperList.get(position).insertDate);
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The title is spliced into the question. Cancel closes the dialog and does
                // nothing else.
                new android.support.v7.app.AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to "+ PaperList.get(position).title+" Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Must run before Deleteapi, because Deleteapi reads FloderId from
                                // the field rather than from a parameter.
                                FloderId= String.valueOf(PaperList.get(position).folderId);
                                // Passes the holder's position at the moment of confirming, which
                                // identifies the item later removed from the list.
                                Deleteapi(String.valueOf(PaperList.get(position).id),holder.getPosition());
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including hidden id-0 rows.
        return PaperList.size();
    }

    /**
     * Caches the row's views once per inflated item_matrial layout so onBindViewHolder can fill
     * them without searching again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_images;
        TextView tv_title;
        TextView tv_sub;
        TextView tv_des;
        TextView tv_delete;
        TextView tv_date;
        LinearLayout carddddd;

        public MyViewHolder(View view) {
            super(view);
            tv_delete=(TextView)view.findViewById(R.id.tv_delete);
            carddddd=(LinearLayout)view.findViewById(R.id.carddddd);
            iv_images=(ImageView)view.findViewById(R.id.iv_images);
            tv_title=(TextView)view.findViewById(R.id.tv_title);
            tv_sub=(TextView)view.findViewById(R.id.tv_sub);
            tv_des=(TextView)view.findViewById(R.id.tv_des);
            tv_date=(TextView)view.findViewById(R.id.tv_date);
        }
    }
    /**
     * The entry is looked up by position now and kept as item, so the success handler removes that
     * object even if the list has shifted while the request was running.
     */
    public void Deleteapi(final String Id, final int position) {
        UserId = Common.getPreferenceString(activity, "id", "");
        final FolderTypesSetGet.DisplayList item = PaperList.get(position);
        OkHttpClient client = new OkHttpClient.Builder().build();
        JSONObject json = new JSONObject();
        try {
            // A new ProgressDialog is made on every call and replaces the one in pDialog. Because
            // it is cancelable, the user can dismiss it before the reply arrives.
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String URL = new URLs().UserDelete_Studymaterial;
        // Name/value pairs are appended straight after the base string, for example
        // "…deviceId=<android id>&Id=12&FolderId=3&UserId=7".
        String URlappend=URL+"deviceId="+ Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)+"&Id="+Id+"&FolderId="+FloderId+"&UserId="+UserId;
        final Request request = new Request.Builder().url(URlappend)
                .get()
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why the toast and the
        // list change below go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs and hides the dialog; the user gets no message and
                // the row stays.
                Log.e("resinsert", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check. A non-2xx reply hides the dialog and
                // changes nothing else.
                final String responceapi = response.body().string();
                Log.e("resinsert", responceapi);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject clsJson;
                                try {
                                    clsJson = new JSONObject(responceapi);
                                    String msgD = clsJson.getString("Msg");
                                    // Only an exact "Success" removes the entry. Any other Msg is
                                    // shown as a toast, and a reply without Msg throws a
                                    // JSONException that is only printed.
                                    if (msgD.equals("Success")){
                                        Toast.makeText(activity, "Success", Toast.LENGTH_LONG).show();
                                        PaperList.remove(item);
                                        notifyDataSetChanged();
                                    }else {
                                        Toast.makeText(activity,""+msgD, Toast.LENGTH_LONG).show();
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
     * Needs pDialog to be set already, which Deleteapi does just before calling this. Called
     * earlier, it throws a NullPointerException.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Same precondition as showpDialog: pDialog must have been created by Deleteapi first.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

/**
 * The file name is "studymaterial" followed by Date.toString() and has no extension. The fetch and
 * the write then run on the AsyncTask's background thread.
 */
public void download(String perpagepath) {
    Log.e("pdfpath",perpagepath);
    Date c = Calendar.getInstance().getTime();
    new DownloadFile().execute(perpagepath,"studymaterial"+c);
    }
    /**
     * Picks the target file, then calls the DownloadFile method on the background thread and
     * returns no result.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            // mkdir returns false when the folder already exists, and that result is ignored. A
            // failed createNewFile is only printed, and FileOutputStream then creates the file or
            // fails itself.
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
            File folder = new File(extStorageDirectory, "TeacherManagement");
            folder.mkdir();
            File pdfFile = new File(folder, fileName);
            try{
                pdfFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;
        }
    }
    /**
     * Streams the URL's body into the given file, then hands it to showPdf. On any exception it
     * dismisses the progress dialog and shows "Download failed" on the UI thread.
     */
    public void DownloadFile(String fileUrl, File directory){
        FileOutputStream fos = null;
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            fos = new FileOutputStream(directory);
            URL url = new URL(fileUrl);
            urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns -1 at end of stream, which ends the loop. Each pass copies only the
            // len1 bytes actually read from the 1024-byte buffer.
            while ((len1 = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, len1);
            }
            fos.close();
            // Reached only after the whole body is written. Any exception skips the viewer.
            showPdf(directory);
        }catch(Exception e){
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                }
            });
        } finally {
            // Closes the streams and disconnects whether the copy succeeded or failed. The second
            // close of fos after a successful copy has no effect.
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (urlConnection != null) urlConnection.disconnect();
        }
    }
    /**
     * Runs on the download's background thread. It rebuilds the path from the Documents folder and
     * the file's name, which matches where DownloadFile wrote it.
     */
    public void showPdf(File file) {
        dismissProgress();
        File file2 = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS) + "/TeacherManagement/" + file.getName());
        // The authority must match a FileProvider declared for the app, with paths that cover this
        // folder; otherwise getUriForFile throws.
        Uri path = FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider", file2);
        Log.e("path", "" + path);

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Lets the receiving viewer read the content URI without storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "application/pdf");
        try {
            // If no app handles application/pdf, the exception is swallowed and nothing is shown.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Errors from dismiss are caught and printed, so it can be called from the download's error
     * path without a check.
     */
    public void dismissProgress() {
        try {
            if (ad != null) ad.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns early while a dialog is already showing, so only one AsyncProgressDialog is kept in
     * ad at a time.
     */
    public void showProgress(String msg) {
        try {
            if (ad != null && ad.isShowing()) return;
            ad =  AsyncProgressDialog.getInstant(activity);
            ad.show(msg);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

}
