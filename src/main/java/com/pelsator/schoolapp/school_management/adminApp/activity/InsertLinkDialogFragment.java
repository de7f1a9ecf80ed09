/*
 * Shows a dialog with two text fields, one for the text to display and one for the link target.
 * When Insert is pressed, it passes both trimmed values to the listener registered through
 * setOnInsertClickListener. Cancel closes the dialog without calling the listener.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.pelsator.schoolapp.school_management.adminApp.R;

public class InsertLinkDialogFragment extends AppCompatDialogFragment {
    /**
     * Set by the host after newInstance; when it is null, Insert simply closes the dialog.
     */
    private OnInsertClickListener listener;

    public static InsertLinkDialogFragment newInstance() {
        return new InsertLinkDialogFragment();
    }

    public void setOnInsertClickListener(@NonNull OnInsertClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Shows nothing if a fragment with this tag is already attached, so repeated calls do not
        // stack duplicate dialogs.
        if (manager.findFragmentByTag(tag) == null)
            super.show(manager, tag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the soft keyboard to be visible when the dialog opens; the window can be null,
        // so it is checked first.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_insert_link, null);
        final TextInputEditText textToDisplayEditText = dialogView.findViewById(R.id.text_to_display);
        final TextInputEditText linkToEditText = dialogView.findViewById(R.id.link_to);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_insert_link);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.insert, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String textToDisplay = textToDisplayEditText.getText().toString().trim();
                // Both values are trimmed but not validated, so the listener may receive empty
                // strings.
                String linkTo = linkToEditText.getText().toString().trim();

                if (listener != null)
                    listener.onInsertClick(textToDisplay, linkTo);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        return builder.create();
    }

    /**
     * Callback that receives the trimmed display text and link target when Insert is tapped.
     */
    public interface OnInsertClickListener {
        void onInsertClick(@NonNull String textToDisplay, @NonNull String linkTo);
    }

}
