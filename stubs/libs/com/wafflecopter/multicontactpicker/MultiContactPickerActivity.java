// Stand-in for MultiContactPicker's picker screen (com.wafflecopter.multicontactpicker, no registry
// serves it): a plain Activity that the phone answers.
package com.wafflecopter.multicontactpicker;

import android.app.Activity;

public class MultiContactPickerActivity extends Activity {
}
