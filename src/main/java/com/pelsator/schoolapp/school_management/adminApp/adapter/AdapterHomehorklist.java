/*
 * Shows a list of homework entries as RecyclerView rows and acts on each row's buttons. addAll
 * supplies the list, and onBindViewHolder fills each row with its date, optional subject, HTML
 * lesson, image thumbnail and PDF icon. Taps open a PDF viewer, an image zoom screen, a detail
 * dialog or the edit screen, or send a delete request through OkHttp. A successful delete reopens
 * the history screen. The download path runs in order: download, then the DownloadFile task, then
 * the DownloadFile method, then showPdf, which opens the saved file through a FileProvider. Click
 * handlers pass data to later steps through shared fields such as Homeworkdelete_ID, abstudent and
 * pDialog.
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
import com.pelsator.schoolapp.school_management.adminApp.activity.HomeWorkHistory;
import com.pelsator.schoolapp.school_management.adminApp.activity.UpdateHomeworkActivity;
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

public class AdapterHomehorklist extends RecyclerView.Adapter<AdapterHomehorklist.MyViewHolder> {
    /**
     * Host activity, used to inflate views, start activities, show toasts and read preferences.
     */
    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * Holds the list passed to addAll itself, not a copy; getItemCount and every bind read from
     * it.
     */
    private List<SetGetHomeworkHistory.UserDisplayHomework> PaperList = new ArrayList<>();
    Animation animFadein;
    private String product_id;
    /**
     * Created only when a PDF icon is tapped; showpDialog and hidepDialog use whichever instance
     * was created last.
     */
    private ProgressDialog pDialog;
    /**
     * The most recent detail dialog, dismissed by its OK button and by tapping its image.
     */
    AlertDialog abstudent;
    /**
     * Progress dialog from AsyncProgressDialog, kept so showProgress can skip showing a second
     * one.
     */
    AsyncProgressDialog ad;
    /**
     * Delete response body, stored here so the UI-thread Runnable can parse it after the network
     * callback returns.
     */
    String responceapi="";
    String Status="";
    /**
     * Id of the homework whose delete button was tapped last; DeleteHomeworkAPI reads it to build
     * the request URL.
     */
    String Homeworkdelete_ID="";
    String Name="";
    String Des="";
    String Imagevie="";
    /**
     * Logged-in user id, reloaded from preferences on every delete.
     */
    String id="";

    public AdapterHomehorklist(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);

    }

    /**
     * Stores the caller's list reference and then rebinds every visible row.
     */
    public void addAll(List<SetGetHomeworkHistory.UserDisplayHomework> uaerdisplayPayhead) {
        PaperList = uaerdisplayPayhead;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_history_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // The row shows date1, while the detail dialog title uses the separate date field.
        holder.tv_date.setText(String.valueOf("Date : "+PaperList.get(position).date1));
        // The subject is hidden when it is null, empty or the literal text "null" in any case, so
        // a value like "NULL" is not shown.
        if (PaperList.get(position).subName==null || PaperList.get(position).subName.equalsIgnoreCase("") || PaperList.get(position).subName.equalsIgnoreCase("null")){
            holder.tv_SubName.setVisibility(View.GONE);
        }else{
            holder.tv_SubName.setVisibility(View.VISIBLE);
            holder.tv_SubName.setText(""+PaperList.get(position).subName);
        }

        // An empty lesson hides the row WebView; otherwise the lesson is rendered as HTML with no
        // base URL.
        if (PaperList.get(position).lession.equals("")) {
            holder.webview.setVisibility(View.GONE);
        } else {
            holder.webview.setVisibility(View.VISIBLE);
            holder.webview.loadDataWithBaseURL(null, PaperList.get(position).lession.toString(), "text/html", "utf-8", null);
        }
        // The PDF icon is visible only when a PDF URL is present.
        if (PaperList.get(position).pDF.equals("")){
            holder.iv_cart_in_pdf.setVisibility(View.GONE);
        }else{
            holder.iv_cart_in_pdf.setVisibility(View.VISIBLE);
        }
        holder.iv_cart_in_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read again at tap time, and an empty URL only shows a toast.
                String url = PaperList.get(position).pDF;
                if(url.equals("")){
                    Toast.makeText(activity,"PDF File Not Found...!",Toast.LENGTH_SHORT).show();
                }else {

                    // This dialog is not shown here; it is the instance hidepDialog dismisses
                    // later in showPdf.
                    pDialog = new ProgressDialog(activity);
                    pDialog.setMessage("Please wait...");
                    pDialog.setCancelable(true);

                    // Prefer Google Drive for viewing the PDF, otherwise fall back to the in-app viewer
                    try {
                        // The cast requires the host to be a BaseActivity; if it is not, the
                        // ClassCastException falls into the catch below and the in-app viewer
                        // opens instead.
                        if(((BaseActivity)activity).appInstalledOrNot(activity,"com.google.android.apps.docs")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(url), "application/pdf");
                            // setPackage limits the intent to the Drive app, so if Drive cannot
                            // open it, startActivity throws and the catch below takes over.
                            intent.setPackage("com.google.android.apps.docs");
                            activity. startActivity(intent);
                        }else{

                            Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                            intent.putExtra("pdfUrl",url);
                            activity.startActivity(intent);
                        }
                    }catch (Exception ex){
                        // Any exception on the Drive path ends here, giving the same "pdfUrl"
                        // extra to the in-app viewer as the branch above.
                        Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                        intent.putExtra("pdfUrl",url);
                        activity.startActivity(intent);
                    }
                }
            }
        });

        holder.iv_cart_in_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String image = PaperList.get(position).image;
                Intent intent = new Intent(activity, ZoomImages.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing ZoomImages screen in the back stack is
                // reused and the activities above it are closed, instead of another copy being
                // stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("image", image);
                activity.startActivity(intent);
            }
        });
        holder.tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These fields are overwritten each time a dialog opens and are read right away
                // below.
                Name = "Homework : " + PaperList.get(position).date;
                Des = PaperList.get(position).lession;
                Imagevie = PaperList.get(position).image;
                // The dialog layout is inflated fresh on every tap, so each dialog has its own
                // views.
                View pass = LayoutInflater.from(activity).inflate(R.layout.dialog_home_work_display, null);
                TextView tv_titel = (TextView) pass.findViewById(R.id.tv_titel);
                TextView tv_time_cancel = (TextView) pass.findViewById(R.id.tv_ok);
                WebView webview = (WebView) pass.findViewById(R.id.webview_home_diap);
                final ImageView imageDialog = (ImageView) pass.findViewById(R.id.tv_image);
                tv_titel.setText(Html.fromHtml(Name));
                // JavaScript stays off for lesson HTML shown in the dialog, as it does for the row
                // WebView.
                webview.getSettings().setJavaScriptEnabled(false);
                webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                webview.loadDataWithBaseURL(null, Des, "text/html", "utf-8", null);
                if (Des.equals("")) {
                    webview.setVisibility(View.GONE);
                } else {
                    webview.setVisibility(View.VISIBLE);
                }
                tv_time_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // abstudent is assigned below before show(), so the field is already set
                        // when this listener can fire.
                        abstudent.dismiss();
                    }
                });
                if (Imagevie.equals("")) {
                    imageDialog.setVisibility(View.GONE);
                } else {
                    imageDialog.setVisibility(View.VISIBLE);
                    Picasso.with(activity).load(Imagevie)
                            .placeholder(R.drawable.image_not_found)
                            .into(imageDialog);
                }
                imageDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog before opening the zoom screen; unlike the row
                        // thumbnail, this intent has no CLEAR_TOP flag.
                        abstudent.dismiss();
                        String image = PaperList.get(position).image;
                        Intent intent = new Intent(activity, ZoomImages.class);
                        intent.putExtra("image", image);
                        activity.startActivity(intent);
                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(pass);
                // The dialog is created only after all its child views and listeners are set up.
                abstudent = builder.create();
                abstudent.show();
                // Tapping outside the dialog also closes it.
                abstudent.setCanceledOnTouchOutside(true);
            }
        });

        // The thumbnail is hidden when there is no image URL; otherwise Picasso shows the loading
        // drawable until the download finishes.
        String image = PaperList.get(position).image;
        if (image.equals("")) {
            holder.iv_cart_in_homework.setVisibility(View.GONE);
        } else {
            holder.iv_cart_in_homework.setVisibility(View.VISIBLE);
                     Picasso.with(activity).load(image)
                                     .placeholder(R.drawable.lodaing)
                                     .into(holder.iv_cart_in_homework);
        }
        holder.tv_edit_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tap feedback: the button fades from 20% to full opacity over 300 ms.
                AlphaAnimation myFade = new AlphaAnimation(.2f, 1);
                myFade.setDuration(300);
                holder.tv_edit_homework.setAlpha(1F);
                holder.tv_edit_homework.startAnimation(myFade);
                // Every value is sent as a String; String.valueOf turns the numeric-looking fields
                // into text, so an id of 42 becomes "42".
                String STDNAME = PaperList.get(position).stdName;
                String DATE = String.valueOf((PaperList.get(position).date));
                String TXT = PaperList.get(position).lession;
                String IMAGE_URL = PaperList.get(position).image;
                String PDF_URL = PaperList.get(position).pDF;
                String ID = String.valueOf(PaperList.get(position).id);
                String STDID = String.valueOf(PaperList.get(position).stId);
                String DIV = String.valueOf(PaperList.get(position).div);


                // UpdateHomeworkActivity must read these same extra keys.
                Intent intent = new Intent(activity, UpdateHomeworkActivity.class);
                intent.putExtra("ID",ID);
                intent.putExtra("STDID",STDID);
                intent.putExtra("DIV",DIV);
                intent.putExtra("STD_NAME",STDNAME);
                intent.putExtra("DATE",DATE);
                intent.putExtra("TEXT_MSG",TXT);
                intent.putExtra("IMAGE_URL",IMAGE_URL);
                intent.putExtra("PDF_URL",PDF_URL);
                activity.startActivity(intent);
            }
        });

        holder.tv_delete_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before DeleteHomeworkAPI runs, because the request URL is built from
                // this field.
                Homeworkdelete_ID = String.valueOf(PaperList.get(position).id);
                Log.e("deleteid",Homeworkdelete_ID);

                AlphaAnimation myFade = new AlphaAnimation(.2f, 1);
                myFade.setDuration(300);
                holder.tv_delete_homework.setAlpha(1F);
                holder.tv_delete_homework.startAnimation(myFade);
                // The delete request is sent at once, with no confirmation step.
                DeleteHomeworkAPI();

            }
        });

    }
    /**
     * Expects pDialog to have been created by a PDF-icon tap; it shows the dialog only if it is
     * not already showing.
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
     * The file name is "studymaterial" followed by Date.toString() of the current time, so
     * downloads made in different seconds get different names.
     */
    public void download(String path){
        Log.e("pdfpath",path);
        Date obj = Calendar.getInstance().getTime();

        new DownloadFile().execute(path, "studymaterial"+obj);
    }

    /**
     * Shares its name with the inner AsyncTask class; Java tells them apart because one is called
     * as a method and the other is created with new.
     */
    public void DownloadFile(String fileURL, File directory) {
        FileOutputStream f = null;
        InputStream in = null;
        HttpURLConnection c = null;
        try {
            // The output file is opened, and truncated, before the connection starts, so a network
            // failure leaves an empty file behind.
            f = new FileOutputStream(directory);
            URL u = new URL(fileURL);
            c = (HttpURLConnection) u.openConnection();
            c.connect();
            in = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns -1 at end of stream, which ends the loop; each chunk is up to 1024
            // bytes.
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            f.close();
            // Reached only when the whole body was copied without an exception; any failure is
            // printed and nothing opens.
            showPdf( directory);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each resource is closed separately, so a failure closing one does not stop the
            // others from closing.
            try { if (in != null) in.close(); } catch (IOException e) { e.printStackTrace(); }
            try { if (f != null) f.close(); } catch (IOException e) { e.printStackTrace(); }
            if (c != null) c.disconnect();
        }
    }
    /**
     * Parameters are the file URL at index 0 and the file name at index 1; the task reports no
     * progress and returns no result.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            // Saves into a "SchoolApp" folder under the public Documents directory.
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
            File folder = new File(extStorageDirectory, "SchoolApp");
            // mkdir creates only this last folder level, and its result is ignored when the folder
            // already exists.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                // If file creation fails, the error is printed and the download still goes ahead,
                // because FileOutputStream also creates the file.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs the whole download on this background thread.
            DownloadFile(fileUrl, pdfFile);
            return null;
        }

    }
    public void showPdf(File directory){
        hidepDialog();

        // Rebuilds the same path from the folder and the file name, so filePath points at the file
        // just written.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/SchoolApp/");
        File filePath=new File(folder+"/"+ directory.getName());
        // The authority must match a FileProvider declared in the app manifest whose paths cover
        // this folder; otherwise getUriForFile throws.
        Uri path= FileProvider.getUriForFile(activity,"com.pelsator.schoolapp.school_management.adminApp.provider",filePath);
        Log.e("path", String.valueOf(path));
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Lets the receiving viewer read the content URI without any storage permission of its
        // own.
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pdfIntent.setDataAndType(path,"application/pdf");

       // When no installed app handles PDFs, the exception is swallowed and nothing opens.
       try{
            activity.startActivity(pdfIntent);
        }catch(ActivityNotFoundException e){
        }
    }
    /**
     * An empty list gives zero rows.
     */
    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public void DeleteHomeworkAPI(){
        // Falls back to an empty string when no "id" preference is stored.
        id =  Common.getPreferenceString(activity,"id","");
        OkHttpClient client = new OkHttpClient();
        JSONObject getObject = new JSONObject();
        try{
            // The progress dialog opens before the request and is closed in both callbacks.
            showProgress("");
            getObject.put("","");

        }catch (JSONException e){
            e.printStackTrace();
        }

        // A GET request whose query is appended to the URLs base: a homework id of 42 and user id
        // of 7 give base + "Id=42&UserId=7".
        Request request = new Request.Builder()
                .url(new URLs().UserDelete_Homework1+"Id="+Homeworkdelete_ID+"&UserId="+id)
                 .get()
                .build();
        // enqueue runs the call asynchronously, and OkHttp calls back on a background thread, so
        // toasts and navigation are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e)
            {
                Log.e("delete_homewor_url",new URLs().UserDelete_Homework1+"Id="+Homeworkdelete_ID);
                dismissProgress();

                String.valueOf(e.getMessage());
                Log.e("DeleteHomeworkRes","fail");
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp body can be read only once, so it is saved to a field for the
                // Runnable.
                responceapi = response.body().string();
                Log.e("DeleteHomeworkRes",responceapi);
                dismissProgress();
                // For a non-2xx status, only the progress dialog is closed and no message is
                // shown.
                if (response.isSuccessful()){
                    try
                    {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    Status="";
                                    // The server's text under "UserDelete_Homework" is toasted
                                    // whatever it says; if the key is missing, a JSONException is
                                    // thrown and printed.
                                    Status = jsonObject.getString("UserDelete_Homework");
                                    Toast.makeText(activity,""+Status,Toast.LENGTH_LONG).show();
                                     // Only the exact text "Delete Successfully" returns to
                                     // HomeWorkHistory.
                                     if(Status.equals("Delete Successfully")){
                                         Intent intent = new Intent(activity, HomeWorkHistory.class);
                                         // CLEAR_TOP closes the screens above an existing
                                         // HomeWorkHistory instead of stacking another copy.
                                         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                         activity.startActivity(intent);

                                    }

                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                        dismissProgress();
                    }

                }
            }
        });


    }
    /**
     * Finds each row's views once when the row is inflated, so binding does not look them up
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_SubName,tv_date,tv_edit_homework,tv_delete_homework,tv_view;
        WebView webview;
        ImageView iv_cart_in_homework,iv_cart_in_pdf;

        public MyViewHolder(View view) {
            super(view);

            tv_SubName=(TextView)view.findViewById(R.id.tv_SubName);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_edit_homework = (TextView) view.findViewById(R.id.tv_edit_homework);
            tv_delete_homework = (TextView) view.findViewById(R.id.tv_delete_homework);
            tv_view = (TextView) view.findViewById(R.id.tv_view);
            iv_cart_in_homework = (ImageView) view.findViewById(R.id.iv_cart_in_homework);
            iv_cart_in_pdf = (ImageView) view.findViewById(R.id.iv_cart_in_pdf);
            webview = (WebView) view.findViewById(R.id.webview);
            // JavaScript is turned off once per row, because rows are reused across binds.
            webview.getSettings().setJavaScriptEnabled(false);
        }
    }

    public void showProgress(String message){
        try {
            // Returns early while a dialog is already showing, so repeated calls do not stack
            // dialogs.
            if (ad != null && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(message);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Does nothing if no progress dialog was ever created; any exception on dismiss is printed.
     */
    public void dismissProgress(){
        try {
            if (ad != null) {
                ad.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
