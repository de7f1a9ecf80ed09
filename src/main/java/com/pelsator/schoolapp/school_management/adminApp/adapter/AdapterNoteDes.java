/*
 * Shows timetable entries as rows with a title, a date and an icon picked from each entry's type
 * string ("Image", "PDF" or "Description"). Tapping a row opens the image in ZoomImages, opens the
 * PDF in an external app or PdfViewUrlActivity, or renders the description as HTML in a dialog. A
 * second path starts at download(). It builds a URL from the saved "Domain" preference, and the
 * DownloadFile task writes the bytes into Documents/SchoolManagment on a background thread.
 * showPdf then opens that file through a FileProvider content URI. The progress dialog pDialog is
 * shared by showpDialog and hidepDialog and is only assigned once a view holder has been created.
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
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.pelsator.schoolapp.school_management.adminApp.PdfViewUrlActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.model.GetTimetable;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdapterNoteDes extends RecyclerView.Adapter<AdapterNoteDes.MyViewHolder> {
    /**
     * addAll stores the caller's list object itself rather than a copy, so getItemCount and
     * binding read whatever that list holds.
     */
    private List<GetTimetable.DisplayList> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;
    String LanguageFont;
    private ProgressDialog pDialog;


    public AdapterNoteDes(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }


    /**
     * Swaps the whole backing list and redraws every row, with no per-item change events.
     */
    public void addAll(List<GetTimetable.DisplayList> moves1) {
        PaperList = moves1;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_table, parent, false);
        // Each new holder replaces pDialog with a fresh dialog, so showpDialog and hidepDialog act
        // on the one created last.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Types are compared exactly. A type matching none of the three branches leaves iv_images
        // as the recycled row last set it.
        if (PaperList.get(position).type.equals("Image")) {
            Glide.with(activity).load((PaperList.get(position).image)).placeholder(R.drawable.loading).into(holder.iv_images);

        } else if (PaperList.get(position).type.equals("PDF")) {
            // Clearing the Glide request first keeps a load started for this holder's earlier
            // Image row from landing after the icon is set. Nulling the drawable lets the
            // background resource show through.
            Glide.clear(holder.iv_images);
            holder.iv_images.setImageDrawable(null);
            holder.iv_images.setBackgroundResource(R.drawable.pdf_page);

        } else if (PaperList.get(position).type.equals("Description")) {
            Glide.clear(holder.iv_images);
            holder.iv_images.setImageDrawable(null);
            holder.iv_images.setBackgroundResource(R.drawable.ic_novi_book);

        }
        holder.tv_titel.setText(PaperList.get(position).name);
        holder.tv_date.setText(PaperList.get(position).date);

        // The listener captures the bind-time position and reads that index of PaperList when
        // tapped.
        holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PaperList.get(position).type.equals("Image")) {
                    Intent intent = new Intent(activity, ZoomImages.class);
                    intent.putExtra("image", PaperList.get(position).image);
                    activity.startActivity(intent);


                } else if (PaperList.get(position).type.equals("PDF")) {
                    // Prefer Google Docs for PDFs, otherwise fall back to the in-app viewer
                    try {
                        // The cast requires the hosting activity to be a BaseActivity. A failed
                        // cast, like any other exception here, drops to the catch below.
                        if (((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs")) {
                            Intent intent2 = new Intent(android.content.Intent.ACTION_VIEW);
                            // The raw pDFFile string is handed over as the data URI with a PDF
                            // MIME type, and setPackage limits resolution to the checked package.
                            intent2.setDataAndType(Uri.parse(PaperList.get(position).pDFFile), "application/pdf");
                            intent2.setPackage("com.google.android.apps.docs");
                            activity.startActivity(intent2);
                        } else {
                            Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                            intent.putExtra("pdfUrl", PaperList.get(position).pDFFile);
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Reached when the cast, the package check or startActivity throws, for
                        // example when no activity in that package accepts the intent. It falls
                        // back to the in-app viewer with the same URL.
                        Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                        intent.putExtra("pdfUrl", PaperList.get(position).pDFFile);
                        activity.startActivity(intent);
                    }

                } else if (PaperList.get(position).type.equals("Description")) {
                    String Name = PaperList.get(position).name;
                    String Description = PaperList.get(position).description;

                    // Passing true to customView wraps the layout in a scroll view, so long
                    // descriptions can scroll inside the dialog.
                    MaterialDialog dialog = new MaterialDialog.Builder(activity)
                            .title(Name)
                            .customView(R.layout.today_event_dialog, true)
                            .positiveText(R.string.agree)
                            .show();
                    View view = dialog.getCustomView();

                    WebView web_discrip = (WebView) view.findViewById(R.id.web_discrip);
                    // With a null base URL, relative links in the description are not resolved
                    // against any site. The string is read as UTF-8 HTML.
                    web_discrip.loadDataWithBaseURL(null, Description, "text/html", "utf-8", null);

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

        public MyViewHolder(View view) {
            super(view);
            tv_titel = (TextView) view.findViewById(R.id.tv_titel);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            iv_images = (ImageView) view.findViewById(R.id.iv_images);
            layout_today_events = (LinearLayout) view.findViewById(R.id.layout_today_events);

        }
    }


    public void showpDialog() {

        // The isShowing guard means repeated calls never stack a second show on the same dialog.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    public void download(String url) {
        String domain = Common.getPreferenceString(activity, "Domain", "");
        String url1 = "http://" + domain + "/Schools/" + domain + "/S_Timetable/" + url;

        new DownloadFile().execute(url1, url);
    }

    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
            File folder = new File(extStorageDirectory, "SchoolManagment");
            // mkdir creates only the last folder and returns false when it already exists. That
            // result is ignored.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                // A failure here is only printed, because the FileOutputStream opened in
                // DownloadFile creates or truncates the file anyway.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The download and the following showPdf call both run synchronously on this worker
            // thread.
            DownloadFile(fileUrl, pdfFile);
            return null;
        }
    }

    /**
     * Despite the parameter name, directory is the target file that receives the downloaded bytes.
     */
    public void DownloadFile(String fileUrl, File directory) {

        try {

            FileOutputStream fos = new FileOutputStream(directory);
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            // read returns -1 at end of stream, which ends the loop. Only the bytes actually read
            // are written, so the final partial buffer is not padded.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, bufferLength);
            }
            fos.close();

            // Reached only when connecting, reading and writing all succeed. Any exception skips
            // opening the file.
            showPdf(directory);

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void showPdf(File newFile) {
        Uri path;

        hidepDialog();
        File extStore = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // Rebuilds the same Documents/SchoolManagment path that DownloadFile wrote to, using only
        // the file name.
        String m_Path = String.valueOf(extStore.getAbsolutePath() + "/" + "SchoolManagment/" + newFile.getName());
        File file = new File(m_Path);

        // FileProvider needs this authority to match a declared provider whose paths cover the
        // file. Otherwise getUriForFile throws IllegalArgumentException.
        path = FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider", file);

        Log.e("path", "" + path);
        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
        pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The read grant lets the receiving viewer open the content URI, which it could not read
        // otherwise.
        pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        pdfOpenintent.setDataAndType(path, "application/pdf");

        try {
            // When no app handles PDFs, the exception is swallowed and nothing is shown to the
            // user.
            activity.startActivity(pdfOpenintent);
        } catch (ActivityNotFoundException e) {
            // no PDF viewer installed
        }

    }


}
