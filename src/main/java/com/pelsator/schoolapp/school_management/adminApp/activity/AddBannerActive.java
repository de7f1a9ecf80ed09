/*
 * Lets an admin pick one banner image by camera or gallery, compress it, and post it as Base64
 * inside JSON to one of two web-service endpoints built from the saved "Domain" preference. The
 * "key" extra given at launch ("App" or "Web") decides whether the title field is shown, and which
 * endpoint and JSON shape TestApiHomesend uses. Both pick paths end in the shared file at
 * imageFilePath. ImageCompression compresses that file off the UI thread and stores the encoded
 * result in BIT64STting, which the submit button checks before sending. On a success reply the
 * screen opens GalleryActivity and finishes.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.Base64;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.adapter.GalleryActivity;
import com.pelsator.schoolapp.school_management.adminApp.adapter.SelectImageAdapter;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBannerActive extends BaseActivity {


    AlertDialog alertDialog;
    EditText et_text_homework;
    TextView  tv_uplod_image,tv_submit_homework,tv_delete_image,tv_chnage_image;
    Request request;
    String responceapi = "";
    String Status = "";
    ImageView iv_image_homework;
    /**
     * Base64 text of the currently chosen image. An empty value means no image: it blocks submit,
     * and the delete button restores it.
     */
    String BIT64STting = "";
    String homeworktext = "";
    /**
     * Launch extra that routes both the form layout in onCreate and the endpoint and JSON body in
     * TestApiHomesend.
     */
    String key = "";
    /**
     * The single file that every camera capture and gallery copy writes to, assigned in onCreate
     * before any picker can run.
     */
    public  static String imageFilePath;
    LinearLayout layout_change_and_delete_image;


    /**
     * Request codes that onActivityResult matches to tell a camera result from a gallery result.
     */
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;

    String User_Add_AndroidBanner ="";
    String User_Web_AndroidBanner ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_banner_active);
        bindToolbar();
        setTitle("Add Banner");
        showEmptyOnly();
        showBack();
        // Asks for write-storage permission up front; onCreate does not wait for the answer.
        check();

        et_text_homework = (EditText) findViewById(R.id.et_text_homework);
        // Fetched before the click handlers are wired, so the picker always has a target path when
        // the user taps.
        imageFilePath = CommonUtilsAddBannerImages.getFilename();
        layout_change_and_delete_image = (LinearLayout) findViewById(R.id.layout_change_and_delete_image);
        iv_image_homework = (ImageView) findViewById(R.id.iv_image_homework);
        iv_image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        String domain = Common.getPreferenceString(getActivity(), "Domain", "");
        // The stored domain gets a plain http scheme and the service path appended; the trailing
        // "?" carries no query, since data goes in the POST body.
        User_Add_AndroidBanner = "http://" + domain + "/webservice/WebServiceAndroid.asmx/User_Add_AndroidBanner?";
        // Despite the field name, this URL targets the User_Add_WebBanner service method.
        User_Web_AndroidBanner = "http://" + domain + "/webservice/WebServiceAndroid.asmx/User_Add_WebBanner?";


        tv_submit_homework = (TextView) findViewById(R.id.tv_submit_homework);
        tv_submit_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tap feedback: the button fades from 20% to full opacity over 300 ms.
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(300);
                tv_submit_homework.setAlpha(1.0f);
                tv_submit_homework.startAnimation(anim);

                // Submit is refused until compression has produced a non-empty Base64 string.
                if(BIT64STting.equals("")){
                    Toast.makeText(getActivity(), "Required Image", Toast.LENGTH_LONG).show();
                }else{
                        if (isConnected()) {
                            // The title is read at submit time, so any later edits are included.
                            // For "Web" the field is hidden and TestApiHomesend leaves the title
                            // out.
                            homeworktext = et_text_homework.getText().toString();

                            TestApiHomesend();
                        } else {
                            Toast.makeText(AddBannerActive.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                        }

                }

            }
        });

        // Besides the layout, this sets the shared static Constants.ViewPaserpostion: "1" for Web,
        // and "0" for App or any other key.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            key = extras.getString("key");
            // When extras exist, "key" must be present, or equals throws.
            if (key.equals("App")) {
                et_text_homework.setVisibility(View.VISIBLE);
                Constants.ViewPaserpostion = "0";
            }else if (key.equals("Web")){
                et_text_homework.setVisibility(View.GONE);
                Constants.ViewPaserpostion = "1";
            }else{
                Constants.ViewPaserpostion = "0";
            }

        }


        tv_chnage_image = (TextView) findViewById(R.id.tv_chnage_image);
        tv_chnage_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> types = Arrays.asList("Take Photo", "Choose from Gallery", "Cancel");
                selectImage(types);

            }
        });

        tv_delete_image = (TextView) findViewById(R.id.tv_delete_image);
        tv_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the form to the upload state. Clearing BIT64STting is what blocks submit
                // again; the file at imageFilePath is left as it is.
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
                // tv_uplod_image is assigned further down in onCreate, but this click can only
                // fire after onCreate returns, so the field is set by then.
                tv_uplod_image.setVisibility(View.VISIBLE);
                BIT64STting = "";

            }
        });

        tv_uplod_image = (TextView) findViewById(R.id.tv_uplod_image);
        tv_uplod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(300);
                tv_uplod_image.setAlpha(1.0f);
                tv_uplod_image.startAnimation(anim);

                List<String> types = Arrays.asList("Take Photo", "Choose from Gallery", "Cancel");
                selectImage(types);
            }
        });


    }


    /**
     * Builds a list dialog from the given labels and dispatches on the label text rather than its
     * position, so the strings must match "Take Photo", "Choose from Gallery" and "Cancel"
     * exactly. The dialog is kept in alertDialog so the item handler can dismiss it; it is
     * assigned before show, so it exists before any click.
     */
    public void selectImage(final List<String> types) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.category_dialog, null);
        ListView categoryListView = (ListView) dialogView.findViewById(R.id.listview_category_list);
        SelectImageAdapter adapter = new SelectImageAdapter(this);
        adapter.addAll(types);
        categoryListView.setAdapter(adapter);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (types.get(position).equals("Take Photo")) {
                    alertDialog.dismiss();
                    File file = new File(imageFilePath);
                    // A FileProvider content URI under the app's provider authority lets the
                    // camera app write the full-size photo into imageFilePath. Newer Android
                    // versions refuse to pass a plain file URI to another app.
                    Uri photoURI = FileProvider.getUriForFile(AddBannerActive.this, "com.pelsator.schoolapp.school_management.adminApp.provider", file);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    AddBannerActive.this.startActivityForResult(intent, REQUEST_CODE_CLICK_IMAGE);
                } else if (types.get(position).equals("Choose from Gallery")) {
                    alertDialog.dismiss();
                    File file = new File(imageFilePath);
                    Uri photoURI = FileProvider.getUriForFile(AddBannerActive.this, "com.pelsator.schoolapp.school_management.adminApp.provider", file);
                    // For a gallery pick the result is read from the returned data URI in
                    // onActivityResult and copied into imageFilePath, whatever EXTRA_OUTPUT holds.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    AddBannerActive.this.startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_GALLERY_IMAGE);
                }
                else if (types.get(position).equals("Cancel")) {
                    alertDialog.dismiss();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder((this));
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
        // Taps outside do not close the dialog, so it normally closes through one of the three
        // items.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 100 and Base64-encodes the bytes with DEFAULT
     * flags. Any failure returns null, including OutOfMemoryError or a null bitmap from an
     * unreadable file, which throws inside the try. Callers turn null into "".
     */
    public String getStringImage(Bitmap bmp) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            return encodedImage;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }





    /**
     * Requests only when the permission is not yet granted. The answer arrives later in
     * onRequestPermissionsResult.
     */
    public void check() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {

        // The rationale check is true after an earlier denial. Both branches request with code 0;
        // only this one also shows an explanatory toast.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            //If the user has denied the permission previously your code will come to this block
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0 );
            Toast.makeText(this,"Permission needed to save status images and videos",Toast.LENGTH_SHORT).show();
        }
        else {
            //And finally ask for the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0 );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 matches requestStoragePermission, and other codes go to the superclass. A denial
        // only shows a toast; the screen stays usable.
        if (requestCode == 0) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this,"Storage Permission Granted",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this,"Storage permission required\nto save pdf images & videos",Toast.LENGTH_SHORT).show();
            }
        }
        else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // A camera result carries no data to read, because the photo is already written to
        // imageFilePath, so compression starts at once. A cancelled capture is ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CLICK_IMAGE) {
            new ImageCompression().execute(imageFilePath);
        } else if (requestCode == REQUEST_CODE_GALLERY_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri selectedImage = data.getData();
                    // Queries the MediaStore DATA column to turn the chosen content URI into a
                    // file-system path that can be copied. The cursor must return a row for
                    // moveToFirst and getString to succeed.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    final String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    cursor.close();

                    // onActivityResult already runs on the UI thread, so runOnUiThread runs this
                    // block at once. The copy into imageFilePath finishes before compression
                    // starts. A failed copy shows "failed" and leaves the previous image state
                    // unchanged.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                CommonUtilsAddBannerImages.copyFile(picturePath, imageFilePath);
                                new ImageCompression().execute(imageFilePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    Log.e("imageFilePathis", "" + imageFilePath);

                }
            }
        }
    }





    /**
     * Builds a new client per submit. The progress dialog is shown first, and each callback path
     * dismisses it.
     */
    public void TestApiHomesend() {


        final OkHttpClient client = new OkHttpClient();
        showProgress("");

        if (key.equals("App")) {
            // The JSON is assembled by hand. Only Title goes through JSONObject.quote, which adds
            // the surrounding quotes and escapes the text; Id is always an empty string, and the
            // Base64 text is inserted as is.
            String json = "{\n" +
                    " \n" +
                    "      \"Id\": \"" + "" + "\",\n" +
                    "      \"Title\": " + JSONObject.quote(homeworktext) + ",\n" +
                    "      \"base64\":\"" + BIT64STting + "\"\n" +
                    " \n" +
                    "}";

            request = new Request.Builder()
                    .header("X-Client-Type", "Android")
                    .url(User_Add_AndroidBanner)
                    .post(RequestBody.create(MediaType.parse("application/json"), json))
                    .build();

        }

        else if (key.equals("Web")){
            // The Web variant sends the same body without a Title field.
            String json = "{\n" +
                    " \n" +
                    "      \"Id\": \"" + "" + "\",\n" +
                    "      \"base64\":\"" + BIT64STting + "\"\n" +
                    " \n" +
                    "}";

            request = new Request.Builder()
                    .header("X-Client-Type", "Android")
                    .url(User_Web_AndroidBanner)
                    .post(RequestBody.create(MediaType.parse("application/json"), json))
                    .build();

        }



        // enqueue runs both callbacks on an OkHttp background thread, which is why every toast,
        // dialog and navigation is wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("submithomeworkres", "fail");
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before the success check. A non-2xx reply only dismisses
                // the progress dialog.
                responceapi = response.body().string();
                dismissProgress();

                if (response.isSuccessful()) {
                    dismissProgress();
                    Log.e("submithomeworkres", responceapi);
                    Log.e("submithomeworkresTT", "" + response);


                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(responceapi);
                        Status = "";
                        // getString throws JSONException when "msg" is missing. The catch below
                        // then shows the "failed" toast.
                        Status = jsonObject.getString("msg");
                        Log.e("Status", Status);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                // Success requires the "msg" string to equal the literal text
                                // {"success":true}; for example, a reply of
                                // {"msg":"{\"success\":true}"} passes, and any other text falls to
                                // the failed toast.
                                if(Status.equals("{\"success\":true}")){
                                    DialogSuccessComman("Banner Upload successful");

                                    // Both the App and Web uploads open GalleryActivity with
                                    // FragmantName "AppBaner"; finish() removes this form from the
                                    // back stack.
                                    Intent i = new Intent(getActivity(), GalleryActivity.class);
                                    i.putExtra("FragmantName", "AppBaner");
                                    startActivity(i);
                                    finish();


                                }else {
                                    Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show();
                                }

                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show();
                            }
                        });
                    }


                }
            }
        });

    }






    /**
     * Takes the source path as its single argument and returns the path produced by
     * CommonUtilsAddBannerImages.compressImage, or null when no path is given. onPostExecute runs
     * on the UI thread and updates the views and BIT64STting.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            if (strings.length == 0 || strings[0] == null)
                return null;

            return CommonUtilsAddBannerImages.compressImage(strings[0]);
        }


        @Override
        protected void onPostExecute(String imagePath) {


            // The compressed file is decoded twice: once for the preview here, and once below as
            // the bitmap to encode.
            iv_image_homework.setImageBitmap(BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath()));

            File imgFile = new File(new File(imagePath).getAbsolutePath());
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

            // The Base64 comes from the decoded bitmap rather than the raw file bytes, so
            // getStringImage re-compresses the image at JPEG quality 100.
            BIT64STting = getStringImage(myBitmap);
            if (BIT64STting == null) {
                BIT64STting = "";
            }

            // An empty result reverts to the upload button. A non-empty one shows the preview
            // together with the change and delete controls.
            if (BIT64STting.equals("")) {
                tv_uplod_image.setVisibility(View.VISIBLE);
                layout_change_and_delete_image.setVisibility(View.GONE);
                iv_image_homework.setVisibility(View.GONE);
            } else {
                tv_uplod_image.setVisibility(View.GONE);
                layout_change_and_delete_image.setVisibility(View.VISIBLE);
                iv_image_homework.setVisibility(View.VISIBLE);
            }
        }
    }


}
