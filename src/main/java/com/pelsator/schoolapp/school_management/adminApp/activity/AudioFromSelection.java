/*
 * Acts as a pass-through step for adding audio. It starts a file picker for a single audio clip
 * with recording allowed, reads the chosen file into a Base64 string and hands the user on to
 * AddNewAudioActivity. The date, Forall and Title extras it receives are forwarded unchanged
 * whether or not a clip was chosen. The clip's path and encoded data travel through static fields
 * of Constants rather than through intent extras.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Base64;
import android.util.Log;

import com.vincent.filepicker.activity.AudioPickActivity;
import com.vincent.filepicker.filter.entity.AudioFile;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class AudioFromSelection extends BaseActivity {
    /**
     * These default to empty strings when the intent has no extras, but a key missing from extras
     * that are present gives null instead.
     */
    String ExamDate = "";
    String ForAll = "";
    String Name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audio_from_selection);

        final Bundle extras1 = getIntent().getExtras();
        if (extras1 != null) {
            ExamDate = extras1.getString("date");
            ForAll = extras1.getString("Forall");
            Name = extras1.getString("Title");
        }

        Intent intent = new Intent(this, AudioPickActivity.class);
        intent.putExtra("IsNeedRecorder", true);
        intent.putExtra("MaxNumber", 1);
        // 768 is the request code matched in onActivityResult, which ignores any other code.
        startActivityForResult(intent, 768);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 768) {
            // Audio is read and encoded only after a confirmed pick; otherwise the Constants
            // fields keep whatever they held before.
            if (resultCode == RESULT_OK) {
                ArrayList<AudioFile> audioList = data.getParcelableArrayListExtra("ResultPickAudio");
                Log.e("list", "" + audioList);
                for (AudioFile file : audioList) {
                    String path = file.getPath();
                    Constants.Audiopathe = file.getPath();
                    Log.e("path", "" + path);

                    File files = new File(path);
                    //converting audio to base64 string
                    FileInputStream imageInFile = null;
                    try {
                        imageInFile = new FileInputStream(files);
                        // The buffer is sized to the whole file so that the clip is encoded in one
                        // Base64 call.
                        byte fileData[] = new byte[(int) files.length()];
                        imageInFile.read(fileData);
                        Log.e("messaggiomessaggio",  Base64.encodeToString(fileData,Base64.NO_WRAP).toString());
                        // Constants.base64Audio uses the loopj encoder in DEFAULT mode, which
                        // inserts line breaks, unlike the NO_WRAP string built only for the log.
                        Constants.base64Audio = com.loopj.android.http.Base64.encodeToString(fileData, com.loopj.android.http.Base64.DEFAULT);
                        Log.e("encodedImage", Constants.base64Audio);



                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The stream is closed whether reading succeeded or failed, and a read
                        // failure is only printed, so navigation still goes ahead.
                        if (imageInFile != null) {
                            try {
                                imageInFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Finishing removes this activity from the back stack once AddNewAudioActivity
                    // has been started.
                    Intent intent = new Intent(AudioFromSelection.this, AddNewAudioActivity.class);
                    intent.putExtra("date", ExamDate);
                    intent.putExtra("Forall", ForAll);
                    intent.putExtra("Title", Name);
                    startActivity(intent);
                    finish();


                }
            } else {
                // Cancelling the picker still opens AddNewAudioActivity with the original extras
                // and finishes this screen, so back does not return to this step.
                Intent intent = new Intent(AudioFromSelection.this, AddNewAudioActivity.class);
                intent.putExtra("date", ExamDate);
                intent.putExtra("Forall", ForAll);
                intent.putExtra("Title", Name);
                startActivity(intent);
                finish();

            }
        }
    }
}
