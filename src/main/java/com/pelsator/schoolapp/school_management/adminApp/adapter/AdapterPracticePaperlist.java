/*
 * Shows practice-paper records as rows and wires each row's buttons. Each row has a date, optional
 * HTML text in a WebView, an optional image thumbnail and a PDF icon. Tapping PDF opens the URL in
 * a specific viewer package when it is installed, otherwise in PdfViewUrlActivity. The view button
 * builds an AlertDialog with the text and image, and edit forwards the record's fields to
 * UpdatePracticePaperActivity. Delete stores the row id in a field and calls DeleteHomeworkAPI,
 * which sends an OkHttp GET and reopens PracticePaperHistory on the server's success text. The
 * download helpers save a file under the public Documents/SchoolApp folder on a background task
 * and hand it to a PDF viewer through a FileProvider URI.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.PdfViewUrlActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetGetHomeworkHistory;
import com.pelsator.schoolapp.school_management.adminApp.activity.PracticePaperHistory;
import com.pelsator.schoolapp.school_management.adminApp.activity.UpdatePracticePaperActivity;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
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

public class AdapterPracticePaperlist extends  RecyclerView.Adapter<AdapterPracticePaperlist.MyViewHolder> {

    private Activity activity;
    /**
     * Starts empty so getItemCount returns 0 before addAll supplies data.
     */
    private List<SetGetHomeworkHistory.UserDisplayHomework> PaperList = new ArrayList<>();
    Animation animFadein;
    private LayoutInflater layoutInflater;
    private String product_id;
    private ProgressDialog pDialog;
    /**
     * Holds the most recently built details dialog so its OK button and image tap can dismiss it;
     * each view tap overwrites it.
     */
    AlertDialog abstudent;
    /**
     * Progress dialog shared by showProgress and dismissProgress across requests.
     */
    AsyncProgressDialog ad;
    /**
     * Raw body of the last delete response, kept in a field so the UI-thread Runnable can parse it
     * after onResponse has read it.
     */
    String responceapi="";
    String Status="";
    /**
     * Id of the row whose delete button was tapped last; DeleteHomeworkAPI reads it to build the
     * URL, so it must be set before that call.
     */
    String Homeworkdelete_ID="";
    /**
     * Name, Des and Imagevie are scratch values for the details dialog, filled from the tapped row
     * just before the dialog is built.
     */
    String Name="";
    String Des="";
    String Imagevie="";
    /**
     * User id read from preferences at each delete and sent as the UserId query parameter.
     */
    String id="";

    public AdapterPracticePaperlist(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<SetGetHomeworkHistory.UserDisplayHomework> data) {
        // Keeps the caller's list by reference rather than copying it, then redraws every row.
        PaperList = data;
        this.notifyDataSetChanged();
    }
    @Override
    public AdapterPracticePaperlist.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homework_history_list, parent, false);
        return new AdapterPracticePaperlist.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final AdapterPracticePaperlist.MyViewHolder holder, final int position) {
        // The row header uses date1, while the details dialog title and the edit screen use the
        // date field.
        holder.tv_date.setText(""+"Date : "+ PaperList.get(position).date1);
        // An empty lesson hides the WebView; otherwise the HTML string is rendered directly with
        // no base URL.
        if(PaperList.get(position).lession.equals(""))
        {
            holder.webview.setVisibility(View.GONE);
        }
        else
        {
            holder.webview.setVisibility(View.VISIBLE);
            holder.webview.loadDataWithBaseURL(null, PaperList.get(position).lession, "text/html", "utf-8", null);
        }
        // The PDF icon is visible only when the record has a PDF URL; the click handler still
        // re-checks for an empty value.
        if(PaperList.get(position).pDF.equals(""))
        {
            holder.iv_cart_in_pdf.setVisibility(View.GONE);
        }
        else
        {
            holder.iv_cart_in_pdf.setVisibility(View.VISIBLE);
        }

        holder.iv_cart_in_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filepdf = PaperList.get(position).pDF;
                 if (filepdf.equals("")) {
                    Toast.makeText(activity, "PDF File Not Found...!", Toast.LENGTH_SHORT).show();
                }else{
                     try {
                         // The viewer package gets the remote URL directly when BaseActivity
                         // reports it installed. If it is absent, or if anything throws (such as
                         // no activity resolving the intent), the URL goes to PdfViewUrlActivity
                         // under the pdfUrl extra instead.
                         if (((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs")) {
                             Intent intent = new Intent(Intent.ACTION_VIEW);
                             intent.setDataAndType(Uri.parse(filepdf), "application/pdf");
                             intent.setPackage("com.google.android.apps.docs");
                             activity.startActivity(intent);
                         } else {
                             Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                             intent.putExtra("pdfUrl", filepdf);
                             activity.startActivity(intent);
                         }
                     }catch (Exception e){
                         Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                         intent.putExtra("pdfUrl",filepdf);
                         activity.startActivity(intent);
                     }
                }
            }
        });

        holder.iv_cart_in_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String upath=PaperList.get(position).image;

                Intent intent = new Intent(activity, ZoomImages.class);
                // CLEAR_TOP clears any activities above an existing ZoomImages instance instead of
                // stacking another on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("image", upath);
                activity.startActivity(intent);
            }
        });

        holder.tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is passed through Html.fromHtml, so HTML entities and tags in it are
                // rendered rather than shown raw.
                Name="Homework : "+PaperList.get(position).date;
                Des=PaperList.get(position).lession;
                Imagevie=PaperList.get(position).image;

                LayoutInflater layoutInflater = LayoutInflater.from(activity);
                View promptView = layoutInflater.inflate(R.layout.dialog_home_work_display, null);
                TextView tv_titel = promptView.findViewById(R.id.tv_titel);
                TextView tv_ok = promptView.findViewById(R.id.tv_ok);
                WebView webview_home_diap = promptView.findViewById(R.id.webview_home_diap);
                ImageView tv_image = promptView.findViewById(R.id.tv_image);
                tv_titel.setText(Html.fromHtml(Name));

                webview_home_diap.getSettings().setJavaScriptEnabled(true); // enable javascript
                webview_home_diap.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webview_home_diap.loadDataWithBaseURL(null, Des, "text/html", "utf-8", null);
                // The HTML is loaded before visibility is decided; an empty description just hides
                // the view.
                if(Des.equals(""))
                {
                    webview_home_diap.setVisibility(View.GONE);
                }
                else {
                    webview_home_diap.setVisibility(View.VISIBLE);
                }
                // abstudent is assigned at the end of this handler, before the dialog is shown, so
                // it refers to this dialog when OK is tapped.
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        abstudent.dismiss();
                    }
                });

                if(Imagevie.equals(""))
                {
                    tv_image.setVisibility(View.GONE);
                }
                else {
                    tv_image.setVisibility(View.VISIBLE);
                    // The dialog image uses the not-found placeholder while loading, unlike the
                    // row thumbnail, which uses the loading drawable.
                    Picasso.with(activity).load(Imagevie)
                            .placeholder(R.drawable.image_not_found)
                            .into(tv_image);
                }
                tv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog first, then opens ZoomImages without CLEAR_TOP, unlike
                        // the thumbnail tap.
                        abstudent.dismiss();
                        String upath=PaperList.get(position).image;
                        Intent intent = new Intent(activity, ZoomImages.class);
                        intent.putExtra("image", upath);
                        activity.startActivity(intent);
                    }
                });
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setView(promptView);
                // Stored in the field before show so the listeners above can dismiss it; tapping
                // outside also cancels it.
                abstudent  = alertDialogBuilder.create();
                abstudent.show();
                abstudent.setCanceledOnTouchOutside(true);
            }
        });

        // The thumbnail appears only when an image URL exists, using the loading drawable until
        // Picasso finishes.
        if(PaperList.get(position).image.equals(""))
        {
            holder.iv_cart_in_homework.setVisibility(View.GONE);

        }else {
            holder.iv_cart_in_homework.setVisibility(View.VISIBLE);

            String uri = PaperList.get(position).image;
            Picasso.with(activity).load(uri)
                    .placeholder(R.drawable.lodaing)
                    .into(holder.iv_cart_in_homework);
        }

        holder.tv_edit_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap feedback fades from 20% to full opacity over 300 ms; the delete button uses
                // the same pattern.
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                holder.tv_edit_homework.setAlpha(1.0f);
                holder.tv_edit_homework.startAnimation(buttonClick);
                String STDNAME=PaperList.get(position).stdName;
                String DATE=String.valueOf(PaperList.get(position).date);
                String TEXT_MSG=PaperList.get(position).lession;
                String IMAGE_URL=PaperList.get(position).image;
                String PDF_URL=PaperList.get(position).pDF;
                // Numeric fields become strings, so every extra reaches the edit screen as a
                // String.
                String id1=String.valueOf(PaperList.get(position).id);
                String stid1=String.valueOf(PaperList.get(position).stId);
                String div1=String.valueOf(PaperList.get(position).div);
                Intent intent = new Intent(activity,UpdatePracticePaperActivity.class);
                intent.putExtra("ID",id1);
                intent.putExtra("STDID",stid1);
                intent.putExtra("DIV",div1);
                intent.putExtra("STD_NAME",STDNAME);
                intent.putExtra("DATE",DATE);
                intent.putExtra("TEXT_MSG",TEXT_MSG);
                intent.putExtra("IMAGE_URL",IMAGE_URL);
                intent.putExtra("PDF_URL",PDF_URL);
                activity.startActivity(intent);
            }
        });
        holder.tv_delete_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Actions To carry out on the click
                Homeworkdelete_ID=String.valueOf(PaperList.get(position).id);
                // The id travels through a shared field, not a parameter, so DeleteHomeworkAPI
                // sends whichever row was tapped last.
                Log.e("deleteid",Homeworkdelete_ID);
                final AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(300);
                holder.tv_delete_homework.setAlpha(1.0f);
                holder.tv_delete_homework.startAnimation(buttonClick);
                // The list is not changed here; after a reported success the callback relaunches
                // PracticePaperHistory.
                DeleteHomeworkAPI();
            }
        });
    }

    /**
     * Both dialog helpers check isShowing first, so show and dismiss are never repeated on the
     * same dialog.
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
     * Caches the row's views once per inflated layout; JavaScript is enabled on the row WebView
     * here, once per holder rather than on every bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_date,tv_edit_homework,tv_delete_homework,tv_view;
        WebView webview;
        ImageView iv_cart_in_homework,iv_cart_in_pdf;
        public MyViewHolder(View view) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_edit_homework = (TextView) view.findViewById(R.id.tv_edit_homework);
            tv_delete_homework = (TextView) view.findViewById(R.id.tv_delete_homework);
            tv_view = view.findViewById(R.id.tv_view);
            iv_cart_in_homework = (ImageView) view.findViewById(R.id.iv_cart_in_homework);
            iv_cart_in_pdf = (ImageView) view.findViewById(R.id.iv_cart_in_pdf);
            webview = view.findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
        }
    }


    /**
     * The file name is 'studymaterial' followed by Date.toString() of the current time, so names
     * differ per second and contain spaces and colons. The download runs on the DownloadFile
     * task's background thread.
     */
    public void download(String filepdf) {
        Log.e("pdfpath",filepdf);

        Date getTime = Calendar.getInstance().getTime();
       new DownloadFile().execute(filepdf, "studymaterial" + getTime);
    }
    /**
     * Streams the URL into the given file in 1024-byte chunks, then opens it with showPdf. Any
     * exception is only printed, and showPdf is then skipped.
     */
    public void DownloadFile(String fileURL, File directory) {
        try {
            FileOutputStream f = new FileOutputStream(directory);
            URL u = new URL(fileURL);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.connect();
            InputStream in = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            // The stream is closed before showPdf so the viewer sees the complete file.
            f.close();
            showPdf(directory);
        }
        catch (Exception e)
        {
            e.printStackTrace( );
        }
    }

    /**
     * Arguments are the URL and then the file name. The task creates Documents/SchoolApp if needed
     * and an empty file in it, then downloads synchronously on its own background thread.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
            File folder = new File(extStorageDirectory, "SchoolApp");
            // mkdir's result is ignored; when the folder already exists it just returns false.
            folder.mkdir();
            File pdfFile = new File(folder, fileName);
            try{
                pdfFile.createNewFile();
            }
            catch (IOException e){
                e.printStackTrace();
            }
            DownloadFile(fileUrl,pdfFile);
            return null;
        }
    }

    public void showPdf(File file)
    {
        hidepDialog();
        // Rebuilds the path from the file name under Documents/SchoolApp, the same place
        // DownloadFile saved it, then wraps it in a content URI through the app's FileProvider
        // authority.
        File file2=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)+"/SchoolApp/"+file.getName());

        Uri path= FileProvider.getUriForFile(activity,"com.pelsator.schoolapp.school_management.adminApp.provider",file2);
        Log.e("path",""+path);

        Intent intent=new Intent(Intent.ACTION_VIEW);
        // setFlags replaces all existing flags, so the read grant has to be added after it, not
        // before.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Without the read grant the receiving viewer could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType( path,"application/pdf" );
        try
        {

            // If no installed app handles PDFs, the ActivityNotFoundException is swallowed and
            // nothing is shown.
            activity.startActivity(intent);
        }
        catch(ActivityNotFoundException e)
        {
        }

    }

    @Override
    public int getItemCount() {return PaperList.size();}




    /**
     * Sends the delete as a GET by appending query parameters to the endpoint string. For example,
     * Homeworkdelete_ID 15 and user id 7 append "Id=15&UserId=7&excol1=&excol2=&excol3=".
     */
    public void DeleteHomeworkAPI(){

        id = Common.getPreferenceString(activity, "id", "");
        OkHttpClient httpClient = new OkHttpClient();

        JSONObject json = new JSONObject();

        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url( new URLs().UserDelete_DailyPracticePaper+"Id="+Homeworkdelete_ID+"&UserId="+id+"&excol1=&excol2=&excol3=")
                .get()
                .build();

        Log.e("delete_homewor_url", new URLs().UserDelete_DailyPracticePaper+"Id="+Homeworkdelete_ID+"&UserId="+id+"&excol1=&excol2=&excol3=");

        // Callbacks arrive on an OkHttp background thread, so every Toast and startActivity below
        // is posted through runOnUiThread.
        httpClient.newCall(request).enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                // Failure covers connection errors and timeouts; HTTP error codes arrive in
                // onResponse instead.
                String.valueOf(e.getMessage());

                Log.e("DeleteHomeworkRes","fail");
                dismissProgress();
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before isSuccessful is checked. A non-2xx response is
                // logged and the progress closed, but no message is shown.
                responceapi = response.body().string();

                Log.e("DeleteHomeworkRes",responceapi);
                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                try {

                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status="";
                                    // The server's status text under the UserDelete_Homework key
                                    // is shown as-is. Only the exact text "Delete Successfully"
                                    // relaunches PracticePaperHistory with CLEAR_TOP; a missing
                                    // key throws JSONException, which is only printed.
                                    Status=jsonObject.getString("UserDelete_Homework");

                                    Toast.makeText(activity, ""+Status, Toast.LENGTH_LONG).show();
                                    if(Status.equals("Delete Successfully")){

                                        Intent in = new Intent(activity, PracticePaperHistory.class);
                                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity.startActivity(in);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (final Exception e) {
                        e.printStackTrace();
                        dismissProgress();

                    }
                }
            }
        });

    }


    // For Progress dialog ........
    public void showProgress(String msg){
        // Returns early while a dialog is already showing, so repeated calls don't stack dialogs;
        // otherwise a fresh instance comes from AsyncProgressDialog.
        try{
            if (ad!=null && ad.isShowing())
                return;
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(msg);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * A null ad is skipped, so calling this before showProgress does nothing; any exception from
     * dismiss is printed, not thrown.
     */
    public void dismissProgress(){
        try{
            if (ad!=null)
                ad.dismiss();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
