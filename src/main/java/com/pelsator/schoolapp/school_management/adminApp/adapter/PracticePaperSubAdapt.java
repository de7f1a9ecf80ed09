/*
 * Shows the images and PDFs of homework reply items (DataHomweorkReplay.SubList) as thumbnails in
 * a RecyclerView. addAll stores the list and collects every non-empty image URL into imageurl.
 * Tapping an image item passes that whole list to HomeworkReplyImageViewPagerActivity, which
 * starts at the tapped image. Tapping a PDF item opens it in an external app if a given package is
 * installed, and otherwise in PdfViewUrlActivity. On a separate path, download fetches a file on
 * an AsyncTask into Documents/SchoolApp, and showPdf then hands it to a viewer through a
 * FileProvider URI; showpDialog and hidepDialog share one ProgressDialog field.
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

public class PracticePaperSubAdapt extends RecyclerView.Adapter<PracticePaperSubAdapt.MyViewHolder> {
    private Activity activity;
    /**
     * Item list as passed to addAll; the image and pdf fields are called with equals, so neither
     * may be null.
     */
    private List<DataHomweorkReplay.SubList> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private String product_id;
    Animation animFadein;
    AlertDialog abstudent;
    private ProgressDialog pDialog;
    AlertDialog alertDialogsucess;
    int mypos;
    String UserId="";
    String FloderId="";
    public static final String API_KEY = "YOUR_API_KEY";
    String pdf="";
    String SubjectId="";
    String Name="";
    String Des="";
    /**
     * URLs of each item with a non-empty image, in list order; rebuilt by every addAll and passed
     * whole to the image pager.
     */
    ArrayList<String> imageurl =new ArrayList<>();


    public PracticePaperSubAdapt(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the list and rebuilds imageurl from it, leaving out items whose image is empty;
     * e.g. items with images "a", "" and "b" give imageurl [a, b].
     */
    public void addAll(List<DataHomweorkReplay.SubList> list) {
        PaperList = list;
        notifyDataSetChanged();
        imageurl.clear();
        for (int i=0; i< PaperList.size(); i++) {
            if (!PaperList.get(i).image.equals("")){
                // imageurl is cleared above, so it holds only the URLs of the current list.
                imageurl.add(""+PaperList.get(i).image);
            }
        }

    }


    /**
     * Holds the thumbnail and delete icon views of one item_sub_in row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_images;
        ImageView iv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_images = itemView.findViewById(R.id.iv_images);

        }

    }


    @Override
    public PracticePaperSubAdapt.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sub_in, parent, false);
        return new PracticePaperSubAdapt.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // An item with an empty pdf is treated as an image and its URL is loaded with the launcher
        // icon as placeholder; an item with a pdf and an empty image gets the pdf_page drawable as
        // its placeholder.
        if (PaperList.get(position).pdf.equals(""))
        {
            Glide.with(activity).load(PaperList.get(position).image).centerCrop().placeholder(R.mipmap.ic_launcher).into(holder.iv_images);
        }
        else if (PaperList.get(position).image.equals(""))
        {
            Glide.with(activity).load("").centerCrop().placeholder(R.drawable.pdf_page).into(holder.iv_images);
        }

        // The listener captures the bind-time position and reads the list again at click time.
        holder.iv_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PaperList.get(position).pdf.equals(""))
                {
                    // Sends the full imageurl list plus the tapped URL as "CurrentItem", so the
                    // pager can open at that image.
                    Intent intent = new Intent(activity, HomeworkReplyImageViewPagerActivity.class);
                    intent.putStringArrayListExtra("imageurl",imageurl);
                    intent.putExtra("CurrentItem",""+PaperList.get(position).image);
                    activity.startActivity(intent);

                }
                else  if (PaperList.get(position).image.equals(""))
                {
                    // pdf is a field shared by every row and is overwritten by each PDF tap.
                    pdf=PaperList.get(position).pdf;
                    if (pdf.equals(""))
                    {
                        Toast.makeText(activity,"PDF File Not Found...!",Toast.LENGTH_SHORT).show();
                    }
                    else {

                        try {
                            // If the package is installed, the PDF URL is sent straight to it with
                            // ACTION_VIEW; otherwise PdfViewUrlActivity receives the URL as the
                            // "pdfUrl" extra.
                            if (((BaseActivity)activity).appInstalledOrNot(activity,"com.google.android.apps.docs")){
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(pdf), "application/pdf");
                                intent.setPackage("com.google.android.apps.docs");
                                activity.startActivity(intent);
                            }else{
                                Intent i1=new Intent(activity, PdfViewUrlActivity.class);
                                i1.putExtra("pdfUrl", pdf);
                                activity.startActivity(i1);
                            }

                        }
                        catch (Exception e)
                        {
                            // Any failure while launching the external app, such as no matching
                            // activity, falls back to the in-app viewer with the same URL.
                            Intent i1=new Intent(activity, PdfViewUrlActivity.class);
                            i1.putExtra("pdfUrl", pdf);
                            activity.startActivity(i1);

                        }




                    }

                }



            }
        });

    }


    /**
     * Creates pDialog on first use, then shows it.
     */
    public void showpDialog() {
        if (pDialog == null)
            pDialog = new ProgressDialog(activity);
        // The isShowing check means repeated calls while the dialog is visible leave it as it is.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // Does nothing if the dialog was never created or is already closed.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


    /**
     * Starts a background download of pdfpath; the file name is "studymaterial" plus the current
     * Date's toString, so calls made in different seconds write different files.
     */
    public void download(String pdfpath) {

        Log.e("pdfpath", pdfpath);
        Date dateobj = Calendar.getInstance().getTime();
        DownloadFile download = new DownloadFile();
        download.execute(new String[]{pdfpath, "studymaterial" + dateobj});
    }

    /**
     * Runs the download off the main thread; strings[0] is the URL and strings[1] the file name,
     * in the order download passes them.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String url = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS).toString();
            File folder = new File(extStorageDirectory, "SchoolApp");
            // mkdir creates only the last folder level and its result is ignored; a folder that
            // already exists is fine.
            folder.mkdir();
            File pdfFile = new File(folder, fileName);
            try {
                // An IOException here is only printed; the FileOutputStream in DownloadFile opens
                // the file again either way.
                pdfFile.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(url, pdfFile);
            return null;
        }
    }

    /**
     * Streams the URL's response body into the given file in 1024-byte chunks, then opens the file
     * with showPdf. Any exception is printed and showPdf is skipped; the finally block always
     * releases the streams and the connection.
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
            // read returns -1 at the end of the stream; the loop also stops on a read of zero
            // bytes.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, bufferLength);
            }
            // Closed before showPdf so the viewer sees the whole file; the second close in finally
            // does nothing more on a closed FileOutputStream.
            fos.close();
            showPdf(directory);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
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
     * Dismisses the progress dialog, rebuilds the file's path in Documents/SchoolApp from its
     * name, and opens it through a content URI from the app's FileProvider. The authority string
     * must match the provider the app declares, or getUriForFile throws IllegalArgumentException.
     */
    public void showPdf(File directory) {
        hidepDialog();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + "SchoolApp" + "/" + directory.getName());
        Uri uri = FileProvider.getUriForFile(activity, "com.pelsator.schoolapp.school_management.adminApp.provider", file);
        Log.e("path", "" + uri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Grants the receiving app read access to the content URI; without it the viewer could not
        // open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        try {
            // If no installed app handles application/pdf, the exception is caught and nothing is
            // shown.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app available to view the pdf
        }
    }

    /**
     * Shows a message dialog kept in alertDialogsucess; OK dismisses it, and Back also finishes
     * the host Activity.
     */
    public void DialogSuccess() {
        LayoutInflater factory = LayoutInflater.from(activity);
        final View v = factory.inflate(R.layout.dailog_success, null);
        TextView tv_msg = v.findViewById(R.id.tv_msg);
        tv_msg.setText("Deleted Sucessfull");
        final TextView tv_ok = v.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlphaAnimation buttonClick = new AlphaAnimation(0.2F, 1.0F);

                // fade the button in on click
                buttonClick.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(buttonClick);

                alertDialogsucess.dismiss();
            }
        });

        final Timer timer = new Timer();
        AlertDialog.Builder dialogbox = new AlertDialog.Builder(activity);
        dialogbox.setView(v);
        alertDialogsucess = dialogbox.create();
        alertDialogsucess.show();
        // Returning true consumes every key, so Back never reaches the default cancel and is
        // handled here by finishing the Activity; other keys are swallowed too.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish();
                    alertDialogsucess.dismiss();
                }
                return true;
            }
        });
        // Touches outside the dialog do not close it; only OK or Back do.
        alertDialogsucess.setCanceledOnTouchOutside(false);

    }



}
