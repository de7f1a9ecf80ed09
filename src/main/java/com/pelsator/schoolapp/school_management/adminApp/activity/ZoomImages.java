/*
 * Shows one image, passed by URL in the "image" extra, in a zoomable view. A non-cancellable
 * progress dialog stays up while Picasso loads the image. Either load callback hides the dialog,
 * and a folder icon is shown if the load fails. On destroy, the pending load is cancelled and the
 * dialog is hidden.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

import ooo.oxo.library.widget.TouchImageView;

public class ZoomImages extends BaseActivity {

    TouchImageView touchImageView;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_images);
        bindToolbar();
        setTitle("Image");
        showEmptyOnly();
        showBack();
        Bundle bundle = getIntent().getExtras();
        // An empty "image" value hides the viewer, so no load starts and the dialog is never
        // shown.
        String image = bundle.getString("image");
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // The dialog can't be cancelled, so only the Picasso callbacks or onDestroy close it.
        pDialog.setCancelable(false);
        touchImageView = (TouchImageView)findViewById(R.id.image);
        if (image.equals("")){
            touchImageView.setVisibility(View.GONE);
        }
        else {
            // The dialog is shown just before the load starts; success and error both close it
            // through hidepDialog.
            showpDialog();
            Picasso.with(this)
                    .load(image)
                    .error(R.drawable.ic_folder)
                    .into(touchImageView , new Callback() {
                        @Override
                        public void onSuccess() {
                            Log.d("TAG","onSuccess");
                            hidepDialog();
                        }
                        @Override
                        public void onError() {
                            hidepDialog();
                        }
                    });
        }
    }
    public void showpDialog() {
        // The isShowing guard makes repeated calls harmless, so the dialog is never shown twice.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the request means the Picasso callbacks are not invoked after the activity is
        // gone; the dialog is then closed before the superclass tears down.
        Picasso.with(this).cancelRequest(touchImageView);
        hidepDialog();
        super.onDestroy();
    }
}
