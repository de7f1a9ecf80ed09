/*
 * Reads the URL from the intent and downloads it with OkHttp on a background thread into a single
 * cache file. On the UI thread it then renders each page with PdfRenderer into a screen-wide
 * bitmap and adds that bitmap to layout_pages. onCreate binds layout_pages before starting the
 * request, and the success callback hands the finished file to showPdf, which adds its views
 * there. A failed download and a failed cache write both end in the same toast through onFailure.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the PDF at the "pdfUrl" extra and shows its pages, one image each, in a scroll list.
 */
public class PdfViewUrlActivity extends BaseActivity {

    LinearLayout layout_pages;
    String pdfUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view_url);
        bindToolbar();
        showEmptyOnly();
        showBack();
        layout_pages = (LinearLayout) findViewById(R.id.layout_pages);
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        // The title is the text after the last slash: "a/b/report.pdf" gives "report.pdf". With no
        // slash, lastIndexOf returns -1, so the whole string is used.
        setTitle(pdfUrl.substring(pdfUrl.lastIndexOf('/') + 1));
        showProgress("");

        Request request = new Request.Builder().url(pdfUrl).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("pdfUrl", "fail");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Toast.makeText(PdfViewUrlActivity.this, "Could not load the PDF", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every download overwrites the same cache file, so only the latest PDF is kept;
                // the whole body is read into memory before it is written.
                final File file = new File(getCacheDir(), "view.pdf");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.body().bytes());
                } catch (IOException e) {
                    // Reusing onFailure gives a write error the same progress dismissal and toast
                    // as a network error.
                    onFailure(call, e);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        showPdf(file);
                    }
                });
            }
        });
    }

    /**
     * Called from the runnable posted to the UI thread after the download, so it adds views and
     * shows toasts directly.
     */
    public void showPdf(File file) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            // Each page is drawn at the screen width in pixels.
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // The height keeps the page's aspect ratio using integer division: a 612 by 792
                // page on a 1080-pixel screen gives 1080 * 792 / 612 = 1397 pixels.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // Rendering leaves unpainted areas of the bitmap as they were, so the white fill
                // gives pages a white background instead of a transparent one.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close();
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                layout_pages.addView(imageView);
            }
        } catch (Throwable e) {
            // not a PDF (e.g. an error page), or its pages do not fit in memory
            e.printStackTrace();
            Toast.makeText(this, "Could not open the PDF", Toast.LENGTH_LONG).show();
        }
    }
}
