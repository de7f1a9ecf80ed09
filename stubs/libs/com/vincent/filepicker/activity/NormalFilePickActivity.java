// Stand-in for MultiTypeFilePicker's NormalFilePickActivity (com.vincent.filepicker, no registry serves
// it): a plain Activity; the phone answers it with "ResultPickFILE", an ArrayList of NormalFile.
package com.vincent.filepicker.activity;

import android.app.Activity;

public class NormalFilePickActivity extends Activity {
}
