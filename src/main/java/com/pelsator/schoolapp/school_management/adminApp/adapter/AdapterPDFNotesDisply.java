/*
 * Shows a list of PDF note records in RecyclerView rows and handles each row's view and delete
 * actions. The view actions (tapping the row layout or tv_vies) open PDFOpenAll with a URL made
 * from URLs().S_NoticePdf plus the note's file name. Delete asks for confirmation, then calls
 * DeleteApi, which sends an OkHttp GET with the chosen id and reloads PdfNototesActivty on
 * success. A separate download path runs download, then the DownloadFile task, then
 * DownloadFile(String, File), then showPdf. Fields such as Deleteid, pdf, responceapi and the
 * progress dialog ad pass values between click handlers and network callbacks.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.Getpdfnotes;
import com.pelsator.schoolapp.school_management.adminApp.activity.PDFOpenAll;
import com.pelsator.schoolapp.school_management.adminApp.activity.PdfNototesActivty;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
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

public class AdapterPDFNotesDisply extends RecyclerView.Adapter<AdapterPDFNotesDisply.MyViewHolder> {
    /**
     * Rows come from this list. addAll stores the caller's list reference, so getItemCount and
     * binding read that same list.
     */
    private List<Getpdfnotes.SNotice> PaperList = new ArrayList<>();
    /**
     * A single progress dialog shared by showProgress and dismissProgress. It stays null until the
     * first showProgress call.
     */
    AsyncProgressDialog ad;
    Animation animFadein;
    /**
     * Holds the id of the row whose delete was last confirmed. DeleteApi takes no arguments and
     * reads the id from this field.
     */
    String Deleteid = "";
    /**
     * Holds the raw response body from the network thread so the UI-thread runnable can parse it.
     */
    String responceapi = "";
    String Status = "";
    /**
     * File name of the row last tapped for viewing. An empty string means the record has no PDF.
     */
    String pdf = "";
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;

    public AdapterPDFNotesDisply(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the whole data set rather than appending to it. notifyDataSetChanged then rebinds
     * every visible row.
     */
    public void addAll(List<Getpdfnotes.SNotice> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflates with the parent but attachToRoot set to false. The parent's layout params are
        // applied, and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pdf_notes, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tv_student_name.setText("Name: " + PaperList.get(position).name);
        holder.tv_std.setText("STD: " + PaperList.get(position).stdName);
        holder.tv_date_r.setText("Date: " + PaperList.get(position).date);
        holder.tv_div.setText("DIV: " + PaperList.get(position).division);

        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.layout_show_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pDFFile must be non-null here, because equals is called on it. An empty value
                // shows a toast instead of opening the viewer.
                pdf = PaperList.get(position).pDFFile;
                if (pdf.equals("")) {
                    Toast.makeText(activity, "PDF File Not Found...!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(activity, PDFOpenAll.class);
                    intent.putExtra("titlename", "PDF Note");
                    // The viewer URL is the S_NoticePdf prefix with the bare file name appended,
                    // so "n1.pdf" becomes prefix + "n1.pdf".
                    intent.putExtra("url", new URLs().S_NoticePdf + pdf);
                    intent.putExtra("foldername", "");
                    intent.putExtra("filename", pdf);
                    activity.startActivity(intent);
                    // Finishing the host activity means this list is not left on the back stack
                    // under the viewer.
                    activity.finish();
                }
            }
        });

        // Does the same as the row-layout tap, so either control opens the note.
        holder.tv_vies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdf = PaperList.get(position).pDFFile;
                if (pdf.equals("")) {
                    Toast.makeText(activity, "PDF File Not Found...!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(activity, PDFOpenAll.class);
                    intent.putExtra("titlename", "PDF Note");
                    intent.putExtra("url", new URLs().S_NoticePdf + pdf);
                    intent.putExtra("foldername", "");
                    intent.putExtra("filename", pdf);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });


        holder.tv_delete_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String value = PaperList.get(position).name;
                // The id goes into a field before the dialog opens, because the positive-button
                // callback runs later and calls DeleteApi with no parameters.
                Deleteid = String.valueOf(PaperList.get(position).id);
                //creating AlertDialog
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                // The title includes the note's name. Only "ok" starts the deletion; "cancel" just
                // closes the dialog.
                alertDialogBuilder.setTitle("Are you sure want to " + value + " Delete?").setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DeleteApi();
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                        .show();
            }
        });


    }


    /**
     * Passes two arguments to the task: the full URL, and the bare name, which becomes the local
     * file name.
     */
    public void download(String pdfurl) {

        Log.e("pdfpath", new URLs().S_NoticePdf + pdfurl);
        new DownloadFile().execute(new URLs().S_NoticePdf + pdfurl, pdfurl);
    }

    /**
     * Runs on the task's background thread. It streams the HTTP response into the given file, then
     * opens it with showPdf. Any exception dismisses the progress dialog and shows a failure toast
     * on the UI thread. The finally block disconnects the connection whether the download succeeds
     * or fails.
     */
    public void DownloadFile(String fileURL, File directory) {
        HttpURLConnection c = null;
        try (FileOutputStream f = new FileOutputStream(directory)) {
            URL u = new URL(fileURL);
            c = (HttpURLConnection) u.openConnection();
            c.connect();
            InputStream in = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns -1 at end of stream, which ends the loop after the last chunk of up to
            // 1024 bytes is written.
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            // Closing before showPdf makes sure all bytes are written before a viewer opens the
            // file. The try-with-resources close that follows has no further effect.
            f.close();
            showPdf(directory);
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    Toast.makeText(activity, "PDF download failed", Toast.LENGTH_SHORT).show();
                }
            });
        } finally {
            if (c != null) c.disconnect();
        }
    }

    /**
     * Rebuilds the path as Documents/TeacherManagement/ plus the file's name, which is the folder
     * the DownloadFile task writes into. It then starts a chooser for viewing it as
     * application/pdf.
     */
    public void showPdf(File directory) {
        dismissProgress();
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS) + "/TeacherManagement/" + directory.getName());

        Log.e("pdf file path", file.getAbsolutePath());

        PackageManager packageManager = activity.getPackageManager();

        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");

        List list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");


        // The chooser shows the list of apps that can handle the intent instead of launching a
        // default viewer directly.
        Intent chooserIntent = Intent.createChooser(intent, "Select Any One");
        activity.startActivity(chooserIntent);


    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Shows progress, then sends the delete request asynchronously. OkHttp delivers callbacks off
     * the main thread, so toasts and activity changes are posted with runOnUiThread.
     */
    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        final JSONObject json = new JSONObject();

        try {

            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, an id of 42 gives UserDelete_Notes + "Id=42" as a plain GET request.
        Request request = new Request.Builder()
                .url(new URLs().UserDelete_Notes + "Id=" + Deleteid)
                .get()
                .build();
        // enqueue returns immediately; the result arrives in onFailure or onResponse.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                String mMessage = String.valueOf(e.getMessage());
                Log.e("deleteres", "fail");
                dismissProgress();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urldelete", new URLs().UserDelete_Notes + "id=" + Deleteid);
                // string() reads the body once. The text is kept in a field so the UI runnable can
                // parse it after this callback returns.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();

                // Non-2xx responses only dismiss the progress dialog; no message is shown.
                if (response.isSuccessful()) {

                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // The status comes from the "UserDelete_Notes" key. If the
                                    // body is not JSON or lacks that key, JSONException leads to
                                    // the failure toast.
                                    Status = jsonObject.getString("UserDelete_Notes");

                                    Toast.makeText(activity, "" + Status, Toast.LENGTH_LONG).show();
                                    // Only the exact string "Success...!!!" relaunches
                                    // PdfNototesActivty and finishes this activity so the list
                                    // reloads. Any other status is only shown as a toast.
                                    if (Status.equals("Success...!!!")) {
                                        Intent intent = new Intent(activity, PdfNototesActivty.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_LONG).show();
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
     * The null check covers a dismiss call before any dialog was shown. Exceptions, for example
     * from a dialog whose window is gone, are caught and logged.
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

    public void showProgress(String title) {
        try {
            // Makes a new dialog only when none is showing, so repeated calls do not stack
            // dialogs.
            if (ad == null || !ad.isShowing()) {
                ad = AsyncProgressDialog.getInstant(activity);
                ad.show(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the full URL as the first argument and the file name as the second. It prepares the
     * local file and then downloads it off the main thread.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS).toString();
            File folder = new File(extStorageDirectory, "TeacherManagement");
            // The result of mkdir is not checked. An existing folder is left as it is.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                // createNewFile returns false when the file exists. The FileOutputStream opened
                // later overwrites it either way.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;
        }


    }

    /**
     * Looks up each row's child views once per inflated view, so binding does not repeat
     * findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_student_name;
        TextView tv_std;
        TextView tv_date_r;
        TextView tv_div;
        ImageView tv_image;
        TextView tv_delete_notes;
        LinearLayout layout_show_pdf;
        TextView tv_vies;
        TextView tv_edit;

        public MyViewHolder(View view) {
            super(view);

            tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            tv_std = (TextView) view.findViewById(R.id.tv_std);
            tv_date_r = (TextView) view.findViewById(R.id.tv_date_r);
            tv_div = (TextView) view.findViewById(R.id.tv_div);
            tv_image = (ImageView) view.findViewById(R.id.tv_image);
            tv_delete_notes = (TextView) view.findViewById(R.id.tv_delete_notes);
            layout_show_pdf = (LinearLayout) view.findViewById(R.id.layout_show_pdf);
            tv_vies = (TextView) view.findViewById(R.id.tv_vies);
            tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        }
    }
}
