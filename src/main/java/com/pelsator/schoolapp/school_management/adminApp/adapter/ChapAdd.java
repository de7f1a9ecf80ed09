/*
 * Shows chapter entries from two parallel static lists, Constants.Chapter for names and
 * Constants.ChW for weightage, as rows in a RecyclerView, and lets each row be deleted or edited
 * in place. A delete tap asks for confirmation and then removes the same index from both lists. An
 * edit tap opens a dialog prefilled with that row's values and writes the new values back at the
 * same index. The two lists must keep equal length and matching order, because the row count comes
 * from Chapter alone while each row also reads ChW at that index. After any change the whole list
 * is redrawn.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;


public class ChapAdd extends RecyclerView.Adapter<ChapAdd.MyViewHolder> {
    private LayoutInflater layoutInflater;

    Animation animFadein;
    private Activity activity;
    /**
     * Holds the edit dialog most recently opened, so that its cross and submit listeners can
     * dismiss it; each edit tap replaces it. The delete handler declares a local builder with the
     * same name, which hides this field there.
     */
    AlertDialog alertDialog;

    public ChapAdd(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public ChapAdd.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves attaching the row to the RecyclerView, which adds it itself.
        View itemView = inflater.inflate(R.layout.item_hu, parent, false);
        MyViewHolder ivh = new MyViewHolder(itemView);
        return ivh;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Log.e("Chapter", "" + Constants.Chapter);
        Log.e("Chapter2", "" + Constants.ChW);
        // The position also indexes ChW, so ChW needs at least as many entries as Chapter; with
        // three chapters but two weights, binding row 2 throws IndexOutOfBoundsException.
        holder.tv_subject.setText(Constants.Chapter.get(position));
        holder.tv_sub_code.setText("W: " + Constants.ChW.get(position));

        holder.layout_delete_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the delete area from 20% to full opacity over 300 ms, giving tap feedback
                // before the confirmation appears.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
               /* You can set the duration of animation in milliseconds by using setDuration()
                method like object.setDuration(int duration)
                in that method param duration is the duration of the animation in milliseconds.*/
                alphaAnimation.setDuration(300);
                holder.layout_delete_subject.setAlpha(1.0f);
                holder.layout_delete_subject.startAnimation(alphaAnimation);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to Delete?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both lists are cut by index so they stay aligned.
                                Constants.Chapter.remove(position);
                                Constants.ChW.remove(position);

                                Log.e("Chapter", "" + Constants.Chapter);
                                Log.e("ChapterPos", "" + position);
                                // A full refresh rebinds every row, so each listener picks up its
                                // new index; after deleting index 1 of three rows, the old third
                                // row rebinds with position 1.
                                notifyDataSetChanged();
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }

                        });
                alertDialog.show();
            }
        });

        holder.layout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null parent, since the dialog's own container hosts this view once setView is
                // called.
                final View view = LayoutInflater.from(activity).inflate(R.layout.add_ch, null);
                final TextView tv_submit = view.findViewById(R.id.tv_submit);

                TextView tv_unit_price_cross = view.findViewById(R.id.tv_unit_price_cross);
                tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                final EditText et_ch = view.findViewById(R.id.et_ch);
                final EditText et_w = view.findViewById(R.id.et_w);

                // Prefills from the same index the row was bound with, so submitting without
                // changes writes the same values back.
                et_ch.setText(Constants.Chapter.get(position));
                et_w.setText(Constants.ChW.get(position));

                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Whitespace-only input counts as empty; the name is checked first, so at
                        // most one field shows an error per tap.
                        if (et_ch.getText().toString().trim().length() == 0) {
                            et_ch.setError("Chapter Name");
                            et_ch.requestFocus();

                        } else if (et_w.getText().toString().trim().length() == 0) {
                            et_w.setError("Module Weightage");
                            et_w.requestFocus();

                        } else {
                            String ch = et_ch.getText().toString().trim();
                            String w = et_w.getText().toString().trim();

                            // set replaces in place without changing either list's size, keeping
                            // the two lists aligned; the weightage is stored as trimmed text with
                            // no numeric check.
                            Constants.Chapter.set(position, ch);
                            Constants.ChW.set(position, w);
                            alertDialog.dismiss();
                            notifyDataSetChanged();
                        }
                    }

                });

                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setView(view);

                // Stored in the field before the user can tap cross or submit, both of which
                // dismiss through it.
                alertDialog = alert.create();
                alertDialog.show();
                // Taps outside the dialog do not close it.
                alertDialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only Chapter's size drives the row count.
        return Constants.Chapter.size();
    }

    /**
     * Looks up each row's views once when the row is created, so binding only sets text and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject, tv_sub_code;
        LinearLayout layout_delete_subject, layout_edit, layout_subject_row;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_sub_code = itemView.findViewById(R.id.tv_sub_code);
            layout_delete_subject = itemView.findViewById(R.id.layout_delete_subject);
            layout_edit = itemView.findViewById(R.id.layout_edit);
            layout_subject_row = itemView.findViewById(R.id.iiiiiiiii);
        }
    }

}
