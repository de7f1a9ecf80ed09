/*
 * Lists image notices in a RecyclerView, each card showing a title, an HTML description and a
 * picture, with edit, detail view, zoom and delete actions. addAll replaces the list that
 * onBindViewHolder reads by position. The view button fills shared fields from the record and
 * opens a detail dialog kept in abstudent. A delete click stores the record id in Deleteid and
 * confirms it in a dialog whose OK button calls DeleteApi, which sends a GET through OkHttp and
 * parses the JSON reply on the UI thread. On the success status the hosting activity starts a new
 * NoticeImages screen and finishes itself. showProgress and dismissProgress share the dialog in ad
 * around the request.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetImageNotice;
import com.pelsator.schoolapp.school_management.adminApp.activity.InsertImageNotice;
import com.pelsator.schoolapp.school_management.adminApp.activity.NoticeImages;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterImageNotice extends RecyclerView.Adapter<AdapterImageNotice.MyViewHolder> {
    /**
     * Rows shown by the adapter. addAll assigns the caller's list reference, so this field must
     * never be set to null, because getItemCount calls size() on it.
     */
    private List<GetImageNotice.UserDisplayNoticeImage> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    Animation animFadein;
    private String product_id;
    /**
     * Id of the row whose delete button was pressed last. DeleteApi reads it when building the
     * URL, so the delete click must set it first.
     */
    String Deleteid = "";
    String responceapi = "";
    /**
     * Status holds the parsed delete result. Name, Des and Imagevie are copied from a record when
     * its detail dialog opens and are overwritten on each open.
     */
    String Status = "", Name = "", Des = "", Imagevie = "";
    AsyncProgressDialog ad;
/**
 * Detail dialog opened last. The OK text and the picture inside it close the dialog through this
 * field, which is assigned before show, so it is set by the time either is clicked.
 */
AlertDialog abstudent;
    public AdapterImageNotice(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Swaps in a whole new list and redraws every row. Nothing is merged with the old list.
     */
    public void addAll(List<GetImageNotice.UserDisplayNoticeImage> getSubjectLists) {

        this.PaperList = getSubjectLists;
        notifyDataSetChanged();
    }

    @Override
    public AdapterImageNotice.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent
        // still supplies the layout params from item_image_notice.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_notice, parent, false);
        AdapterImageNotice.MyViewHolder vh = new AdapterImageNotice.MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AdapterImageNotice.MyViewHolder holder, final int position) {

        holder.tv_student_name.setText(PaperList.get(position).name);
        // The description goes through Html.fromHtml, so its markup shows as formatted text and
        // not as raw tags. The title here is plain text.
        holder.tv_date_r.setText(Html.fromHtml(PaperList.get(position).description));
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,InsertImageNotice.class);
                // Passes the record to InsertImageNotice under the extras "titel", "des", "id" (as
                // a string) and "image". The keys are used exactly as spelled.
                intent.putExtra("titel",PaperList.get(position).name);
                intent.putExtra("des",PaperList.get(position).description);
                intent.putExtra("id",String.valueOf(PaperList.get(position).id));
                intent.putExtra("image",PaperList.get(position).image);
                activity.startActivity(intent);
            }
        });
        String image = PaperList.get(position).image;
        // The image field must not be null. If it is empty, any pending Picasso load for this
        // recycled ImageView is cancelled and the picture is cleared, so a download started for an
        // earlier row cannot finish into this one. The ImageView stays visible.
        if (!image.equals("")) {
            Picasso.with(activity)
                    .load(new URLs().NoticedesImage + image)
                    .placeholder(R.drawable.image_not_found)
                    .into(holder.tv_image);
        } else {
            Picasso.with(activity).cancelRequest(holder.tv_image);
            holder.tv_image.setImageDrawable(null);
        }

        holder.tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the record into shared fields, which are read below while the dialog is
                // built.
                Name = PaperList.get(position).name;
                Des = PaperList.get(position).description;
                Imagevie = PaperList.get(position).image;

                LayoutInflater li = LayoutInflater.from(activity);
                // Inflated with no parent because the view becomes the whole content of the
                // AlertDialog.
                View promptsView = li.inflate(R.layout.dialog_image_notice, null);
                TextView tv_titel = (TextView) promptsView.findViewById(R.id.tv_titel);
                TextView tv_ok = (TextView) promptsView.findViewById(R.id.tv_ok);
                TextView tv_des = (TextView) promptsView.findViewById(R.id.tv_des);
                ImageView tv_image = (ImageView) promptsView.findViewById(R.id.tv_image);

                // Both the title and the description are rendered from HTML in the dialog, unlike
                // the list card, which shows the title as plain text.
                tv_titel.setText(Html.fromHtml(Name));
                tv_des.setText(Html.fromHtml(Des));
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        abstudent.dismiss();
                    }
                });

                // An empty image hides the dialog picture. Otherwise it loads from NoticedesImage
                // + name with the placeholder shown meanwhile.
                if (Imagevie.equals("")) {
                    tv_image.setVisibility(View.GONE);
                } else {
                    tv_image.setVisibility(View.VISIBLE);
                    Picasso.with(activity).load(new URLs().NoticedesImage + Imagevie)
                            .placeholder(R.drawable.image_not_found)
                            .into(tv_image);
                }
                // Closes the dialog first, then opens ZoomImages. The URL is rebuilt from the
                // record at the bound position, not from Imagevie.
                tv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        abstudent.dismiss();
                        String s = new URLs().NoticedesImage + PaperList.get(position).image;
                        Intent intent = new Intent(activity, ZoomImages.class);
                        intent.putExtra("image", s);
                        activity.startActivity(intent);
                    }
                });
                AlertDialog.Builder alert = new AlertDialog.Builder(
                        activity);
                alert.setView(promptsView);
                abstudent = alert.create();
                abstudent.show();
                // Set after show, so a touch outside the dialog closes it as well as the OK text.
                abstudent.setCanceledOnTouchOutside(true);

            }
        });
        holder.tv_delete_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = PaperList.get(position).name;
                // Deleteid is stored before the confirmation appears, so OK deletes the row
                // clicked last.
                Deleteid = String.valueOf(PaperList.get(position).id);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Are you sure want to " + name + " Delete?");

                builder.setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                DeleteApi();
                            }
                        });

                // Cancel has no action of its own. The AlertDialog closes itself on a button
                // press, and Deleteid keeps its value.
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        // Opens ZoomImages with NoticedesImage plus the record's image name. This click makes no
        // empty check, so an empty name passes the base path alone.
        holder.tv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = new URLs().NoticedesImage + PaperList.get(position).image;
                Intent intent = new Intent(activity, ZoomImages.class);
                intent.putExtra("image", s);
                activity.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Looks up each child view once per holder, so binding avoids repeated findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_student_name, tv_date_r, tv_delete_notes, tv_view, tv_edit;
        ImageView tv_image;


        public MyViewHolder(View itemView) {
            super(itemView);

            tv_student_name = (TextView) itemView.findViewById(R.id.tv_student_name);
            tv_date_r = (TextView) itemView.findViewById(R.id.tv_date_r);
            tv_image = (ImageView) itemView.findViewById(R.id.tv_image);
            tv_delete_notes = (TextView) itemView.findViewById(R.id.tv_delete_notes);
            tv_view = (TextView) itemView.findViewById(R.id.tv_view);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);

        }

    }

    /**
     * Builds the URL as UserDelete_NoticeImage + "Id=" + Deleteid, so id 7 gives the base plus
     * "Id=7". The progress dialog is shown first, and the result is handled later in the callback.
     */
    public void DeleteApi() {


        OkHttpClient client = new OkHttpClient();
        JSONObject jsonReg = new JSONObject();
        try {
            showProgress("");
            jsonReg.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().UserDelete_NoticeImage + "Id=" + Deleteid)
                .get()
                .build();


        // The call and both callbacks run on an OkHttp background thread. That is why toasts and
        // activity changes are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("deleteres", "fail");
                // On a network failure the progress dialog is closed and a retry toast is shown.
                // Deleteid and the list are left unchanged.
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
                Log.e("urldelete", new URLs().UserDelete_Notes + "id=" + Deleteid);
                // string() reads the whole body once, and it is logged for every status. Only a
                // 2xx reply is parsed; for other statuses the progress dialog is closed and
                // nothing else is shown.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {

                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    JSONObject Jsonid = new JSONObject(responceapi);
                                    // A missing key throws JSONException, which is caught below,
                                    // where the delete is told as failed.
                                    Status = Jsonid.getString("UserDelete_NoticeImage");
                                    Toast.makeText(activity, "" + Status, Toast.LENGTH_LONG).show();
                                    // Only the exact status "Success...!!!" counts as success.
                                    // Other values appear only in the toast. On success a new
                                    // NoticeImages is started and this activity is finished.
                                    if (Status.equals("Success...!!!")) {
                                        Intent intent = new Intent(activity, NoticeImages.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "Delete failed. Please try again.", Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                    } catch (final Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }

                }
            }
        });
    }
    /**
     * Does nothing if no dialog was ever created. Exceptions from dismiss are printed and
     * swallowed.
     */
    public void dismissProgress() {

        try {
            if (ad != null) {
                ad.dismiss();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns early while a dialog is already showing, so repeated calls never open a second one.
     * Otherwise it takes a dialog from AsyncProgressDialog.getInstant and shows msg.
     */
    public void showProgress(String msg) {
        try {
            if (ad != null && ad.isShowing()) {
                return;
            }
            ad = AsyncProgressDialog.getInstant(activity);
            ad.show(msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
