/*
 * Lists PDF notice entries as rows showing a name and a date, where a tap views the PDF and a
 * delete button removes the entry on the server. Viewing opens the entry's pdfFile URL in the
 * external app whose package is named in the check when BaseActivity reports it installed, and in
 * PdfViewUrlActivity otherwise or on any error. Deleting asks for confirmation, stores the row's
 * id in the shared Deleteid field and sends an OkHttp GET. On the server's exact success text,
 * NoticePDFActivty is started and the host activity finishes. A separate download path saves a
 * file under Documents/TeacherManagement on a background task, then offers a chooser to open it.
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

import com.pelsator.schoolapp.school_management.adminApp.PdfViewUrlActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetPdfNotice;
import com.pelsator.schoolapp.school_management.adminApp.activity.NoticePDFActivty;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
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

public class AdapterPDFNotice extends RecyclerView.Adapter<AdapterPDFNotice.MyViewHolder> {
    /**
     * The one progress dialog used by showProgress and dismissProgress; it stays null until
     * showProgress first runs.
     */
    AsyncProgressDialog ad;
    Animation animFadein;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    private List<GetPdfNotice.UserDisplayNoticePdf> PaperList = new ArrayList<>();
    /**
     * Set by the delete tap just before DeleteApi reads it, so a second tap before the first reply
     * arrives replaces the id that the first reply's log line prints.
     */
    String Deleteid = "";
    /**
     * Raw reply body, written on the OkHttp callback thread and parsed later on the UI thread.
     */
    String responceapi = "";
    String Status = "";
    /**
     * URL of the most recently tapped row, written by both view listeners.
     */
    String pdf = "";

    public AdapterPDFNotice(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row.
     */
    public void addAll(List<GetPdfNotice.UserDisplayNoticePdf> paperlist) {
        PaperList = paperlist;
        notifyDataSetChanged();
    }


    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf_notice, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position is captured as final by the listeners below, so each tap acts on the entry that
        // was at this index when the row was bound.
        holder.tv_student_name.setText(PaperList.get(position).name);
        holder.tv_date_r.setText("Date: " + PaperList.get(position).pdfDate);

        holder.tv_delete_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is placed into the title, so a name "Exam" reads "Are you sure want to
                // Exam Delete?".
                String deletegetpdf = PaperList.get(position).name;
                Deleteid = String.valueOf(PaperList.get(position).id);

                new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to " + deletegetpdf + " Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Only the positive button sends the request; cancel just closes
                                // the dialog.
                                DeleteApi();
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).show();
            }
        });

        holder.layout_show_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pdf = PaperList.get(position).pdfFile;
                // An empty pdfFile shows a toast and opens nothing; this test sits outside the
                // try, so only the opening steps below fall back on error.
                if (pdf.equals("")) {
                    Toast.makeText(activity, "PDF File Not Found...!", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The cast needs the host to extend BaseActivity; if it doesn't, the
                        // ClassCastException lands in the catch and the in-app viewer is used
                        // instead.
                        boolean check = ((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs");
                        if (check) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The stored value is used as a full URL with no prefix, unlike
                            // download, which prepends pdfNotice.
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
        });
        // Same behaviour as the row-layout tap, so either view opens the PDF.
        holder.tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pdf = PaperList.get(position).pdfFile;
                if (pdf.equals("")) {
                    Toast.makeText(activity, "PDF File Not Found...!", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        boolean check = ((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs");
                        if (check) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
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
        });
    }

    /**
     * The argument serves both as the URL suffix and as the saved file name: "a.pdf" fetches
     * pdfNotice + "a.pdf" and writes Documents/TeacherManagement/a.pdf.
     */
    public void download(String url) {

        Log.e("pdfpath", new URLs().pdfNotice + url);
        new DownloadFile().execute(new URLs().pdfNotice + url, url);
    }

    /**
     * Runs on the DownloadFile task's background thread; it copies the response in 1024-byte
     * chunks until read returns -1, then calls showPdf. Any exception is only printed, so showPdf
     * is not reached and the progress dialog is not dismissed.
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

    public void showPdf(File f) {
        dismissProgress();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/TeacherManagement/" + f.getName());
        Log.e("pdf file path", file.getAbsolutePath());
        PackageManager packageManager = activity.getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        List list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/pdf");
        Intent intent1 = Intent.createChooser(intent, "Select Any One");
        activity.startActivity(intent1);
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Looks up the views of item_pdf_notice once per holder so binding does no repeated
     * findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_name, tv_std, tv_date_r, tv_div, tv_view, tv_delete_notes;
        ImageView tv_image;
        LinearLayout layout_show_pdf;

        public MyViewHolder(View v) {
            super(v);
            tv_student_name = (TextView) v.findViewById(R.id.tv_student_name);
            tv_std = (TextView) v.findViewById(R.id.tv_std);
            tv_date_r = (TextView) v.findViewById(R.id.tv_date_r);
            tv_div = (TextView) v.findViewById(R.id.tv_div);
            tv_view = (TextView) v.findViewById(R.id.tv_view);
            tv_image = (ImageView) v.findViewById(R.id.tv_image);
            tv_delete_notes = (TextView) v.findViewById(R.id.tv_delete_notes);
            layout_show_pdf = (LinearLayout) v.findViewById(R.id.layout_show_pdf);
        }
    }

    /**
     * Takes the full URL as the first argument and the file name as the second. mkdir creates only
     * the last folder level and its result is ignored when the folder already exists. A failed
     * createNewFile is printed, and the download is still attempted.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
            File folder = new File(extStorageDirectory, "TeacherManagement");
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

    /**
     * Shows the progress dialog, then requests UserDelete_NoticePdf with "Id=" and Deleteid
     * appended, so an id of 12 ends the URL with "Id=12". The call is queued, and the method
     * returns before the reply arrives.
     */
    public void DeleteApi() {

        final OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().UserDelete_NoticePdf+"Id=" + Deleteid)
                .get()
                .build();

        // OkHttp runs these callbacks off the UI thread, which is why toasts and activity changes
        // are posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String.valueOf(e.getMessage());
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
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urldelete", new URLs().UserDelete_NoticePdf + "id=" + Deleteid);
                // string() consumes the body, so it is read once here and kept in responceapi for
                // the UI runnable.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();
                // A non-2xx reply only closes the dialog and shows nothing to the user.
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);

                                    // Expects a JSON object with the key "UserDelete_NoticePdf". A
                                    // missing key throws JSONException, told below as a failed delete.
                                    Status = jsonObject.getString("UserDelete_NoticePdf");

                                    Toast.makeText(activity, ""
                                            + Status, Toast.LENGTH_LONG).show();

                                    // Only this exact text counts as success; any other status is
                                    // just shown as a toast and the list stays as it is. On
                                    // success the notice screen is started fresh and the current
                                    // one finishes, so the list is reloaded.
                                    if (Status.equals("Success...!!!")) {
                                        Intent i = new Intent(activity, NoticePDFActivty.class);
                                        activity.startActivity(i);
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
     * Safe to call before any dialog exists; errors from dismissing are printed and not rethrown.
     */
    public void dismissProgress() {
        try {
            if (ad != null)
                ad.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while a dialog is already showing, so repeated calls never stack dialogs;
     * otherwise it fetches a dialog from AsyncProgressDialog and shows it with message s.
     */
    public void showProgress(String s) {
        try {
            if (ad != null && ad.isShowing())
                return;
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
