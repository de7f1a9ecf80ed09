// Stand-in for MultiTypeFilePicker's AudioPickActivity (com.vincent.filepicker, no registry serves it):
// a plain Activity; the phone answers it with "ResultPickAudio", an ArrayList of AudioFile.
package com.vincent.filepicker.activity;

import android.app.Activity;

public class AudioPickActivity extends Activity {
}
