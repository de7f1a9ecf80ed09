/*
 * Asks for a table's column and row counts and passes them to a registered listener when Insert is
 * pressed. Callers create it with newInstance, set the listener, then call show. Show does nothing
 * while a fragment with the same tag is already attached, so repeated taps do not stack copies.
 * Once the activity exists, the dialog's window asks for the soft keyboard to be visible.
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

/**
 * Dialog for inserting table.
 */
public class InsertTableDialogFragment extends AppCompatDialogFragment {

  public interface OnInsertClickListener {

    /**
     * Gets the counts as parsed, with column first. No range check is made, so zero or negative
     * values such as -3 come through unchanged.
     */
    void onInsertClick(int column, int row);
  }

  /**
   * Held only in this field. A copy rebuilt by the framework through the empty constructor has no
   * listener until one is set again.
   */
  private OnInsertClickListener listener;

  public InsertTableDialogFragment() {
  }

  public static InsertTableDialogFragment newInstance() {
    return new InsertTableDialogFragment();
  }

  public void setOnInsertClickListener(@NonNull OnInsertClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // The tag lookup is what blocks a second copy of the dialog.
    if (manager.findFragmentByTag(tag) == null) {
      super.show(manager, tag);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // getWindow can return null, so the soft-input mode is set only when a window exists.
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_insert_table, null);

    final TextInputEditText columnCountEditText = (TextInputEditText) layout.findViewById(R.id.column_count);
    final TextInputEditText rowCountEditText = (TextInputEditText) layout.findViewById(R.id.row_count);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.title_insert_table);
    builder.setView(layout);
    builder.setPositiveButton(R.string.insert, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // With an empty or non-numeric field no sizes are passed on. With no
        // listener set, the button only closes the dialog.
        String smd = columnCountEditText.getText().toString().trim();
        String time = rowCountEditText.getText().toString().trim();
        if (listener != null) {
          int column;
          int row;
          try {
            // For example, column "3" and row "4" give onInsertClick(3, 4). A value outside the
            // int range also throws NumberFormatException, which leaves without calling the
            // listener.
            column = Integer.valueOf(smd);
            row = Integer.valueOf(time);
          } catch (NumberFormatException e) {
            return;
          }
          listener.onInsertClick(column, row);
        }
      }
    });
    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Cancel goes through the dialog's cancel path and never calls the listener.
        dialog.cancel();
      }
    });

    return builder.create();
  }
}
