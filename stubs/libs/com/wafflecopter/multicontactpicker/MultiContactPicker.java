// Stand-in for MultiContactPicker (com.wafflecopter.multicontactpicker, no registry serves it): the
// builder starts MultiContactPickerActivity for a result; the phone answers with an ArrayList of
// ContactResult under EXTRA_RESULT_SELECTION. The look-and-feel options are ignored.
package com.wafflecopter.multicontactpicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public final class MultiContactPicker {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private MultiContactPicker() {
    }

    public static ArrayList<ContactResult> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder theme(int theme) {
            return this;
        }

        public Builder hideScrollbar(boolean hide) {
            return this;
        }

        public Builder showTrack(boolean show) {
            return this;
        }

        public Builder searchIconColor(int color) {
            return this;
        }

        /**
         * Choice mode is ignored here; the library uses it to allow one or several contacts.
         */
        public Builder setChoiceMode(int choiceMode) {
            return this;
        }

        public Builder handleColor(int color) {
            return this;
        }

        public Builder bubbleColor(int color) {
            return this;
        }

        public Builder bubbleTextColor(int color) {
            return this;
        }

        public Builder setTitleText(String title) {
            return this;
        }

        public Builder setSelectedContacts(ArrayList<ContactResult> selected) {
            return this;
        }

        public Builder setLoadingType(int loadingType) {
            return this;
        }

        public Builder limitToColumn(LimitColumn column) {
            return this;
        }

        public Builder setActivityAnimations(int enterIn, int enterOut, int exitIn, int exitOut) {
            return this;
        }

        public void showPickerForResult(int requestCode) {
            // No extras go with the intent, so selections, column limits and animations set above
            // never reach the picker.
            activity.startActivityForResult(new Intent(activity, MultiContactPickerActivity.class), requestCode);
        }
    }
}
