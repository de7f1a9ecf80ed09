// Stand-in for TedPicker's ImagePickerActivity (com.gun0912.tedpicker, no registry serves it): a plain
// Activity; the phone answers it with "image_uris", an ArrayList of Uri.
package com.gun0912.tedpicker;

import android.app.Activity;

public class ImagePickerActivity extends Activity {
}
