/*
 * Shows celebration types as square image tiles with captions. Tapping a tile opens
 * CelebImageActivity with that type's id and name as extras.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.CelebImageActivity;
import com.pelsator.schoolapp.school_management.adminApp.model.CelebrationModel;

import java.util.ArrayList;

public class CelebTyprRecyclerAdapter extends RecyclerView.Adapter<CelebTyprRecyclerAdapter.MyViewHolder> {

    /**
     * Must not be null, because getItemCount reads its size.
     */
    private ArrayList<CelebrationModel> celebrationModelArrayList;
    private Context context;

    public CelebTyprRecyclerAdapter(Context context ,ArrayList<CelebrationModel> celebrationModelArrayList) {
        this.celebrationModelArrayList = celebrationModelArrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_celeb_type_image, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The context must be an Activity for this cast. Each tile is a third of the screen width
        // after 8 px are taken off. For example, a width of 1080 gives (1080-8)/3 = 357 px, using
        // integer division.
        int width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        Glide.with(context)
                .load(celebrationModelArrayList.get(position).getCelebImgPath())
                .override((width-8)/3, (width-8)/3)
                .centerCrop()
                .into(holder.imageView);
        holder.txtType.setText(celebrationModelArrayList.get(position).getCelebName());
        // Selecting the view lets marquee scrolling run when the layout sets that ellipsize mode.
        holder.txtType.setSelected(true);


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CelebImageActivity.class);
                // The target activity reads these values under the keys imgId and imgName.
                intent.putExtra("imgId",celebrationModelArrayList.get(position).getCelebId());
                intent.putExtra("imgName",celebrationModelArrayList.get(position).getCelebName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return celebrationModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView txtType;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView)view.findViewById(R.id.imgCeleb);
            txtType = (TextView)view.findViewById(R.id.txtType);
        }
    }
}
