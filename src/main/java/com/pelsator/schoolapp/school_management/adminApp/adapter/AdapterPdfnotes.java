/*
 * Shows student notice entries as cards with a name, a date and a PDF icon, and opens the notice
 * PDF when a card is tapped. The PDF URL is URLs().S_NoticePdf plus the entry's pDFFile, sent to
 * the external app package when BaseActivity reports it installed, and to PdfViewUrlActivity
 * otherwise or on any error. A separate download path saves files under Documents/SchoolManagment
 * on a background task and opens the saved copy through a FileProvider URI. The download base URL
 * and the progress dialog are set in onCreateViewHolder, so download and the dialog helpers need
 * at least one holder to have been created.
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
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.schoolapp.school_management.adminApp.PdfViewUrlActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.ModelSetGetStudentpdf;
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
import java.util.List;

public class AdapterPdfnotes extends RecyclerView.Adapter<AdapterPdfnotes.MyViewHolder> {

    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    private List<ModelSetGetStudentpdf.SNotice> PaperList = new ArrayList<>();
    Animation animFadein;
    private ProgressDialog pDialog;

    public AdapterPdfnotes(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<ModelSetGetStudentpdf.SNotice> paperlist) {
        // Keeps the caller's list itself, not a copy, and redraws every row.
        PaperList = paperlist;
        notifyDataSetChanged();
    }

    String Get_notes_PDF = "";

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_pdf_recycler_view, parent, false);
        String Domain = Common.getPreferenceString(activity, "Domain", "");
        Get_notes_PDF = "http://" + Domain + "/Schools/" + Domain + "/S_Notice/";
        // Each new holder replaces pDialog with a fresh dialog, so showpDialog and hidepDialog act
        // on the most recently created one.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtPdf.setText(PaperList.get(position).name);
        holder.txtPdfdate.setText(PaperList.get(position).date);
        // Always loads the bundled PDF icon, with the launcher icon shown if that load fails.
        Glide.with(activity).load(R.drawable.ic_pdf).error(R.mipmap.ic_launcher).into(holder.imgPdf);

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An exception here, such as a host that is not a BaseActivity or no app taking
                // the intent, falls back to the in-app viewer with the same URL.
                try {
                    boolean check = ((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs");
                    if (check) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Tapping builds its URL from URLs().S_NoticePdf, not from Get_notes_PDF,
                        // which is used only by download.
                        intent.setDataAndType(Uri.parse(new URLs().S_NoticePdf + PaperList.get(position).pDFFile), "application/pdf");
                        intent.setPackage("com.google.android.apps.docs");
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                        intent.putExtra("pdfUrl", new URLs().S_NoticePdf + PaperList.get(position).pDFFile);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                    intent.putExtra("pdfUrl", new URLs().S_NoticePdf + PaperList.get(position).pDFFile);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows the dialog only if it is not already visible; pDialog is null until a holder has been
     * created.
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
     * The argument is both the URL suffix and the saved file name: "n.pdf" fetches Get_notes_PDF +
     * "n.pdf" into Documents/SchoolManagment/n.pdf.
     */
    public void download(String url) {

        Log.e("pdfpath", Get_notes_PDF + url);
        new DownloadFile().execute(Get_notes_PDF + url, url);
    }

    /**
     * Runs on the background task and copies the response in 1024-byte chunks until read returns
     * -1, then opens the file. The finally block closes both streams and disconnects on both the
     * success path and the failure path.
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
            f.close();
            showPdf(directory);
        } catch (Exception e) {
            e.printStackTrace();
            hidepDialog();
            // Removes the partly written file so that a failed download leaves no truncated PDF
            // under that name.
            directory.delete();
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
            try {
                if (f != null) f.close();
            } catch (IOException ignored) {
            }
            if (c != null) c.disconnect();
        }
    }

    /**
     * Rebuilds the path from the file name, matching the folder that the download task writes to.
     * The read-permission flag lets the viewer open the content URI, and with no PDF viewer
     * installed nothing is shown.
     */
    public void showPdf(File f) {
        hidepDialog();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/SchoolManagment/" + f.getName());
        // The authority must match the provider declared for the app, and getUriForFile throws
        // IllegalArgumentException if the file lies outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider", file);
        Log.e("path", "" + uri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app installed that can open a PDF
        }
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPdf, txtPdfdate;
        ImageView imgPdf;
        CardView card_view;

        public MyViewHolder(View v) {
            super(v);
            card_view = (CardView) v.findViewById(R.id.card_view);
            imgPdf = (ImageView) v.findViewById(R.id.imgPdf);
            txtPdf = (TextView) v.findViewById(R.id.txtPdf);
            txtPdfdate = (TextView) v.findViewById(R.id.txtPdfdate);
        }
    }

    /**
     * Takes the full URL as the first argument and the file name as the second. A failed mkdir or
     * createNewFile does not stop the download attempt.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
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
}
