/*
 * Shows staff cards with name, position, section, medium, qualification and a profile photo loaded
 * with Picasso. Tapping a card starts SubjectDetailSyllabus2 with the teacher's id, position, name
 * and image URL as extras. addAll replaces the backing list with the caller's reference and
 * redraws every row.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.TechListGet;
import com.pelsator.schoolapp.school_management.adminApp.activity.SubjectDetailSyllabus2;

import java.util.ArrayList;
import java.util.List;

public class TecherList extends RecyclerView.Adapter<TecherList.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private List<TechListGet.TeacherList> PaperList = new ArrayList<>();


    public TecherList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);

    }


    public void addAll(List<TechListGet.TeacherList> DataList) {
        PaperList = DataList;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_techer, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position is captured at bind time. The extra keys "Teach_ID", "Position",
        // "Teach_Name" and "Image" are what SubjectDetailSyllabus2 receives.
        holder.item_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, SubjectDetailSyllabus2.class);
                i.putExtra("Teach_ID",PaperList.get(position).teachID);
                i.putExtra("Position",PaperList.get(position).position);
                i.putExtra("Teach_Name",PaperList.get(position).teachName);
                i.putExtra("Image",PaperList.get(position).image);
                activity.startActivity(i);
            }
        });
        holder.tv_name.setText(PaperList.get(position).teachName);
          holder.tv_pos.setText(PaperList.get(position).position);
          holder.tv_section.setText(PaperList.get(position).sectionName);
          holder.tv_mdium.setText(PaperList.get(position).mediumName);
          holder.tv_edu.setText(PaperList.get(position).qualification);
        String image = PaperList.get(position).image;
        // A blank or whitespace-only URL becomes null, because Picasso rejects an empty path but
        // treats null as no image and shows the nopicstafff placeholder. For example, "  " trims
        // to "" and is replaced by null.
        if (image != null && image.trim().isEmpty()) {
            image = null;
        }
        Picasso.with(activity).load(image).placeholder(R.drawable.nopicstafff).into(holder.profile_image);

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_section,tv_mdium,tv_edu,tv_pos;
        LinearLayout item_cart;
        ImageView profile_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_cart = (LinearLayout) itemView.findViewById(R.id.item_cart);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_pos = (TextView) itemView.findViewById(R.id.tv_pos);
            tv_section = (TextView) itemView.findViewById(R.id.tv_section);
            tv_mdium = (TextView) itemView.findViewById(R.id.tv_mdium);
            tv_edu = (TextView) itemView.findViewById(R.id.tv_edu);
            profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
        }
    }

}
