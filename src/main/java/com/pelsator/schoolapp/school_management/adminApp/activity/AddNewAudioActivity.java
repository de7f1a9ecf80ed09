/*
 * Builds a form for posting an audio announcement: a date (today by default, changeable through a
 * picker), an audience choice, a title, a WhatsApp flag and one audio clip. The clip is either
 * recorded with AndroidAudioRecorder or chosen through the gallery button, which hands the form
 * fields to AudioFromSelection and closes this screen. After a recording, onActivityResult reads
 * the WAV file into Constants.base64Audio and its path into Constants.Audiopathe. Those two static
 * fields are shared across screens and decide whether the playback row shows and whether saving is
 * allowed. Saving checks the fields, posts them as JSON with OkHttp, and shows a success or
 * failure dialog based on the server's Msg.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewAudioActivity extends BaseActivity {
    MediaPlayer mPlayer;
    /**
     * Audience code sent as Type: "" until a radio button is picked, "0" for everyone, "1" for
     * logged-in students only.
     */
    String ForAll = "";
    CheckBox send_on_whatsapp;
    TextView tv_date, tv_gal, tv_recording, tv_save_notes_des;
    private int mYear, mMonth, mDay;
    String responceapi = "";
    Request request;
    AlertDialog alertDialogsucess, alertDialogfail, alertDialog;
    /**
     * Holds the server's Msg text; the failure dialog shows it back to the user.
     */
    String Status = "";
    String ID = "";
    String ExamDate = "";
    String Name = "";
    EditText et_name;
    ImageView iv_p;
    LinearLayout layout_adio, layout_play_adio;
    RadioGroup radioGroupuu;
    RadioButton radioButton1, radioButton2;
    private static final int REQUEST_RECORD_AUDIO = 0;
    /**
     * Play/pause toggle for the playback row: 0 means the next tap plays, 1 means the next tap
     * pauses.
     */
    int i = 0;
    /**
     * Set on each record tap and read back in onActivityResult, because the recorder's result is
     * matched only by request code here.
     */
    String AUDIO_FILE_PATH = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_audio);
        bindToolbar();
        setTitle("Add New Audio Announcement");
        // check() runs at startup so the microphone permission is asked before the record button
        // is used.
        showEmptyOnly();
        showBack();
        check();

        send_on_whatsapp = findViewById(R.id.send_on_whatsapp);

        tv_date = findViewById(R.id.tv_date);
        Calendar calendar = Calendar.getInstance();
        // Today's date is the default, in the same dd/MM/yyyy pattern the picker writes, so the
        // server always receives one format.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        ExamDate = sdf.format(calendar.getTime());
        tv_date.setText(ExamDate);
        layout_adio = findViewById(R.id.layout_adio);
        // No extras means a fresh open, so a clip left over from an earlier visit is cleared. With
        // extras, the shared clip is kept and shown.
        if (getIntent().getExtras() == null) {
            Constants.base64Audio = "";
            Constants.Audiopathe = "";
        }
        // The playback row is visible only while an encoded clip exists.
        if (Constants.base64Audio.equals("")) {
            layout_adio.setVisibility(View.GONE);
        } else {
            layout_adio.setVisibility(View.VISIBLE);
        }
        et_name = findViewById(R.id.et_name);
        iv_p = findViewById(R.id.iv_p);

        /// date
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fade from 0.2 to full opacity over 300 ms gives tap feedback before the picker
                // opens.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
                alphaAnimation.setDuration(300);
                tv_date.setAlpha(1.0F);
                tv_date.startAnimation(alphaAnimation);
                DateDialog();
            }
        });

        // RadioGroup
        radioGroupuu = (RadioGroup) findViewById(R.id.radioGroupuu);
        radioGroupuu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup radioGroupuu, int checkedId) {
                RadioButton radioButtonGroup = (RadioButton) radioGroupuu.findViewById(checkedId);
                // checkedId is -1 when the group is cleared. The match uses the button label text,
                // so a label that differs from these two strings leaves ForAll unchanged.
                if (null != radioButtonGroup && checkedId > -1) {
                    if (radioButtonGroup.getText().equals("For All")) {
                        ForAll = "0";
                    } else if (radioButtonGroup.getText().equals("For Login Students")) {
                        ForAll = "1";
                    }
                }
            }
        });

        tv_recording = findViewById(R.id.tv_recording);
        tv_recording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                String strDate = sdf.format(date);
                // File name is "+" plus a timestamp in the pattern yyyy-MM-dd hh:mm:ss a plus
                // "+.wav", placed in the public Documents folder. Two taps within the same second
                // give the same path.
                AUDIO_FILE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + "/+" + strDate + "+.wav";
                // The recorder opens for a result under REQUEST_RECORD_AUDIO. It records 48 kHz
                // stereo from the microphone, waits for the user to press record, and keeps the
                // screen on.
                AndroidAudioRecorder.with(AddNewAudioActivity.this)
                        .setFilePath(AUDIO_FILE_PATH)
                        .setColor(ContextCompat.getColor(AddNewAudioActivity.this, R.color.colorPrimaryDark))
                        .setRequestCode(REQUEST_RECORD_AUDIO)
                        .setSource(AudioSource.MIC)
                        .setChannel(AudioChannel.STEREO)
                        .setSampleRate(AudioSampleRate.HZ_48000)
                        .setAutoStart(false)
                        .setKeepDisplayOn(true)
                        .record();
            }
        });

        layout_play_adio = findViewById(R.id.layout_play_adio);

        layout_play_adio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps do nothing while no clip has been encoded.
                if (!Constants.base64Audio.equals("")) {
                    if (i == 0) {
                        if (mPlayer != null) {
                            mPlayer.start();
                            iv_p.setBackgroundResource(R.drawable.ic_cin);
                            i++;
                        } else {
                            iv_p.setBackgroundResource(R.drawable.ic_cin);
                            i++;
                            // The player is created on the first play of a clip only. Later taps
                            // resume it with start().
                            mPlayer = new MediaPlayer();

                            // reset() returns the player to its idle state. Returning false lets
                            // MediaPlayer go on to call the completion listener.
                            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                    mediaPlayer.reset();
                                    return false;
                                }
                            });

                            // prepareAsync returns at once, so playback begins here when
                            // preparation finishes, not in the click handler.
                            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                }
                            });
                            try {
                                // Playback reads the file at Audiopathe, not the Base64 string
                                // that gets uploaded.
                                File file = new File(Constants.Audiopathe);
                                mPlayer.setDataSource(file.getPath());
                                mPlayer.prepareAsync();
                            } catch (IllegalArgumentException | IllegalStateException | IOException e) {

                            }
                        }

                        // Set on every play tap. When the clip ends, it switches the icon back to
                        // play.
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                iv_p.setBackgroundResource(R.drawable.ic_iconfinder_play_1894657);
                            }
                        });

                    } else {
                        // A second tap pauses. Resetting i to 0 makes the next tap resume through
                        // start() rather than rebuild the player.
                        iv_p.setBackgroundResource(R.drawable.ic_iconfinder_play_1894657);
                        i = 0;
                        mPlayer.pause();
                    }
                }
            }
        });


        tv_gal = findViewById(R.id.tv_gal);
        tv_gal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is read now so it travels in the intent. Date, audience and title are
                // passed so the form can be refilled when this screen is opened again with the
                // same three keys.
                Name = et_name.getText().toString().trim();
                Intent in = new Intent(AddNewAudioActivity.this, AudioFromSelection.class);
                in.putExtra("date", ExamDate);
                in.putExtra("Forall", ForAll);
                in.putExtra("Title", Name);
                startActivity(in);
                // This screen finishes instead of staying on the back stack under the selection
                // screen.
                finish();
            }
        });

        // get Intent Data
        Bundle extras = getIntent().getExtras();
        // Restores the form from extras. Checking a radio button fires onCheckedChanged, which
        // writes the same code back into ForAll.
        if (extras != null) {
            ExamDate = extras.getString("date");
            ForAll = extras.getString("Forall");
            Name = extras.getString("Title");

            tv_date.setText(ExamDate);
            et_name.setText(Name);

            radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
            radioButton2 = (RadioButton) findViewById(R.id.radioButton2);

            Log.e("ForAll", ForAll);

            if (ForAll.equals("0")) {
                radioButton1.setChecked(true);
            } else if (ForAll.equals("1")) {
                radioButton2.setChecked(true);
            }

            // The visibility check is repeated after the restore so the row matches the shared
            // clip state.
            if (Constants.base64Audio.equals("")) {
                layout_adio.setVisibility(View.GONE);
            } else {
                layout_adio.setVisibility(View.VISIBLE);
            }

        }

        // save Audio Informtion Insert
        tv_save_notes_des = findViewById(R.id.tv_save_notes_des);
        tv_save_notes_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
                alphaAnimation.setDuration(300);
                tv_save_notes_des.setAlpha(1.0F);
                tv_save_notes_des.startAnimation(alphaAnimation);

                Name = et_name.getText().toString().trim();
                // The checks run in this order: date, audience, title, clip. The first one that
                // fails reports its problem and stops the save.
                if (ExamDate.equals("")) {
                    Toast.makeText(AddNewAudioActivity.this, "Please Select Date...!", Toast.LENGTH_LONG).show();
                } else if (ForAll.equals("")) {
                    Toast.makeText(AddNewAudioActivity.this, "Please Select Display Audio Type...!", Toast.LENGTH_LONG).show();
                } else if (et_name.getText().toString().trim().equals("")) {
                    et_name.setError("Enter Title");
                    et_name.requestFocus();
                } else if (Constants.base64Audio.equals("")) {
                    Toast.makeText(AddNewAudioActivity.this, "Please Upload Audio File...!", Toast.LENGTH_LONG).show();
                } else {
                    // insert
                    InsertDesNotes();
                }
            }
        });
    }

    // Date
    public void DateDialog() {
        // The picker always opens on today's date, not on a date picked earlier.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                Calendar calendar = Calendar.getInstance();
                // DatePicker and Calendar.set both use zero-based months, so month index 2 prints
                // as 03 in MM.
                calendar.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String strDate = dateFormat.format(calendar.getTime());

                tv_date.setText(strDate);
                ExamDate = strDate;

            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    // Insert Description Notes
    public void InsertDesNotes() {

        // The WhatsApp checkbox becomes "1" or "0" and is sent as ex1.
        String whatStr = "0";
        if (send_on_whatsapp.isChecked()) {
            whatStr = "1";
        } else {
            whatStr = "0";
        }

        OkHttpClient client = new OkHttpClient();
        // Progress shows before the request is sent. Both OkHttp callbacks dismiss it.
        showProgress("");

        // The JSON is assembled by hand. JSONObject.quote escapes Title and base64Audio and wraps
        // them in quotes. Id, Date, Type and the ex fields go between literal quotes without
        // escaping. ID is never assigned here, so Id is sent as "".
        String REQUESTBODY = "{\n" + " \n" +
                "      \"Id\": \"" + ID + "\",\n" +
                "      \"Date\": \"" + ExamDate + "\",\n" +
                "      \"Title\": " + JSONObject.quote(Name) + ",\n" +
                "      \"Type\": \"" + ForAll + "\",\n" +
                "      \"base64Audio\":" + JSONObject.quote(Constants.base64Audio) + ",\n" +
                "      \"ex1\":" + "\"" + whatStr + "\",\n" +
                "      \"ex2\":" + "\"" + "" + "\",\n" +
                "      \"ex3\":" + "\"" + "" + "\",\n" +
                "      \"API_Key\":\"YOUR_API_KEY\"\n" +
                " \n" +
                "}";

        // The request posts the JSON body with an X-Client-Type header to the
        // UserInsertUpdate_NoticeAudio field of URLs.
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(new URLs().UserInsertUpdate_NoticeAudio)
                .post(RequestBody.create(MediaType.parse("application/json"), REQUESTBODY))
                .build();

        // enqueue runs both callbacks on an OkHttp worker thread, which is why dialog work is
        // posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before isSuccessful is checked, so error responses are logged
                // too. An unsuccessful status shows no dialog.
                responceapi = response.body().string();
                dismissProgress();

                Log.e("resinsert", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    JSONObject jsono = new JSONObject(responceapi);
                                    Status = jsono.getString("Msg");
                                    // Only this exact Msg counts as success; any other Msg opens
                                    // the failure dialog. A body without Msg throws JSONException,
                                    // which is printed and shows no dialog.
                                    if (Status.equals("Success...!!!")) {
                                        DialogSuccess();
                                        // The shared clip is cleared after a successful save so
                                        // the next fresh form starts empty.
                                        Constants.base64Audio = "";
                                        Constants.Audiopathe = "";
                                        NotificationCallUrl("audionotification");
                                    } else {
                                        DialogFailled();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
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
     * Shows the saved dialog. Both its OK button and the Back key open AudioListActivity and
     * finish this screen.
     */
    public void DialogSuccess() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dailog_success, null);
        final TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(alphaAnimation);
                alertDialogsucess.dismiss();
                // start Activity
                Intent intent1 = new Intent(AddNewAudioActivity.this, AudioListActivity.class);
                startActivity(intent1);
                finish();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        // Touches outside the dialog do not close it, so the user has to leave through OK or Back.
        alertDialogsucess.setCanceledOnTouchOutside(false);

        // onKey returns true for every key, so the dialog consumes all key events; only Back acts
        // on them.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
                    // To dismiss the AlertDialog
                    finish();
                    alertDialogsucess.dismiss();
                    Intent intent1 = new Intent(AddNewAudioActivity.this, AudioListActivity.class);
                    startActivity(intent1);
                    finish();
                }
                return true;
            }
        });
    }

    /**
     * Shows the server's Msg after "Problem: ". Dismissing it leaves the form filled, so the user
     * can retry.
     */
    public void DialogFailled() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1.0F);
                tv_ok.startAnimation(alphaAnimation);
                alertDialogfail.dismiss();
            }
        });

        TextView tv_sms = dialogView.findViewById(R.id.tv_sms);
        // Status was set from the response just before this dialog opened, so it holds the
        // rejected Msg.
        tv_sms.setText("Problem: " + Status);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        alertDialogfail = builder.create();
        alertDialogfail.show();
        alertDialogfail.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_RECORD_AUDIO also serves as the permission request code. That is harmless
        // because permission results arrive in onRequestPermissionsResult instead.
        if (requestCode == REQUEST_RECORD_AUDIO) {
            if (resultCode == RESULT_OK) {
                Log.e("AUDIO_FILE_PATH", AUDIO_FILE_PATH);

                // The path is stored before encoding, so it is set even if reading the file then
                // fails.
                Constants.Audiopathe = AUDIO_FILE_PATH;
                // The new clip gets a new player on its next play.
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }

                File file = new File(AUDIO_FILE_PATH);
                FileInputStream fileInputStreamReader = null;
                try {
                    fileInputStreamReader = new FileInputStream(file);
                    // The buffer is sized from file.length() cast to int and filled by a single
                    // read call.
                    byte[] bytes = new byte[(int) file.length()];
                    try {
                        fileInputStreamReader.read(bytes);
                    } finally {
                        fileInputStreamReader.close();
                    }
                    // This log line encodes the bytes separately with the NO_WRAP flag. The value
                    // that gets stored and uploaded is encoded next with loopj's Base64 and the
                    // DEFAULT flag.
                    Log.e("messaggiomessaggio", "" + android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP).toString());

                    Constants.base64Audio = com.loopj.android.http.Base64.encodeToString(bytes, com.loopj.android.http.Base64.DEFAULT);
                    Log.e("encodedImage", "" + Constants.base64Audio);

                    if (Constants.base64Audio.equals("")) {
                        layout_adio.setVisibility(View.GONE);
                    } else {
                        layout_adio.setVisibility(View.VISIBLE);
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (Constants.base64Audio.equals("")) {
                    layout_adio.setVisibility(View.GONE);
                } else {
                    layout_adio.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and resets the toggle and icon, so the next tap
        // resumes.
        if (mPlayer != null) {
            mPlayer.pause();
            i = 0;
            iv_p.setBackgroundResource(R.drawable.ic_iconfinder_play_1894657);
        }
    }

    /**
     * Requests RECORD_AUDIO only when it is not already granted.
     */
    public void check() {

        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.RECORD_AUDIO)

                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    /**
     * Both branches make the same request; no rationale is shown before it.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.RECORD_AUDIO)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO);
            return;
        }
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.RECORD_AUDIO},
                REQUEST_RECORD_AUDIO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // The grant counts only when there is exactly one result and it is GRANTED. Either
            // outcome only shows a toast; nothing on the form changes.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, "Permission required", Toast.LENGTH_SHORT).show();

            }
        } else {
            // Results for other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
