/*
 * Shows a PDF, given by a URL in the launching intent, inside a WebView through a hosted viewer
 * page, with a toolbar button that hands the same URL to an external PDF app or to
 * PdfViewUrlActivity. The progress indicator shown in onCreate is dismissed by the WebView client
 * once loading begins. A background task, started by download, can save the URL's bytes into a
 * TeacherManagement folder under the public documents directory and then open the saved file
 * through a chooser.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.pelsator.schoolapp.school_management.adminApp.PdfViewUrlActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PDFOpenAll extends BaseActivity {

    ImageView iv_menu;
    String Titile = "";
    String Folder = "";
    String URl = "";
    String filename = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfopen_all);
        bindToolbar();
        showBack();
        showProgress("");
        Bundle extras = getIntent().getExtras();
        // Without extras, nothing is bound or loaded and the progress indicator stays up.
        if (extras != null) {
            Titile = extras.getString("titlename");
            Folder = extras.getString("foldername");
            URl = extras.getString("url");
            filename = extras.getString("filename");
            Log.e("uloi", URl);
            setTitle(Titile);
            iv_menu = (ImageView) findViewById(R.id.iv_menu);
            iv_menu.setImageResource(R.drawable.ic_idownload);
            iv_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty URL makes the button do nothing.
                    if (!URl.equals("")) {
                        try {
                            // Prefers the app with the package named here when it is installed.
                            // Otherwise, or if launching throws (for example when no activity
                            // handles the intent), it falls back to the in-app viewer with the URL
                            // in the pdfUrl extra.
                            if (getActivity().appInstalledOrNot(getActivity(),"com.google.android.apps.docs")) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setDataAndType(Uri.parse(URl), "application/pdf");
                                i.setPackage("com.google.android.apps.docs");
                                startActivity(i);
                            } else {
                                Intent intent = new Intent(getActivity(), PdfViewUrlActivity.class);
                                intent.putExtra("pdfUrl", URl);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Intent intent = new Intent(getActivity(), PdfViewUrlActivity.class);
                            intent.putExtra("pdfUrl", URl);
                            startActivity(intent);
                        }
                    }
                }
            });
            WebView browser = (WebView) findViewById(R.id.webView);
            browser.getSettings().setJavaScriptEnabled(true);
            browser.setWebViewClient(new MyBrowser() {
            });
            // The URL is appended without encoding as the url query parameter of the viewer page.
            browser.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + URl);

        }
    }


    /**
     * Dismisses progress both when a page starts and when it finishes, so the indicator goes away
     * as soon as loading begins.
     */
    private class MyBrowser extends WebViewClient {
        @Override


        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
            dismissProgress();


        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgress();


        }
    }


    /**
     * Runs off the main thread: it makes sure the folder exists, creates an empty file named by
     * the filename extra, then streams the download into it.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];

            String DIR_TEMP = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();

            File folder = new File(DIR_TEMP, "TeacherManagement");
            // The result of mkdir is ignored; mkdir also returns false when the folder already
            // exists.
            folder.mkdir();
            File pdfFile = new File(folder, filename);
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
     * The log line joins S_NoticePdf with the argument, but the task receives only the argument as
     * the URL to fetch.
     */
    public void download(String Pdfpath) {
        Log.e("pdfpath", new URLs().S_NoticePdf + Pdfpath);

        DownloadFile downloadFile = new DownloadFile();
        downloadFile.execute(Pdfpath);
    }

    /**
     * Copies the response in 1 KB chunks until read returns no more bytes, then opens the file.
     * Any exception is only printed, so a failed download shows nothing to the user.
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
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, bufferLength);
            }
            fos.close();
            showPdf(directory);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void showPdf(File file) {
        dismissProgress();
        // Rebuilds the path from the documents directory and the file's name, which matches where
        // DownloadFile wrote it.
        File newFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS) + "/TeacherManagement/" + file.getName());
        Log.e("pdf file path", newFile.getAbsolutePath());

        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(newFile);
        intent.setDataAndType(uri, "application/pdf");
        startActivity(Intent.createChooser(intent, "Select Any One"));


    }
}
