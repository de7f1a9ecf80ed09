/*
 * Lists PDF entries by name and date, and a tap on a row opens that entry's PDF URL in the
 * external app with package com.google.android.apps.docs when it is installed, otherwise in
 * PdfViewUrlActivity. One ProgressDialog, shared by all rows, is shown around the click. A
 * separate path, download(), runs an AsyncTask that streams a URL into Documents/SchoolManagment
 * and then opens the saved file through a FileProvider URI. The Filenamenew field links the two
 * paths: download names its file after the row most recently clicked, so a card click must come
 * first for the file to get that row's name.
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
import com.pelsator.schoolapp.school_management.adminApp.model.GetPdfDyanamic;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdapterPdfnotesDaynamic extends
        RecyclerView.Adapter<AdapterPdfnotesDaynamic.MyViewHolder> {

    /**
     * Replaced wholesale by addAll, which keeps the caller's list by reference.
     */
    private List<GetPdfDyanamic.DisplayList> PaperList = new ArrayList<GetPdfDyanamic.DisplayList>();
    private LayoutInflater layoutInflater;
    private Activity activity;
    Animation animFadein;
    private ProgressDialog pDialog;
    private String product_id;


    public AdapterPdfnotesDaynamic(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<GetPdfDyanamic.DisplayList> list) {
        this.PaperList = list;

        // A full refresh, because the new list may differ from the old one at any position.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {


        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.custom_row_pdf_recycler_view, parent, false);

        // Each new holder replaces pDialog, so showpDialog and hidepDialog always act on the most
        // recently built dialog.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        CardView card_view;
        ImageView imgPdf;
        TextView txtPdf, txtPdfdate;


        public MyViewHolder(View itemView) {
            super(itemView);


            card_view = (CardView) itemView.findViewById(R.id.card_view);
            imgPdf = (ImageView) itemView.findViewById(R.id.imgPdf);
            txtPdf = (TextView) itemView.findViewById(R.id.txtPdf);
            txtPdfdate = (TextView) itemView.findViewById(R.id.txtPdfdate);


        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txtPdf.setText(PaperList.get(position).name);
        holder.txtPdfdate.setText(PaperList.get(position).date);

        Glide.with(activity).load(R.drawable.ic_pdf).error(R.mipmap.ic_launcher).into(holder.imgPdf);

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is closed again once a viewer has been opened from this handler.
                showpDialog();
                // A slash would turn the name into a subpath of the download folder, so it becomes
                // an underscore; for example "Unit 3/Algebra" becomes "Unit 3_Algebra". The field
                // keeps this value for a later download call.
                Filenamenew = PaperList.get(position).name.replace('/', '_');

                // A row with an empty name falls back to this fixed name, so the saved file still
                // gets one.
                if (Filenamenew.equals("")) {
                    Filenamenew = "Custome";
                }


                try {
                    // Prefer Google Drive for viewing; fall back to the in-app viewer
                    boolean isAppInstalled = ((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs");
                    if (isAppInstalled) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Setting the package limits the intent to that single app rather than any
                        // PDF handler.
                        intent.setDataAndType(Uri.parse(PaperList.get(position).pDFFile), "application/pdf");
                        intent.setPackage("com.google.android.apps.docs");
                        activity.startActivity(intent);
                    } else {
                        Intent intentw = new Intent(activity, PdfViewUrlActivity.class);
                        intentw.putExtra("pdfUrl", PaperList.get(position).pDFFile);
                        activity.startActivity(intentw);

                    }
                } catch (Exception e) {

                    // Any failure, including a missing activity or activity not being a
                    // BaseActivity, ends up in the in-app viewer.
                    Intent intentw = new Intent(activity, PdfViewUrlActivity.class);
                    intentw.putExtra("pdfUrl", PaperList.get(position).pDFFile);
                    activity.startActivity(intentw);

                }
                hidepDialog();

            }
        });

    }

    public void showpDialog() {
        // The check avoids a second show call on a dialog that is already visible.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Written on the UI thread by the row click handler and read by download.
     */
    String Filenamenew = "";


    public void download(final String url) {

        Log.e("pdfpath", url);
        // The name is passed as an argument at call time, so a later click does not change the
        // target of a task that is already running.
        new DownloadFile().execute(url, Filenamenew);
    }

    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            // The order matches download(): the URL first, then the file name.
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_DOCUMENTS).toString();
            File folder = new File(extStorageDirectory, "SchoolManagment");
            // mkdir returns false when the folder already exists, and that result is not checked.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                // createNewFile leaves an existing file in place, and the FileOutputStream opened
                // later truncates it.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;
        }

    }

    /**
     * Despite its name, directory is the target file. The response body is copied into it in 1 KB
     * chunks, and the file is then opened with showPdf.
     */
    public void DownloadFile(String fileUrl, File directory) {
        FileOutputStream fos = null;
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {

            fos = new FileOutputStream(directory);
            URL url = new URL(fileUrl);

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            inputStream = urlConnection.getInputStream();
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            // read returns -1 at end of stream, and the loop stops on any count that is not
            // positive.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, bufferLength);
            }
            // Closing here flushes the data to disk before a viewer opens it. The close repeated
            // in finally then has no effect.
            fos.close();

            showPdf(directory);

        } catch (final Exception e) {
            // A failure is only logged, and showPdf is skipped. Any partly written file is left on
            // disk.
            e.printStackTrace();

        } finally {
            closeQuietly(fos);
            closeQuietly(inputStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

    }

    /**
     * Swallowing the IOException lets the finally block go on to release the next resource.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void showPdf(File dirctr1) {

        hidepDialog();
        // The path is rebuilt from the name alone, so it points at the same folder the download
        // writes to.
        dirctr1 = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS) + "/SchoolManagment/" + dirctr1.getName());
        // The authority must match the FileProvider the app declares, and the file must lie under
        // one of that provider's configured paths.
        Uri path = FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider", dirctr1);
        Log.e("path", path + "");

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The receiving app cannot read a content URI without this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "application/pdf");
        try {
            // With no app able to view PDFs, nothing opens and no message is shown.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public int getItemCount() {
        return PaperList.size();
    }

}
