/*
 * Binds a list of StaffMessageModel entries supplied by the caller to row_staff_message rows: name
 * and qualification are rendered from HTML, position is shown as plain text, and Glide loads a
 * photo. The photo address is rebuilt on every bind from the Domain preference, so a change to
 * that preference shows on rows bound afterwards. The list is held by reference, so after changing
 * it the caller has to notify the adapter before rows reflect it.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.StaffMessageModel;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.util.ArrayList;

public class StaffRecyclerAdapter extends RecyclerView.Adapter<StaffRecyclerAdapter.MyViewHolder> {

    ArrayList<StaffMessageModel> trusyMessageModels;
    private Context context;

    /**
     * Overwritten on each bind, so it only ever holds the address of the row bound most recently.
     */
    String imgPath;




    public StaffRecyclerAdapter(Context context, ArrayList<StaffMessageModel> trusyMessageModels) {
        this.trusyMessageModels = trusyMessageModels;
        this.context = context;

    }


    @Override
    public StaffRecyclerAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_staff_message, parent, false);
        return new StaffRecyclerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StaffRecyclerAdapter.MyViewHolder holder, final int position) {
        String domain = Common.getPreferenceString(context, "Domain", "");
        // The domain appears twice, once as the host and once inside the path, giving
        // /Schools/<domain>/Staff/ followed by the image name from the model, fetched over plain
        // HTTP.
        String ImgPath1 = "http://" + domain + "/Schools/" + domain + "/Staff/";

        final StaffMessageModel truestym = trusyMessageModels.get(position);
        // These plain values are set first; name and qualification are then replaced by their
        // HTML-parsed forms below, while position stays as set here.
        holder.txttstaffname.setText(truestym.getStaffName());
        holder.txtstaffymsg.setText(truestym.getStaffQualy());
        holder.txtstafposition.setText(truestym.getPosition());

        // Below API 24 only the one-argument fromHtml exists; from API 24 on, the overload that
        // takes a mode is used with compact mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                holder.txtstaffymsg.setText(Html.fromHtml(truestym.getStaffQualy()));
                holder.txttstaffname.setText(Html.fromHtml(truestym.getStaffName()));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.txtstaffymsg.setText(Html.fromHtml(truestym.getStaffQualy(), Html.FROM_HTML_MODE_COMPACT));
            holder.txttstaffname.setText(Html.fromHtml(truestym.getStaffName(), Html.FROM_HTML_MODE_COMPACT));

        }

        String pathImg = truestym.getStaffImg();
        imgPath = ImgPath1 + pathImg;
        Glide.with(context).load(imgPath).into(holder.imgtstaff);

    }

    @Override
    public int getItemCount() {
        return trusyMessageModels.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txttstaffname, txtstaffymsg, txtstafposition;
        ImageView imgtstaff;

        public MyViewHolder(View view) {
            super(view);

            txttstaffname = (TextView) view.findViewById(R.id.txttstaffname);
            txtstaffymsg = (TextView) view.findViewById(R.id.txtstaffymsg);
            txtstafposition = (TextView) view.findViewById(R.id.txtstafposition);
            imgtstaff = (ImageView) view.findViewById(R.id.imgtstaff);


        }


    }
}
