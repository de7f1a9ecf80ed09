/*
 * Shows JcAudio tracks with a playback progress bar on each row and a delete action. Taps on a row
 * and on its delete button are reported to a static OnItemClickListener. The delete icon instead
 * asks for confirmation and calls DeleteApi, which sends the server id found in
 * Constants.AudioDeleteid at that row's position. updateProgress stores one track's progress in
 * progressMap and clears the entries of other tracks, and onBindViewHolder turns the stored
 * fraction into layout weights. A reply of Success...!!! reopens AudioListActivity.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jean.jcplayer.model.JcAudio;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.AudioListActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Audio adapter
 */

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioAdapterViewHolder> {

    private static final String TAG = "AudioAdapter";

    private Activity activity;
    private List<JcAudio> jcAudioList;
    /**
     * Maps an adapter position to a progress fraction. A value between 0 and 1 splits the bar into
     * filled and empty parts.
     */
    private SparseArray<Float> progressMap = new SparseArray<>();
    AsyncProgressDialog ad;

    /**
     * Static so that the static view holder can reach it. Setting it on one adapter replaces it
     * for every instance.
     */
    private static OnItemClickListener mListener;

    public interface OnItemClickListener {

        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Keeps the given list itself. Stable ids come from getItemId, which returns the position.
     */
    public AudioAdapter(List<JcAudio> jcAudioList, Activity activity) {
        this.jcAudioList = jcAudioList;
        this.activity = activity;
        setHasStableIds(true);
    }

    @Override
    public AudioAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View audioItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.audio_item, parent, false);

        AudioAdapterViewHolder viewHolder = new AudioAdapterViewHolder(audioItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AudioAdapterViewHolder holder, final int position) {

        String item = jcAudioList.get(position).getTitle();
        holder.audioTitle.setText(item);
        // Tags the row view with its JcAudio so that code holding only the view can find the
        // track.
        holder.itemView.setTag(jcAudioList.get(position));

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String DeleteSong = jcAudioList.get(position).getTitle();
                // Assumes that Constants.AudioDeleteid holds the server ids in the same order as
                // jcAudioList.
                DeleteID = Constants.AudioDeleteid.get(position);

                new AlertDialog.Builder(activity)
                        .setTitle("Are you sure want to " + DeleteSong + " Delete?")
                        .setPositiveButton("ok",  new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // DeleteApi reads DeleteID, which was set just before this dialog
                                // opened.
                                DeleteApi();
                            }
                        })
                        .setNegativeButton("cancel",  new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });

        // Rows with no stored entry get 0, so their bar is drawn empty.
        applyProgressPercentage(holder, progressMap.get(position, 0f));

    }



    /**
     * Splits the row between two views by weight. For example, 0.25 gives the progress view weight
     * 0.25 and the other view 0.75, so the filled part takes a quarter of the width.
     */
    private void applyProgressPercentage(AudioAdapter.AudioAdapterViewHolder holder, float percentage) {
        Log.d(TAG, "applyProgressPercentage() with percentage = " + percentage);

        LinearLayout.LayoutParams holderParams = (LinearLayout.LayoutParams) holder.viewProgress.getLayoutParams();
        LinearLayout.LayoutParams antiHolderParams = (LinearLayout.LayoutParams) holder.viewAntiProgress.getLayoutParams();

        holderParams.weight = percentage;
        holder.viewProgress.setLayoutParams(holderParams);
        antiHolderParams.weight = 1 - percentage;
        holder.viewAntiProgress.setLayoutParams(antiHolderParams);
    }






    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (jcAudioList == null) ? 0 : jcAudioList.size();
    }

    /**
     * indexOf matches by equals and returns -1 for a track not in the list, and that -1 is then
     * stored and notified as a key. For example, with map {2:0.4}, updating the track at 5 to 0.1
     * first gives {2:0.4, 5:0.1}. Row 2 is then notified and removed, leaving {5:0.1}. Row 2
     * rebinds later with no entry, so its bar resets to empty.
     */
    public void updateProgress(JcAudio jcAudio, float progress) {
        int id = jcAudioList.indexOf(jcAudio);
        Log.d(TAG, "Progress = " + progress);
        progressMap.put(id, progress);

        if (progressMap.size() > 1) {
            for (int i = 0; i < progressMap.size(); i++) {
                if (progressMap.keyAt(i) != id) {
                    Log.d(TAG, "KeyAt(" + i + ") = " + progressMap.keyAt(i));
                    // The notify comes before the delete, and the rebind happens on a later layout
                    // pass, by which time the key is gone.
                    notifyItemChanged(progressMap.keyAt(i));
                    progressMap.delete(progressMap.keyAt(i));
                }
            }
        }

        notifyItemChanged(id);
    }

    /**
     * Static, so its click listeners reach the shared mListener and not an adapter instance.
     */
    static class AudioAdapterViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_p,iv_delete;
        private TextView audioTitle;
        private Button btnDelete;
        private View viewProgress;
        private View viewAntiProgress;

        public AudioAdapterViewHolder(View itemView) {
            super(itemView);
            audioTitle = (TextView) itemView.findViewById(R.id.audio_title);
            btnDelete = (Button) itemView.findViewById(R.id.btn_delete);
            viewProgress = itemView.findViewById(R.id.song_progress_view);
            viewAntiProgress = itemView.findViewById(R.id.song_anti_progress_view);
            iv_p = (ImageView) itemView.findViewById(R.id.iv_p);
            iv_delete = (ImageView)itemView.findViewById(R.id.iv_delete);

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION while a row is
                        // being removed or laid out.
                        mListener.onSongItemDeleteClicked(getAdapterPosition());
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }


    /**
     * Written by the click handler and the network callback, and read by the request and the
     * UI-thread runnable.
     */
    String DeleteID = "",responceapi = "",Status="";


    public void DeleteApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For example, DeleteID "45" gives the base URL followed by Id=45.
        Request request = new Request.Builder()
                .url(new URLs().UserDelete_Audio + "Id=" + DeleteID)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                dismissProgress();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urldelete", new URLs().UserDelete_Audio + "Id=" + DeleteID);
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();
                // Only a 2xx status is parsed; any other status just closes the progress dialog.
                if (response.isSuccessful()) {

                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonOBJ = new JSONObject(responceapi);
                                    // This reply is read with the lowercase key msg, and its text
                                    // is toasted whatever it says.
                                    Status = jsonOBJ.getString("msg");
                                    Toast.makeText(activity, "" + Status, Toast.LENGTH_LONG).show();

                                    // Only this exact text counts as success. It reopens
                                    // AudioListActivity and finishes this screen so the list is
                                    // loaded again.
                                    if (Status.equals("Success...!!!")) {


                                        Intent intent = new Intent(activity, AudioListActivity.class);
                                        activity.startActivity(intent);
                                        activity.finish();

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_LONG).show();
                                }


                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();

                    }
                }
            }
        });
    }

    /**
     * Exceptions from dismiss are printed and ignored, so both callbacks can call this without
     * guarding.
     */
    public void dismissProgress() {
        try {
            if (ad != null)
                ad.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns early while a dialog is showing, so overlapping requests share one dialog.
     */
    public void showProgress(String title) {
        try {
            if (ad != null && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ids are the positions themselves, so they stay stable only while the list order does not
     * change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
