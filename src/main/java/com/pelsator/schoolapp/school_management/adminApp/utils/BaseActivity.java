/*
 * Serves as a shared base for the app's screens. Subclasses get helpers for the toolbar, toasts,
 * progress and alert dialogs, runtime permissions, PDF picking, logout, fonts and a few background
 * HTTP calls. Toolbar helpers depend on bindToolbar having cached the views first. The dialog
 * helpers reuse a handful of AlertDialog fields, so opening one dialog replaces the reference a
 * button or back-key listener later dismisses. The network methods enqueue OkHttp GET requests
 * whose callbacks run off the main thread. They hop to the UI thread with runOnUiThread before
 * parsing JSON into the Constants statics or saving values through Common preferences.
 */
package com.pelsator.schoolapp.school_management.adminApp.utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.components.XAxis;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.EnterMobileNoSir;
import com.pelsator.schoolapp.school_management.adminApp.activity.LoginActivity;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SelectPdfAdapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Subclasses must let onCreate run before calling showToast, because the shared Toast is created
 * there. They must call bindToolbar after setContentView before using the toolbar helpers.
 */
public class BaseActivity extends AppCompatActivity {
    public Toolbar toolbar;
    ImageView profile_image_herde;
    SearchView searchView;
    ImageView ivDrawer, iv_menu, profile_image, iv_calder;

    TextView tv_title;
    TextView tv_name_herder;
    /**
     * Static, so it is one flag shared by every screen. onBackPressed sets it to true when leaving
     * any screen whose class name lacks "MainActivity", and nothing in this class resets it.
     */
    public static boolean isDialogShow;
    LinearLayout layou_undu_redu;
    /**
     * Holds whichever dialog was built most recently by selectPDF, DialogVrificationCode,
     * Comingsoon or NotAccess. Their close handlers dismiss the current value of this field, not
     * necessarily their own dialog.
     */
    AlertDialog alertDialog;
    /**
     * Has the same name as the DialogComman method, which Java allows; it refers to the dialog
     * that method last built.
     */
    AlertDialog DialogComman;
    AlertDialog alertDialogcomman;
    AlertDialog dialogexaptition;
     /**
      * Filled by LogoutDilog from the stored "WhatLogin" preference to decide which login screen
      * to open next.
      */
     String WhatLogin = "";
    ImageView tv_searicon;
    TextView tv_sms_bal;
     /**
      * Caches the toolbar views by id from the current layout. It must be called after
      * setContentView with a layout containing these ids, otherwise the lookups return null and
      * later helpers such as setTitle or showBack fail on them.
      */
     public void bindToolbar() {
        ivDrawer = (ImageView) findViewById(R.id.ivDrawer);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        tv_sms_bal = (TextView) findViewById(R.id.tv_sms_bal);
        layou_undu_redu = (LinearLayout) findViewById(R.id.layou_undu_redu);
        tv_searicon = (ImageView) findViewById(R.id.tv_searicon);
        searchView = (SearchView) findViewById(R.id.mSearch);
        iv_calder = (ImageView) findViewById(R.id.iv_calder);

    }

     /**
      * Takes String, so calls with a String argument pick this overload over
      * Activity.setTitle(CharSequence). The empty-string prefix makes a null title show as the
      * text "null" instead of throwing.
      */
     public void setTitle(String title) {
        tv_title.setText(""+title);
    }

      /**
       * Reuses the drawer icon as an up arrow and routes its tap through onBackPressed, so the
       * isDialogShow bookkeeping there also applies.
       */
      public void showBack() {
        ivDrawer.setImageResource(R.drawable.ic_arrow_back_black_24dp);

        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Log.e("This activity =", getClass().getSimpleName());
        // Every screen except one whose simple class name contains "MainActivity" marks
        // isDialogShow before the normal back navigation runs. For example, leaving a screen named
        // "HomeworkActivity" sets the flag, while leaving "MainActivity" leaves it unchanged.
        if ((getClass().getSimpleName().contains("MainActivity"))){

        } else {
            isDialogShow =true;
        }
        super.onBackPressed();

    }

    /**
     * The toolbar variants below all hide the menu icon, then reveal at most one alternative
     * widget: nothing, the search icon, the undo/redo group or the SMS balance.
     */
    public void showEmptyOnly(){
        iv_menu.setVisibility(View.GONE);
    }
    public void showSerachbar(){
        iv_menu.setVisibility(View.GONE);
        tv_searicon.setVisibility(View.VISIBLE);
    }
    public void showUaduResu(){
        iv_menu.setVisibility(View.GONE);
        layou_undu_redu.setVisibility(View.VISIBLE);
    }

    public void showSmsbal() {

        tv_sms_bal.setVisibility(View.VISIBLE);
        iv_menu.setVisibility(View.GONE);
    }

    LinearLayout lay_new_s;
    /**
     * Only swaps the menu icon's image; visibility is left as it is.
     */
    public void showMenuEdit() {
        iv_menu.setImageResource(R.drawable.ic_if_pen_checkbox_353430);

    }

    public void showMenuOnly() {
        iv_menu.setImageResource(R.drawable.ic_settings);

    }



    /**
     * Looks the header name view up on each call, so it works without bindToolbar but needs the
     * header in the current layout.
     */
    public void username(String name){
        tv_name_herder = (TextView)findViewById(R.id.tv_name_herder);
        tv_name_herder.setText(name);
    }

    /**
     * Loads the header picture from a URL with Picasso.
     */
    public void setImage(String image) {
        Log.e("urlimhd", image);
        profile_image_herde = (ImageView) findViewById(R.id.profile_image_herde);
        // An empty string skips loading, so whatever image the view already shows stays in place.
        if (!image.equals("")) {
            Picasso.with(this)
                    .load(image)
                    .into(profile_image_herde);
        }
    }

    /**
     * Resolves a picked Uri to a file-system path. File Uris return their path directly, and
     * content Uris go through the document id and the media DATA column. Any other scheme, or a
     * content Uri whose lookup yields nothing, returns null.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String DocID = DocumentsContract.getDocumentId(uri);
            // Some document providers encode the real path in the id. For example,
            // "raw:/storage/emulated/0/Download/a.pdf" returns
            // "/storage/emulated/0/Download/a.pdf" once its four-character prefix is removed.
            if (DocID!=null&&DocID.startsWith("raw:")) {
                return DocID.substring(4);
            }
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            try {
                // Any exception in the query, including a null cursor or a missing DATA column,
                // lands in the empty catch below, and the method falls through to return null.
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                try {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // Only the first row is read; an empty cursor skips the return and also ends
                    // in null.
                    if (cursor.moveToFirst()) {
                        return cursor.getString(column_index);
                    }
                } finally {
                    // The finally block closes the cursor even when the first-row read returns
                    // early.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;

    }

    /**
     * Starts a PDF pick. On Android 11 and newer it goes straight to the system document picker,
     * whose result arrives with request code 1114. On older versions it first shows a chooser
     * listing the given labels. Callers must handle both 1114 and pdf_list_request_code in
     * onActivityResult, because the "Folder" path also uses 1114.
     */
    public void selectPDF(List<String> list, int pdf_list_request_code) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            Intent intentPDF = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intentPDF.setType("application/pdf");
            intentPDF.addCategory(Intent.CATEGORY_OPENABLE);
            // EXTRA_LOCAL_ONLY asks the picker to offer only documents already on the device.
            intentPDF.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intentPDF.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentPDF.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            startActivityForResult(intentPDF, 1114);
        }else {
            // below Android 11: let the user choose between the PDF list and a folder

            LayoutInflater layn_inf = LayoutInflater.from(this);
            View layn_view = layn_inf.inflate(R.layout.pdf_category_dialog, null);

            ListView lvList = layn_view.findViewById(R.id.listview_category_list);
            final SelectPdfAdapter adapter = new SelectPdfAdapter(this);
            // The labels shown come from the caller's list. Only "PDF List", "Folder" and "Cancel"
            // are acted on, compared exactly, and any other label closes nothing and starts
            // nothing.
            adapter.addAll(list);
            lvList.setAdapter(adapter);

            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Reads the label from the caller's list by position, so the list must not
                    // change while the dialog is open.
                    if (list.get(position).equals("PDF List")) {
                        alertDialog.dismiss();
                        Intent intent2 = new Intent(getActivity(), NormalFilePickActivity.class);
                        // Configures the third-party picker to allow a single file with the "pdf"
                        // suffix. Its result is delivered with the caller's request code.
                        intent2.putExtra("MaxNumber", 1);
                        String[] arra_Pdf = {"pdf"};
                        intent2.putExtra("Suffix", arra_Pdf);
                        startActivityForResult(intent2, pdf_list_request_code);

                    } else if (list.get(position).equals("Folder")) {
                        alertDialog.dismiss();
                        Intent intentPDF = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intentPDF.setType("application/pdf");
                        intentPDF.addCategory(Intent.CATEGORY_OPENABLE);
                        intentPDF.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                        intentPDF.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentPDF.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        startActivityForResult(intentPDF, 1114);

                    } else if (list.get(position).equals("Cancel")) {
                        alertDialog.dismiss();
                    }
                }
            });
            // The chooser is kept in the shared alertDialog field, which the item handler above
            // dismisses. Opening another dialog that uses the field before a choice is made would
            // redirect that dismissal.
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setView(layn_view);
            alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            // Outside taps do not close the chooser, so the user must pick an item, including
            // "Cancel", or press back.
            alertDialog.setCanceledOnTouchOutside(false);


        }


    }

    /**
     * Explains the storage request before sending the user on; tapping OK continues to
     * showPermissionDialog.
     */
    public void showPermissionAlertDialog() {
        new android.app.AlertDialog.Builder(getActivity())
                .setTitle("Permission")
                .setMessage("First allow access storage permission to select pdf")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPermissionDialog();
                    }
                }).show();
    }


    /**
     * On Android 11 and newer, sends the user to the all-files-access settings page, with result
     * code 2000. On older versions it asks for read and write storage at runtime, with result code
     * 333.
     */
    private void showPermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //android 11
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                // Targets this app's own entry on the settings page via a "package:" Uri built
                // from the package name.
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                startActivityForResult(intent, 2000);
            } catch (Exception e) {
                // If the app-specific settings page cannot be opened, the general all-files-access
                // list is opened instead, still with result code 2000.
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2000);
            }

        } else {
            //below android 11
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 333);
        }
    }


    /**
     * Mirrors showPermissionDialog's version split. Android 11 and newer asks whether all-files
     * access is granted, while older versions need both the read and the write permissions
     * granted.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int write = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int read = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            return write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED;
        }
    }




    /**
     * The shared Toast is created here so that showToast can reuse it from any thread later.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
    }

    /**
     * This overload is called by the framework only for activities declared with a persistable
     * mode, and it creates the Toast in the same way.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar home button goes through onBackPressed, then the event is still passed to
        // the superclass, whose result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One Toast per screen is reused, so a new message replaces the text of one still showing
     * rather than queuing behind it.
     */
    private Toast toast;

    /**
     * Safe to call from OkHttp callbacks, because the update is posted to the UI thread. It
     * requires onCreate to have run, or the Toast is still null.
     */
    public void showToast(final String text, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast.setText(text);
                toast.setDuration(duration);
                toast.show();
            }
        });
    }

    public void showToast(final int text, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Resolves a string resource id to its text before showing it; an unknown id
                // throws inside the posted runnable.
                toast.setText(getResources().getString(text));
                toast.setDuration(duration);
                toast.show();
            }
        });
    }

    /**
     * The progress dialog currently or last shown by this screen; showProgress and dismissProgress
     * both work on it.
     */
    AsyncProgressDialog ad;

    /**
     * If a progress dialog from this screen is already showing, the call returns and the first
     * message stays, so nested calls do not stack dialogs.
     */
    public void showProgress(final String message) {
        try {
            if (ad != null) {
                if (ad.isShowing()) {
                    return;
                }
            }
            ad = AsyncProgressDialog.getInstant(getActivity());
            ad.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismissal errors, for example after the window has gone, are printed and swallowed, so it
     * can be called without first checking state.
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

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true while a network is still connecting, not only when fully connected, and
        // false when there is no active network.
        return activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
    }

    //Hide keyboard
    public void hideKeyBoard() {
        // Hides the keyboard for the view that currently holds focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * pinuser is the stored PIN read when the dialog opens, and pinusernew holds the last four
     * characters typed.
     */
    String pinuser = "";
    String pinusernew = "";

    /**
     * Shows a PIN lock in front of the current screen. Typing four characters checks them against
     * the stored "pinuser" preference. A match dismisses the dialog, while closing it any other
     * way finishes the screen behind it.
     */
    public void DialogVrificationCode() {

        LayoutInflater layn_inf = LayoutInflater.from(this);
        View layn_view = layn_inf.inflate(R.layout.dialog_pin, null);
        final EditText et_pin = layn_view.findViewById(R.id.et_pin);
        TextView lable_close = layn_view.findViewById(R.id.lable_close);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        pinuser = Common.getPreferenceString(this, "pinuser", "");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the soft keyboard to appear for the PIN field without forcing it.
        imm.showSoftInput(et_pin, InputMethodManager.SHOW_IMPLICIT);
        et_pin.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The check runs only when the trimmed text is exactly four characters. For
                // example, typing "12" does nothing, and typing "1234" compares it with the stored
                // PIN.
                if (et_pin.getText().toString().trim().length() == 4) {
                    pinusernew = et_pin.getText().toString().trim();
                    // If no PIN was ever stored, pinuser is the empty default, and no
                    // four-character input can match it.
                    if (pinuser.equals(pinusernew)) {
                        alertDialog.dismiss();

                    } else {
                        new AlertDialog.Builder(BaseActivity.this)
                                .setTitle("PIN is incorrect")
                                .setMessage("Please type correct PIN.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                        // Clearing the field calls this watcher again with empty text. That second
                        // call is harmless, because its length is not four.
                        pinusernew = "";
                        et_pin.setText("");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        TextView tv_close = layn_view.findViewById(R.id.tv_close);
        TextView tv_save = layn_view.findViewById(R.id.tv_save);


        // Closing the lock animates the button and finishes the underlying screen, so a user
        // cannot reach it by dismissing the PIN prompt.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(200);
                tv_close.setAlpha(1.0f);
                tv_close.startAnimation(buttonClick);
                finish();
                alertDialog.dismiss();
            }
        });
        // Only resets the stored entry; the PIN is checked by the text watcher, not by this
        // button.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(200);
                tv_save.setAlpha(1.0f);
                tv_save.startAnimation(buttonClick);
                pinusernew = "";
            }
        });
        // The close label behaves exactly like the close button: it animates tv_close, finishes
        // the screen and dismisses the dialog.
        lable_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation buttonClick = new AlphaAnimation(0.2f, 1.0f);
                buttonClick.setDuration(200);
                tv_close.setAlpha(1.0f);
                tv_close.startAnimation(buttonClick);
                finish();
                alertDialog.dismiss();
            }
        });

        alertDialogBuilder.setView(layn_view);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Outside taps are ignored, so the dialog can only leave through a correct PIN, the close
        // controls or back.
        alertDialog.setCanceledOnTouchOutside(false);

        // Back is consumed here and treated like close, so the dialog does not simply vanish and
        // leave the locked screen usable.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    finish();
                    alertDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    //Logout dialog
    public void LogoutDilog() {
        // Asks for confirmation, then wipes the login state and opens the matching login screen.
        new AlertDialog.Builder(this)
                .setTitle("Are you sure want to Logout?")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(BaseActivity.this, "Logout Successful", Toast.LENGTH_SHORT).show();
                        SharedPreferences schooldata;
                        // First clears the whole "PreferencesName" file. commit writes
                        // synchronously, so the clear is finished before the next step runs.
                        schooldata = getSharedPreferences("PreferencesName", Context.MODE_PRIVATE);
                        schooldata.edit().clear().commit();
                        // Then blanks each session key through Common. The saved PIN, font choice
                        // and school/year identifiers are among them.
                        Common.setPreferenceString(BaseActivity.this, "id", "");
                        Common.setPreferenceString(BaseActivity.this, "name", "");
                        Common.setPreferenceString(BaseActivity.this, "imageurl", "");
                        Common.setPreferenceString(BaseActivity.this, "SchoolSectionYearID", "");
                        Common.setPreferenceString(BaseActivity.this, "Year", "");
                        Common.setPreferenceString(BaseActivity.this, "SchoolName", "");
                        Common.setPreferenceString(BaseActivity.this, "SectionName", "");
                        Common.setPreferenceString(BaseActivity.this, "pinuser", "");
                        Common.setPreferenceString(BaseActivity.this, "entervarificatinnotfritstime", "");
                        Common.setPreferenceString(BaseActivity.this, "font", "");
                        Common.setPreferenceString(BaseActivity.this, "pinsecurity", "");
                        Common.setPreferenceString(BaseActivity.this, "YearID", "");
                        Common.setPreferenceString(BaseActivity.this, "SchoolID", "");
                        Common.setPreferenceString(BaseActivity.this, "CheckBackPressValue", "");
                        Common.setPreferenceString(BaseActivity.this, "LogoShareValue", "");
                        Common.setPreferenceString(BaseActivity.this, "MainScrrenSccccess", "");

                        Common.setPreferenceString(BaseActivity.this, "SetionID2", "");
                        // "WhatLogin" is read after the keys above are blanked, and it is not one
                        // of them here.
                        WhatLogin = Common.getPreferenceString(BaseActivity.this, "WhatLogin", "");
                        // Only the exact value "Sir" leads to the mobile-number entry screen; any
                        // other value, including empty, opens the regular login screen. The
                        // current screen finishes either way.
                        if (WhatLogin.equals("Sir")) {
                            Intent mainIntent = new Intent(BaseActivity.this, EnterMobileNoSir.class);
                            startActivity(mainIntent);
                            finish();

                        } else {
                            Intent mainIntent = new Intent(BaseActivity.this, LoginActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                }).show();
    }

    /**
     * Offers a logout when the school/section/year id is missing. Unlike LogoutDilog, it blanks a
     * different set of keys, also resets the cached student-list response in Constants, and always
     * opens the regular login screen.
     */
    public void IDnotfound() {
        new AlertDialog.Builder(this)
                .setTitle("SchoolSectionYearID Not Found..! Please Logout after try again")
                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(BaseActivity.this, "Logout Successful", Toast.LENGTH_SHORT).show();
                        Common.setPreferenceString(BaseActivity.this, "id", "");
                        Common.setPreferenceString(BaseActivity.this, "name", "");
                        Common.setPreferenceString(BaseActivity.this, "imageurl", "");
                        Common.setPreferenceString(BaseActivity.this, "SchoolSectionYearID", "");
                        Common.setPreferenceString(BaseActivity.this, "Year", "");
                        Common.setPreferenceString(BaseActivity.this, "SchoolName", "");
                        Common.setPreferenceString(BaseActivity.this, "SectionName", "");
                        Common.setPreferenceString(BaseActivity.this, "YearID", "");
                        Common.setPreferenceString(BaseActivity.this, "SchoolID", "");
                        Common.setPreferenceString(BaseActivity.this, "SetionID", "");
                        Common.setPreferenceString(BaseActivity.this, "font", "");
                        // A static cache, so clearing it here affects every screen that reads it.
                        Constants.StdListResponce = "";
                        Common.setPreferenceString(BaseActivity.this, "Divmain", "");
                        Intent mainIntent = new Intent(BaseActivity.this, LoginActivity.class);
                        startActivity(mainIntent);
                        finish();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }

                }).show();
    }

    /**
     * Requests write-storage permission only if it is not granted yet. The answer arrives later in
     * onRequestPermissionsResult with request code 0.
     */
    public void checkStorege() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }

    }

    private void requestStoragePermission() {

        // Both branches send the same request with code 0; when the system reports that an
        // explanation is due, a short toast is shown as well.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(BaseActivity.this, "Permission needed", Toast.LENGTH_SHORT).show();
        } else {

            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /**
     * Same pattern as checkStorege, but for the phone-call permission, also with request code 0.
     */
    public void checkCall() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermissionCall();
        }

    }

    /**
     * Shows a support dialog with a web link, a dial action and two close controls.
     */
    public void TechnicalIssuces() {

        LayoutInflater layn_inf = LayoutInflater.from(this);
        View layn_view = layn_inf.inflate(R.layout.tech_issue, null);
        LinearLayout layout_web = layn_view.findViewById(R.id.layout_web);
        layout_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.school-support.example"));
                startActivity(i);

            }
        });

        TextView tv_call = layn_view.findViewById(R.id.tv_call);
        TextView tv_cl = layn_view.findViewById(R.id.tv_cl);
        TextView tv_close = layn_view.findViewById(R.id.tv_close);
        // This control also finishes the screen, while tv_cl below only closes the dialog.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogexaptition.dismiss();
                finish();
            }
        });
        tv_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogexaptition.dismiss();
            }
        });
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so it does not need
                // the call permission.
                Intent i = new Intent(Intent.ACTION_DIAL);
                String p = "5550100000";
                i.setData(Uri.parse("tel:" + p));
                startActivity(i);
            }
        });

        final AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(this);
        dialogBuilder.setView(layn_view);
        dialogexaptition = dialogBuilder.create();
        dialogexaptition.show();
        // Unlike most dialogs here, this one closes on an outside tap.
        dialogexaptition.setCanceledOnTouchOutside(true);

    }

    /**
     * Shows the given message under a timeout title; the single button only closes the dialog.
     */
    public void Timeout(String message) {
        new AlertDialog.Builder(this)
                .setTitle("Connection-Timeout")
                .setMessage(message)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing but close the dialog

                    }
                }).show();
    }


    /**
     * Same two-branch request as requestStoragePermission, for CALL_PHONE. It uses code 0 too, so
     * results for the three permission kinds cannot be told apart by code.
     */
    private void requestStoragePermissionCall() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            Toast.makeText(BaseActivity.this, "Permission needed", Toast.LENGTH_SHORT).show();
        } else {

            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
        }
    }

    /**
     * Requests camera permission only when it is missing, through the same code-0 pattern.
     */
    public void checkCamera() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermissioncamera();
        }
    }

    private void requestStoragePermissioncamera() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            Toast.makeText(BaseActivity.this, "Permission needed", Toast.LENGTH_SHORT).show();
        } else {

            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    /**
     * Shows a two-button message; both buttons only dismiss. It cannot report which one was
     * pressed.
     */
    public void DialogComman(String title, String description) {
        LayoutInflater layn_inf = LayoutInflater.from(this);
        View layn_view = layn_inf.inflate(R.layout.dialog_comman, null);
        TextView tv_titel = layn_view.findViewById(R.id.tv_titel);
        TextView tv_des = layn_view.findViewById(R.id.tv_des);
        // Title and description are parsed as HTML, so tags such as <b> are rendered and a literal
        // "<" or "&" in the text must be escaped.
        tv_titel.setText(Html.fromHtml(title));
        tv_des.setText(Html.fromHtml(description));
        TextView tv_yes = layn_view.findViewById(R.id.tv_yes);
        final TextView tv_no = layn_view.findViewById(R.id.tv_no);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogComman.dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogComman.dismiss();
            }
        });
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(layn_view);
        DialogComman = alertDialogBuilder.create();
        DialogComman.show();
        // Outside taps are ignored; the dialog closes only through its buttons or back.
        DialogComman.setCanceledOnTouchOutside(false);

    }

    /**
     * Coming-soon and no-access notices both go into the shared alertDialog field and close on an
     * outside tap.
     */
    public void Comingsoon() {

        LayoutInflater layn_inf = LayoutInflater.from(this);
        View layn_view = layn_inf.inflate(R.layout.dialog_coming_soon, null);

        final TextView tv_clase = layn_view.findViewById(R.id.tv_clase);
        tv_clase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(layn_view);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);


    }

    public void NotAccess() {

        LayoutInflater layn_inf = LayoutInflater.from(this);
        View layn_view = layn_inf.inflate(R.layout.dailog_not_access, null);

        final TextView tv_clase = layn_view.findViewById(R.id.lable_close);
        tv_clase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(layn_view);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);


    }

    //   OK Dilog
    public void DialogSuccessComman(String msg) {

        // Shows a one-button success message in its own field, alertDialogcomman, so it does not
        // replace a dialog held in alertDialog.
        LayoutInflater layn_inf = LayoutInflater.from(this);
        View layn_view = layn_inf.inflate(R.layout.dailog_success, null);
        TextView tv_msg = layn_view.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        final TextView tv_ok = layn_view.findViewById(R.id.tv_ok);

        // The press animation starts just before dismissal, so it may not be seen once the dialog
        // closes.
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlphaAnimation button = new AlphaAnimation(0.2f, 1.0f);
                button.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(button);
                alertDialogcomman.dismiss();

            }
        });

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(layn_view);
        alertDialogcomman = alertDialogBuilder.create();
        alertDialogcomman.show();
        alertDialogcomman.setCanceledOnTouchOutside(true);

    }

/////////////////////Notification Call api/////////////////////////////////////////

    public void NotificationCallUrl(String id) {

        // Fires a GET to the main URL with the given id appended. The request body JSON built
        // below is not attached, because the request is a GET.
        OkHttpClient httpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.Builder builderc = new Request.Builder();
        final Request requestq = builderc
                .url(new URLs().MAIN_URL + id)
                .get()
                .build();
        // enqueue runs the call on OkHttp's worker threads; a failure is only logged.
        httpClient.newCall(requestq).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("NotificationCallUrl", "fail");
            }


            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read and logged before the success check, so error responses are
                // logged as well.
                final String responceapi = response.body().string();
                Log.e("NotificationCallUrl", responceapi);


                if (response.isSuccessful()) {


                    try {


                        // Parsing is posted to the UI thread; a response that is not valid JSON
                        // only prints a stack trace.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(responceapi);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }
        });


    }


    /**
     * Reports this install to the server: the saved user and school details, device model, OS
     * version, push token, device id and display language. They are sent as one GET query string,
     * and the reply is only logged.
     */
    public void UserTrakingApi2020() {
        String installationdate = Common.getPreferenceString(this, "installationdate", "");
        String UserId = Common.getPreferenceString(this, "id", "");
        String Schoolsectionyearid = Common.getPreferenceString(this, "SchoolSectionYearID", "");
        String yearname = Common.getPreferenceString(this, "Year", "");
        String SchoolName = Common.getPreferenceString(this, "SchoolName", "");
        String SectionName = Common.getPreferenceString(this, "SectionName", "");
        String Name = Common.getPreferenceString(this, "name", "");
        String UserType = Common.getPreferenceString(this, "UserType", "");
        String GCMkey;
        // Manufacturer and model joined by a comma, for example "Acme, Phone 5".
        String manufacturer = android.os.Build.MANUFACTURER + ", " + android.os.Build.MODEL;
        Log.e("manufacturer", manufacturer);
        StringBuilder output = new StringBuilder();
        output.append("android : ").append(Build.VERSION.RELEASE);
        // Finds the name of the current SDK level by reflection over the VERSION_CODES constants.
        // For example, on SDK 30 the text becomes "android : 11 : R : sdk=30".
        Class fields = Build.VERSION_CODES.class;
        for (Field field : fields.getFields()) {
            String fieldName = field.getName();
            int fieldValue = -1;
            try {
                // The constants are static, so the object passed is ignored. A field whose value
                // cannot be read keeps -1, which never matches a real SDK level.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (fieldValue == Build.VERSION.SDK_INT) {
                output.append(" : ").append(fieldName).append(" : ").append("sdk=").append(fieldValue);
            }
        }
        String versionNumber = output.toString();
        // Fetches the Firebase push token synchronously; it can be null if the token is not ready
        // yet.
        GCMkey = FirebaseInstanceId.getInstance().getToken();
        // ANDROID_ID is the per-device id string the platform provides for the installed app.
        String DeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The application version code is sent as a fixed value, not read from the package.
        String Applicationvercode = String.valueOf(31);
        String DeviceName = versionNumber + "/" + manufacturer;
        String Deviceos = String.valueOf(Build.VERSION.SDK_INT);
        Locale current = Locale.getDefault();
        // The language is sent as its display name in the default locale, for example "English".
        String Language = current.getDisplayLanguage();
        OkHttpClient httpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.Builder builderc = new Request.Builder();
        // Values from preferences and the device go through Uri.encode, so spaces and "&" in names
        // cannot break the query. The fields sent empty add only their key and "=". The SDK number
        // appears twice, as Deviceos and as Version.
        final Request requestq = builderc
                .url(new URLs().UserInsert_Teacher_GCM1 + "Schoolsectionyearid=" + Uri.encode(Schoolsectionyearid) + "&" +
                        "UserId=" + Uri.encode(UserId) + "&" +
                        "GCMkey=" + Uri.encode(GCMkey) + "&" +
                        "DeviceId=" + Uri.encode(DeviceId) + "&" +
                        "Applicationvercode=" + Applicationvercode + "&" +
                        "GoogleAdId=" + "" + "&" +
                        "DeviceName=" + Uri.encode(DeviceName) + "&" +
                        "Deviceos=" + Deviceos + "&" +
                        "Name=" + Uri.encode(Name) + "&" +
                        "FullAddress=" + "" + "&" +
                        "Emailid=" + "" + "&" +
                        "Mobileno=" + "" + "&" +
                        "country=" + "" + "&" +
                        "State=" + "" + "&" +
                        "city=" + "" + "&" +
                        "latitude=" + "" + "&" +
                        "longitude=" + "" + "&" +
                        "TimeZone=" + "" + "&" +
                        "Version=" + Deviceos + "&" +
                        "Language=" + Uri.encode(Language) + "&" +
                        "Other1=" + Uri.encode(UserType) + "&" +
                        "Other2=" + "" + "&" +
                        "schoolname=" + Uri.encode(SchoolName) + "&" +
                        "section=" + Uri.encode(SectionName) + "&" +
                        "yearname=" + Uri.encode(yearname) + "&" +
                        "installationdate=" + Uri.encode(installationdate))
                .get()
                .build();
        // The response is handled on a worker thread, and a failure is ignored without logging.
        httpClient.newCall(requestq).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {


                // The raw reply is logged first. Then the request URL is logged unencoded with the
                // push token masked, so the log shows readable values.
                final String responce = response.body().string();
                Log.e("neresonce", responce);

                // the push token is masked in the log
                Log.e("neresonce", new URLs().UserInsert_Teacher_GCM1 + "Schoolsectionyearid=" + Schoolsectionyearid + "&" +
                        "UserId=" + UserId + "&" +
                        "GCMkey=" + "***" + "&" +
                        "DeviceId=" + DeviceId + "&" +
                        "Applicationvercode=" + Applicationvercode + "&" +
                        "GoogleAdId=" + "" + "&" +
                        "DeviceName=" + DeviceName + "&" +
                        "Deviceos=" + Deviceos + "&" +
                        "Name=" + Name + "&" +
                        "FullAddress=" + "" + "&" +
                        "Emailid=" + "" + "&" +
                        "Mobileno=" + "" + "&" +
                        "country=" + "" + "&" +
                        "State=" + "" + "&" +
                        "city=" + "" + "&" +
                        "latitude=" + "" + "&" +
                        "longitude=" + "" + "&" +
                        "TimeZone=" + "" + "&" +
                        "Version=" + Deviceos + "&" +
                        "Language=" + Language + "&" +
                        "Other1=" + UserType + "&" +
                        "Other2=" + "" + "&" +
                        "schoolname=" + SchoolName + "&" +
                        "section=" + SectionName + "&" +
                        "yearname=" + yearname + "&" +
                        "installationdate=" + installationdate);
                if (response.isSuccessful()) {

                }

            }
        });


    }

    /**
     * Fetches the menu rights for the logged-in user from the host saved as "Domain". It copies
     * each flag from the "AppMenu" object into Constants for other screens to read, and stores the
     * mobile-number flag and the PDF size limit in preferences.
     */
    public void CheckPermitionMenuDisableMenu() {
        final String UserId = Common.getPreferenceString(this, "id", "");
        final String Domain = Common.getPreferenceString(this, "Domain", "");
        OkHttpClient httpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.Builder builderc = new Request.Builder();
        // The host part comes from the saved "Domain" preference, so an empty value produces an
        // invalid URL, and OkHttp rejects it when the request is built.
        final Request requestq2 = builderc
                .url("http://" + Domain + "/webservice/WebServiceAndroid.asmx/AplicationMenu_Rights" +
                        "?" + "userid=" + UserId)
                .get()
                .build();

        httpClient.newCall(requestq2).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("responceexam", "fail");
            }


            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responceapiAplicationMenu_Rights = response.body().string();
                Log.e("AppMenu", responceapiAplicationMenu_Rights);


                if (response.isSuccessful()) {


                    try {


                        // Parsing and the Constants updates run on the UI thread, so screens that
                        // read Constants there see a consistent set once this runnable completes.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {

                                    JSONObject json_object2 = new JSONObject(responceapiAplicationMenu_Rights);
                                    String status = json_object2.getString("AppMenu");
                                    // An empty array in "AppMenu" means no rights object was
                                    // returned, and all Constants are left unchanged.
                                    if (!status.equals("[]")) {
                                        String menu = json_object2.getString("AppMenu");
                                        // The "AppMenu" value is parsed again as an object.
                                        // getString throws JSONException on the first missing key,
                                        // which stops the remaining assignments while the ones
                                        // already made stay in place.
                                        JSONObject json_object = new JSONObject(menu);
                                        Constants.Today = json_object.getString("Today");
                                        Constants.Student = json_object.getString("Student");
                                        Constants.Attendance = json_object.getString("Attendance");
                                        Constants.Homework = json_object.getString("Homework");
                                        Constants.StudyMaterial = json_object.getString("Study Material");
                                        Constants.LeaveRequest = json_object.getString("Leave Request");
                                        Constants.SMS = json_object.getString("SMS");
                                        Constants.Exam = json_object.getString("Exam");
                                        Constants.Notice = json_object.getString("Notice");
                                        Constants.Feedback = json_object.getString("Feedback");
                                        Constants.Notes = json_object.getString("Notes");
                                        Constants.ManageGallery = json_object.getString("Manage Gallery");
                                        Constants.Notificatins = json_object.getString("Notification");
                                        Constants.Result = json_object.getString("Result");
                                        Constants.Staff = json_object.getString("StaffDetails");
                                        Constants.AddressView = json_object.getString("Address");
                                        Constants.MobileNoView = json_object.getString("Mobile No");
                                        // Stored in preferences as well as Constants, so the value
                                        // is available again after the process restarts.
                                        Common.setPreferenceString(BaseActivity.this.getApplicationContext(), "MobileNoView", Constants.MobileNoView);
                                        Constants.Complaint = json_object.getString("Complaint");
                                        Constants.Syllabus = json_object.getString("Complaint");
                                        Constants.TimeTable = json_object.getString("Time-Table");
                                        Constants.Student_Entry = json_object.getString("Student_Entry");
                                        Constants.Fee = json_object.getString("Fee");
                                        Constants.Staff_Attendance_log = json_object.getString("Staff-Attendance-log");
                                        Constants.Result_FASA = json_object.getString("Result-FASA");
                                        Constants.StudentwiseHomework = json_object.getString("StudentwiseHomework");

                                        // "StudentwisePaper" is optional; if it is absent, the
                                        // previous practice-paper value is kept.
                                        try {
                                            String StudentwisePapers = json_object.getString("StudentwisePaper");
                                            Constants.StudentwisePracticePaper = StudentwisePapers;
                                        } catch (Exception es) {

                                        }

                                        // An empty size keeps the current limits. A number sets
                                        // both units; for example, "5" gives 5 MB and 5 × 1024 =
                                        // 5120 KB.
                                        if (!json_object.getString("Default_Size_PDF").equals("")) {
                                            Constants.PdfMaximumSizeMB = Integer.parseInt(json_object.getString("Default_Size_PDF"));//in Mb
                                            Constants.PdfMaximumSizeKB = (Integer.parseInt(json_object.getString("Default_Size_PDF"))) * 1024;//in Kb
                                        }
                                        // The MB limit in effect is saved even when the server
                                        // sent an empty size, so the preference always holds the
                                        // current value.
                                        Common.setPreferenceString(BaseActivity.this.getApplicationContext(), "Default_Size_PDF", "" + Constants.PdfMaximumSizeMB);


                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


            }
        });

    }

    /**
     * Reports whether a package with the given name is installed by asking PackageManager for its
     * info; a successful lookup returns true.
     */
    public boolean appInstalledOrNot(Context context, String uri) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return true;
            }
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Applies the selected font to a text view. NILKANTH, Guj_Simple_Normal_SULEKH, EKLG-10 and
     * ANUJA give bold 22sp, SARJUDAS gives normal 30sp, and anything else gives the bundled
     * Unicode font at normal 18sp.
     */
    public  void setFontTypeface(Context context, String font,TextView tv_content) {
        Typeface font3 = null;
        // The first four names must match exactly, while SARJUDAS is compared ignoring case; for
        // example, "anuja" falls through to the default font.
        if (font.equals("NILKANTH")) {

            font3 = Typeface.createFromAsset(context.getAssets(), "fonts/NILKANTH.TTF");
            tv_content.setTypeface(font3);
            tv_content.setTextSize(22);
            // Re-applies the just-loaded typeface with a bold style; the plain setTypeface above
            // cannot request bold.
            tv_content.setTypeface(tv_content.getTypeface(), Typeface.BOLD);

        } else if (font.equals("Guj_Simple_Normal_SULEKH")) {
            font3 = Typeface.createFromAsset(context.getAssets(), "fonts/G_simpln.ttf");
            tv_content.setTypeface(font3);
            tv_content.setTextSize(22);
            tv_content.setTypeface(tv_content.getTypeface(), Typeface.BOLD);

        } else if (font.equals("EKLG-10")) {
            font3 = Typeface.createFromAsset(context.getAssets(), "fonts/EKLG-10.OTF");
            tv_content.setTypeface(font3);
            tv_content.setTextSize(22);
            tv_content.setTypeface(tv_content.getTypeface(), Typeface.BOLD);

        } else if (font.equals("ANUJA")) {
            font3 = Typeface.createFromAsset(context.getAssets(), "fonts/ANUJA.TTF");
            tv_content.setTypeface(font3);
            tv_content.setTextSize(22);
            tv_content.setTypeface(tv_content.getTypeface(), Typeface.BOLD);

        } else if (font.equalsIgnoreCase("SARJUDAS")) {
            // Each call loads the typeface from assets again; nothing is cached between calls.
            font3 = Typeface.createFromAsset(context.getAssets(), "fonts/SARJUDAS.TTF");
            tv_content.setTypeface(font3);
            tv_content.setTextSize(30);
            tv_content.setTypeface(tv_content.getTypeface(), Typeface.NORMAL);

        } else {

            font3 = Typeface.createFromAsset(context.getAssets(), "fonts/arial_unicode_ms.ttf");
            tv_content.setTypeface(font3);
            tv_content.setTextSize(18);
            tv_content.setTypeface(tv_content.getTypeface(), Typeface.NORMAL);

        }

    }
    /**
     * Same name matching as setFontTypeface for a chart X axis. Named fonts use 18 and the default
     * Unicode font uses 14, and no bold style is applied.
     */
    public  void setXAxisFontTypeface(Context context, String font, XAxis xAxis) {
        if (font.equals("NILKANTH")) {

            xAxis.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/NILKANTH.TTF"));
            xAxis.setTextSize(18);

        } else if (font.equals("Guj_Simple_Normal_SULEKH")) {
            xAxis.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/G_simpln.ttf"));
            xAxis.setTextSize(18);

        } else if (font.equals("EKLG-10")) {
            xAxis.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/EKLG-10.OTF"));
            xAxis.setTextSize(18);

        } else if (font.equals("ANUJA")) {
            xAxis.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/ANUJA.TTF"));
            xAxis.setTextSize(18);

        } else if (font.equalsIgnoreCase("SARJUDAS")) {
            xAxis.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SARJUDAS.TTF"));
            xAxis.setTextSize(18);

        } else {

            xAxis.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/arial_unicode_ms.ttf"));
            xAxis.setTextSize(14);

        }
    }

    /**
     * Returns the typeface without touching any view, using the same name matching as the setters
     * above.
     */
    public Typeface getFontTypeface(Context context, String font) {

        if (font.equals("NILKANTH")) {
            return Typeface.createFromAsset(context.getAssets(), "fonts/NILKANTH.TTF");

        } else if (font.equals("Guj_Simple_Normal_SULEKH")) {
            return Typeface.createFromAsset(context.getAssets(), "fonts/G_simpln.ttf");

        } else if (font.equals("EKLG-10")) {
            return Typeface.createFromAsset(context.getAssets(), "fonts/EKLG-10.OTF");

        } else if (font.equals("ANUJA")) {
            return Typeface.createFromAsset(context.getAssets(), "fonts/ANUJA.TTF");

        } else if (font.equalsIgnoreCase("SARJUDAS")) {
            return Typeface.createFromAsset(context.getAssets(), "fonts/SARJUDAS.TTF");

        } else {
            // The fallback here is the bundled Verdana file, not the Unicode font that the two
            // setters use.
            return Typeface.createFromAsset(context.getAssets(), "fonts/verdana.ttf");

        }
    }

    /**
     * Returns this screen, so anonymous listeners can pass it where a Context or Activity is
     * needed without writing BaseActivity.this.
     */
    public BaseActivity getActivity() {
        return this;
    }


}
