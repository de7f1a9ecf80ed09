/*
 * Shows homework-reply attachments as RecyclerView thumbnails, where each entry is either an image
 * or a PDF link. addAll swaps in the list and collects the non-empty image URLs, so a tapped image
 * opens a pager over all of them. A tapped PDF opens in an external viewer when a particular
 * package is installed, and in PdfViewUrlActivity otherwise. A separate download path writes a URL
 * to a file under the public Documents/SchoolApp folder on a background task and then opens it
 * through a FileProvider URI. DialogSuccess shows a one-button confirmation dialog.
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
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelsator.schoolapp.school_management.adminApp.PdfViewUrlActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.HomeworkReplyImageViewPagerActivity;
import com.pelsator.schoolapp.school_management.adminApp.model.DataHomweorkReplay;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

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
import java.util.Timer;

public class SubAdapt extends RecyclerView.Adapter<SubAdapt.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * Replaced wholesale by addAll, which stores the caller's list reference rather than a copy.
     */
    private List<DataHomweorkReplay.SubList> PaperList = new ArrayList<>();
    private String product_id;
    String UserId = "";
    String FloderId = "";
    String pdf = "";
    String SubjectId = "";
    String Name = "";
    String Des = "";
    /**
     * Holds the image URLs of entries whose image field is non-empty, in list order; the whole
     * list goes to the image pager so it can move across every image reply.
     */
    ArrayList<String> imageurl = new ArrayList<>();
    Animation animFadein;
    /**
     * alertDialogsucess is assigned by DialogSuccess and read by that dialog's button and key
     * listeners.
     */
    AlertDialog abstudent,alertDialogsucess;
    int mypos;

    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * Created in the PDF click branch; showpDialog and hidepDialog dereference it, so they need
     * that branch to have run first.
     */
    private ProgressDialog pDialog;

    public SubAdapt(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);

    }


    /**
     * Rebinds every row after the swap. Entries whose image is "" (the PDF entries) are left out
     * of imageurl, and an entry with a null image field throws at equals.
     */
    public void addAll(List<DataHomweorkReplay.SubList> DataList) {
        PaperList = DataList;
        notifyDataSetChanged();
        for (int i = 0; i < PaperList.size(); i++) {
            if (!PaperList.get(i).image.equals("")) {
                imageurl.add("" + PaperList.get(i).image);
            }
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_in, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if(PaperList.get(position).pdf.equals("")){
            Glide.with(activity)
                    .load(PaperList.get(position).image)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.iv_images);
        }else if(PaperList.get(position).image.equals("")){
            Glide.with(activity)
                    .load("")
                    .centerCrop()
                    .placeholder(R.drawable.pdf_page)
                    .into(holder.iv_images);
        }

        // The listener captures the bind-time position and repeats the same empty-field test to
        // choose between the image pager and the PDF viewer.
        holder.iv_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PaperList.get(position).pdf.equals("")){
                    Intent i = new Intent(activity, HomeworkReplyImageViewPagerActivity.class);
                    // The viewer receives the full URL list plus the tapped URL as CurrentItem, so
                    // it can open on that image.
                    i.putStringArrayListExtra("imageurl",imageurl);
                    i.putExtra("CurrentItem",""+PaperList.get(position).image);
                    activity.startActivity(i);
                }else if(PaperList.get(position).image.equals("")){
                    pdf = PaperList.get(position).pdf;
                    if(pdf.equals("")){
                        Toast.makeText(activity,"PDF File Not Found...!",Toast.LENGTH_SHORT).show();
                    }else{
                        // Built here so that showpDialog and hidepDialog have an instance to act
                        // on.
                        pDialog = new ProgressDialog(activity);
                        pDialog.setMessage("Please wait...");
                        pDialog.setCancelable(true);
                        try {
                            // The cast requires the host Activity to extend BaseActivity. If the
                            // cast fails or the external app cannot take the intent, the exception
                            // is caught and the in-app PdfViewUrlActivity is used instead.
                            boolean isInstalled = ((BaseActivity) activity).appInstalledOrNot(activity, "com.google.android.apps.docs");
                            if(isInstalled){
                                Intent intent2=new Intent(Intent.ACTION_VIEW);
                                // The PDF URL goes in as the intent data with the PDF MIME type,
                                // and setPackage limits resolution to that one package.
                                intent2.setDataAndType(Uri.parse(pdf),"application/pdf");
                                intent2.setPackage("com.google.android.apps.docs");
                                activity.startActivity(intent2);
                            }else{
                                Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                                intent.putExtra("pdfUrl", pdf);
                                activity.startActivity(intent);
                            }
                        }catch (Exception e){
                            Intent intent = new Intent(activity, PdfViewUrlActivity.class);
                            intent.putExtra("pdfUrl", pdf);
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView  iv_images,iv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            iv_images = (ImageView) itemView.findViewById(R.id.iv_images);
        }
    }

    /**
     * Shows the dialog only when it is not already visible, so repeated calls don't stack.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()){
            pDialog.show();
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()){
            pDialog.dismiss();
        }
    }

    /**
     * Builds the file name from "studymaterial" plus the Date.toString() of the current time, with
     * no extension. It then passes the URL and the name to DownloadFile as two varargs, in that
     * order.
     */
    public void download(String pdfpath) {
        Log.e("pdfpath",pdfpath);
        Calendar c = Calendar.getInstance();
        Date pick = c.getTime();
        String newName = "studymaterial" + pick;
        new DownloadFile().execute(pdfpath, newName);
    }

    /**
     * Reads strings[0] as the URL and strings[1] as the file name. The work runs off the main
     * thread because Android throws NetworkOnMainThreadException for network I/O there.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];

            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
            File folder = new File(extStorageDirectory, "SchoolApp");
            // If the folder already exists, mkdir just returns false and the file is still placed
            // inside it.
            folder.mkdir();
            File pdfFile = new File(folder, fileName);
            try {
                // A failure here is only logged; the FileOutputStream below creates or truncates
                // the file anyway.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;
        }
    }


    /**
     * Here directory is the file being written. The method copies the response body in 1024-byte
     * chunks until read returns no more data, closes the output and opens the result with showPdf.
     * Any exception (bad URL, HTTP error from getInputStream, I/O) is only printed, and showPdf is
     * then skipped.
     */
    public void DownloadFile(String fileUrl, File directory) {
        {
            FileOutputStream fileOutputStream = null;
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            try {
                fileOutputStream = new FileOutputStream(directory);
                URL url = new URL(fileUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                inputStream = urlConnection.getInputStream();
                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                // Closed before showPdf so the viewer reads a fully written file; closing it again
                // in finally has no further effect.
                fileOutputStream.close();
                showPdf(directory);


            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                } catch (IOException ignored) {
                }
                try {
                    if (fileOutputStream != null) fileOutputStream.close();
                } catch (IOException ignored) {
                }
                if (urlConnection != null) urlConnection.disconnect();
            }
        }
    }

    /**
     * Rebuilds the same Documents/SchoolApp/<name> path the download wrote to and turns it into a
     * content URI via FileProvider. The authority string must match a provider declared in the
     * manifest. The read-permission flag lets the receiving viewer open that URI. If no app
     * handles application/pdf, the ActivityNotFoundException is swallowed and nothing opens.
     */
    public void showPdf(File pdfFile) {
        hidepDialog();
        String pathOfPdf= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)+ "/SchoolApp/" + pdfFile.getName() ;
        File file=new File(pathOfPdf);
        Uri path = FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider", file);
        Log.e("path",""+path);

        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        objIntent.setDataAndType(path, "application/pdf");
        try {
            activity.startActivity(objIntent);
        } catch (ActivityNotFoundException e) {
        }
    }


    /**
     * Shows a fixed deletion message. The OK button plays a 300 ms fade from 0.2 to full alpha and
     * closes the dialog, and touches outside are ignored.
     */
    public void DialogSuccess() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View decor1 = inflater.inflate(R.layout.dailog_success, null);
        TextView tv_msg = (TextView) decor1.findViewById(R.id.tv_msg);
        tv_msg.setText("Deleted Sucessfull");
        final TextView tv_ok = (TextView) decor1.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation startAnimation = new AlphaAnimation(0.2f, 1.0f);
                startAnimation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(startAnimation);
                alertDialogsucess.dismiss();
            }

        });
        Timer opentimer = new Timer();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(decor1);
        alertDialogsucess = alertDialogBuilder.create();
        alertDialogsucess.show();
        // Returns true for every key, so all keys are consumed; Back also finishes the host
        // activity along with the dialog.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();
                }
                return true;
            }
        });
        alertDialogsucess.setCanceledOnTouchOutside(false);
    }

}
