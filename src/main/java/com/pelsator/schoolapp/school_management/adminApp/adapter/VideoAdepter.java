/*
 * Shows a thumbnail for each video id in the supplied list, fetched with Glide from an image URL
 * built from the id. The list is stored by reference, so a caller that changes it must notify the
 * adapter itself.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelsator.schoolapp.school_management.adminApp.R;

import java.util.List;

public class VideoAdepter extends RecyclerView.Adapter<VideoAdepter.MyViewHolder> {

    private List<String> VideoList;
    private Context context;
    public static final String API_KEY = "YOUR_API_KEY";


    public VideoAdepter(Context context, List<String> VideoList) {
        this.context = context;
        this.VideoList = VideoList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_banner;

        public MyViewHolder(View view) {
            super(view);
            iv_banner = (ImageView) view.findViewById(R.id.iv_banner);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_custome_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The list entry is inserted between the fixed host path and "/hqdefault.jpg", so entries
        // must be bare video ids rather than full video links. The launcher icon shows while the
        // image loads.
        String image = "https://i.ytimg.com/vi/" + VideoList.get(position) + "/hqdefault.jpg";

        Glide.with(context)
                .load(image)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.iv_banner);
    }


    @Override
    public int getItemCount() {
        return VideoList.size();
    }
}
