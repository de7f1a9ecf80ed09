/*
 * Feeds a RecyclerView with one row per staff visitor record. addAll installs the list and
 * refreshes the view, onCreateViewHolder inflates the row layout, and onBindViewHolder copies the
 * record at a position into the row's text views and loads its photo with Picasso. The adapter
 * keeps the caller's list reference rather than a copy, so getItemCount and binding both read that
 * same list. Until addAll is called the list is empty and no rows appear.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetTechresListAppObverviewVistores;
import com.pelsator.schoolapp.school_management.adminApp.utils.AsyncProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class AdapterTechSessions  extends RecyclerView.Adapter<AdapterTechSessions.MyViewHolder> {

    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    private List<GetTechresListAppObverviewVistores.DisplayList> PaperList = new ArrayList<>();
    String Deleteid = "";
    AlertDialog abstudent;
    String responceapi = "";
    String Status = "";
    String Name = "";
    String Des = "";
    Animation animFadein;
    AsyncProgressDialog ad;
    private List<Boolean> isclick = new ArrayList<Boolean>();
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  tv_student_name,tv_std,tv_rool_no,tv_sectin,tv_school,tv_no_off_view;
        ImageView profile_image;
        public MyViewHolder(View view) {
            super(view);
            tv_student_name = (TextView)view.findViewById(R.id.tv_student_name);
            tv_std = (TextView)view.findViewById(R.id.tv_std);
            tv_rool_no = (TextView)view.findViewById(R.id.tv_rool_no);
            tv_sectin = (TextView)view.findViewById(R.id.tv_sectin);
            tv_no_off_view = (TextView)view.findViewById(R.id.tv_no_off_view);
            tv_school = (TextView) view.findViewById(R.id.tv_school);
            profile_image =(ImageView)view.findViewById(R.id.profile_image);

        }
    }

    /**
     * Takes the caller's list by reference and appends one false flag per item to isclick. The
     * flags are appended, not reset, so calls with 5 items and then 3 items leave 8 flags.
     */
    public void addAll(List<GetTechresListAppObverviewVistores.DisplayList> addedlist) {
        PaperList = addedlist;
        for (int i=0;i< addedlist.size();i++){
            isclick.add(i,false);
        }

        // A full refresh is used because the whole backing list was swapped, so there is no
        // narrower changed range to report.
        notifyDataSetChanged();
    }


    public AdapterTechSessions(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterTechSessions.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sir_visitoros, parent, false);
        return new AdapterTechSessions.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterTechSessions.MyViewHolder holder, final int position) {


        holder.tv_student_name.setText(PaperList.get(position).loginName);
        holder.tv_rool_no.setText(PaperList.get(position).qualification);

        // Hides the section line when the name is empty or is the literal text "null", so a
        // missing section leaves no blank gap. The field itself must not be null, or equals
        // throws.
        if (PaperList.get(position).staffSectionName.equals("") || PaperList.get(position).staffSectionName.equals("null")){
            holder.tv_sectin.setVisibility(View.GONE);
        }else{
            holder.tv_sectin.setVisibility(View.VISIBLE);
            holder.tv_sectin.setText(PaperList.get(position).staffSectionName);
        }

        holder.tv_school.setText(PaperList.get(position).lastviewdate);
        holder.tv_std.setText("Designation: "+PaperList.get(position).position);
        holder.tv_no_off_view.setText(""+PaperList.get(position).noofview);
        String imageurl = PaperList.get(position).imageUrl;
        // An empty URL is turned into null. Picasso rejects an empty path string, but for a null
        // path it simply shows the placeholder.
        if (imageurl != null && imageurl.isEmpty()) imageurl = null;
        Log.e("image=","=="+position);

        // NO_CACHE skips the memory cache on both read and write, so each bind fetches the photo
        // again and a changed image at the same URL shows up.
        Picasso.with(activity).load(imageurl).placeholder(R.drawable.nopicstafff).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.profile_image);

    }

    @Override
    public int getItemCount() {
        // The count follows whatever list addAll last installed; it is 0 before the first call.
        return PaperList.size();
    }

}
