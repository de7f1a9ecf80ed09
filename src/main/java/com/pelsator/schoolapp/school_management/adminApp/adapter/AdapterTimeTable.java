/*
 * Lists timetable entries, showing each row as an image thumbnail, a PDF icon or a folder icon,
 * with its name and date. A tap is routed by the entry's type string: images open in ZoomImages,
 * PDFs open in an external viewer package or in PdfViewUrlActivity, and descriptions appear as
 * HTML in a dialog. A separate download path builds a URL from the stored "Domain" preference and
 * saves the file on an AsyncTask into a SchoolManagment folder under public Documents. It then
 * opens the saved file through a FileProvider URI. The progress dialog shared by these methods
 * only exists after onCreateViewHolder has run once.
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

public class AdapterTimeTable extends RecyclerView.Adapter<AdapterTimeTable.MyViewHolder> {
    /**
     * Held by reference: addAll stores the caller's list itself, so later changes to that list
     * show only after another notify call.
     */
    private List<GetTimetable.DisplayList> PaperList = new ArrayList<>();
    String LanguageFont;
    Animation animFadein;
    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * Rebuilt on every onCreateViewHolder, so it points at the dialog from the latest holder and
     * stays null until the first row is created.
     */
    private ProgressDialog pDialog;
    private String product_id;


    public AdapterTimeTable(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);

    }


    /**
     * Swaps in the new list and redraws every row, because no finer change range is reported.
     */
    public void addAll(List<GetTimetable.DisplayList> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();

    }

    @Override
    public AdapterTimeTable.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_table, parent, false);
        // Created here rather than in the constructor, so showpDialog and hidepDialog fail with a
        // null dialog if no row has been created yet.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterTimeTable.MyViewHolder holder, final int position) {

        // Type matching is exact and case-sensitive; a type outside the three values leaves the
        // image view as the recycled holder had it, and a null type throws.
        if (PaperList.get(position).type.equals("Image")) {
            Glide.with(activity).load(PaperList.get(position).image).placeholder(R.drawable.loading)
                    .into(holder.iv_images);
        } else if (PaperList.get(position).type.equals("PDF")) {
            // Clears any drawable a recycled holder kept from Glide, so the background resource is
            // what shows.
            holder.iv_images.setImageDrawable(null);
            holder.iv_images.setBackgroundResource(R.drawable.pdf_page);
        } else if (PaperList.get(position).type.equals("Description")) {
            holder.iv_images.setImageDrawable(null);
            holder.iv_images.setBackgroundResource(R.drawable.ic_folder);
        }

        holder.tv_titel.setText(PaperList.get(position).name);
        holder.tv_date.setText(PaperList.get(position).date);

        // The listener captures the position from bind time and reads the entry at that index when
        // tapped.
        holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PaperList.get(position).type.equals("Image")) {
                    Intent intent = new Intent(activity, ZoomImages.class);
                    intent.putExtra("image", PaperList.get(position).image);
                    activity.startActivity(intent);

                } else if (PaperList.get(position).type.equals("PDF")) {
                    // Any exception here, such as no activity for the intent or an activity that
                    // is not a BaseActivity, falls through to the in-app PdfViewUrlActivity.
                    try {
                        // Prefer the Google Docs viewer when it is installed
                        if (((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(PaperList.get(position).pDFFile), "application/pdf");
                                intent.setPackage("com.google.android.apps.docs");
                                activity.startActivity(intent);


                        } else {
                            Intent i = new Intent(activity, PdfViewUrlActivity.class);
                            i.putExtra("pdfUrl", PaperList.get(position).pDFFile);
                            activity.startActivity(i);
                        }
                    } catch (Exception e) {
                        Intent i = new Intent(activity, PdfViewUrlActivity.class);
                        i.putExtra("pdfUrl", PaperList.get(position).pDFFile);
                        activity.startActivity(i);
                    }

                } else if (PaperList.get(position).type.equals("Description")) {

                    // The description is treated as HTML markup and rendered in the dialog's
                    // WebView.
                    String tittle = PaperList.get(position).name;
                    String environment = PaperList.get(position).description;

                    MaterialDialog dialog = new MaterialDialog.Builder(activity)
                            .title(tittle)
                            .customView(R.layout.today_event_dialog, true)
                            .positiveText(R.string.agree)
                            .show();
                    View view = dialog.getCustomView();
                    WebView webView = (WebView) view.findViewById(R.id.web_discrip);
                    // With a null base URL, relative links or images in the HTML have nothing to
                    // resolve against.
                    webView.loadDataWithBaseURL(null, environment, "text/html", "utf-8", null);

                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_titel,tv_date;
        ImageView iv_images;
        LinearLayout layout_today_events;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_titel = (TextView) convertView.findViewById(R.id.tv_titel);
            tv_date = (TextView) convertView.findViewById(R.id.tv_date);


            iv_images = (ImageView) convertView.findViewById(R.id.iv_images);
            layout_today_events = (LinearLayout) convertView.findViewById(R.id.layout_today_events);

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

    /**
     * The host and the path segment both come from the same "Domain" preference, and the name is
     * appended as given; an empty preference yields a URL with no host.
     */
    public void download(String name) {

        String schollID = Common.getPreferenceString(activity, "Domain", "");

        String pdfUrl = "http://" + schollID + "/Schools/" + schollID + "/S_Timetable/" + name;

        new DownloadFile().execute(pdfUrl, name);


    }

    /**
     * Copies the response body into the file in 1024-byte chunks until read returns -1, then opens
     * it. Any failure is only logged, so no viewer opens and the dialog stays as it was.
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
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            f.close();

            showPdf(directory);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the path from the Documents/SchoolManagment folder plus only the file's name, which
     * matches where the background task saved it. The authority string must match the FileProvider
     * declared for the app, or getUriForFile throws.
     */
    public void showPdf(File path) {

        hidepDialog();

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/SchoolManagment/" + path.getName());
        Uri uri = FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider",
                file);
        Log.e("path",""+uri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The read grant lets the receiving viewer open this content URI, which it could not read
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        // If no app handles PDFs, the ActivityNotFoundException is swallowed and nothing is shown.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Expects two parameters: index 0 is the file URL and index 1 is the file name used in the
     * SchoolManagment folder.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileURL = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
            File folder = new File(extStorageDirectory, "SchoolManagment");
            // The result is ignored: mkdir returns false both when the folder already exists and
            // when it cannot be created.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);
            try {
                // The trailing separator keeps a sibling such as "SchoolManagment2" from passing
                // the prefix test. A name like "../x.pdf" resolves outside the folder, so the task
                // returns without downloading.
                String base = folder.getCanonicalPath() + File.separator;
                if (!pdfFile.getCanonicalPath().startsWith(base)) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            try {
                // Returns false if the file already exists; the FileOutputStream in DownloadFile
                // overwrites it in either case.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileURL, pdfFile);
            return null;
        }

    }
}
