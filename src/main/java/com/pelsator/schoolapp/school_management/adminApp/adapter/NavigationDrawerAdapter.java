/*
 * Feeds a navigation drawer list with titles and icon resource ids taken from the NavigationList
 * singleton. The constructor reads the "AppType" preference once. The value "Adminapp" picks the
 * admin title and image lists; any other value, including the empty default, picks the _tech
 * lists. getView reuses rows through a NavigationDrawerViewHolder stored as the view tag, and
 * fills only the title and the left icon.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.model.NavigationList;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Titles and icons are paired by index; getCount uses only the titles, so the icon list must
     * be at least as long.
     */
    private List<String> drawerList = new ArrayList<>();
    private List<Integer> iconList = new ArrayList<>();
    private LayoutInflater inflater;

    public NavigationDrawerAdapter(Context context) {
        this.context = context;

        if(Common.getPreferenceString(context,"AppType","").equals("Adminapp")){
            drawerList = NavigationList.getInstance().getTitleList();
            iconList = NavigationList.getInstance().getImageList();
        }else {
            drawerList = NavigationList.getInstance().getTitleList_tech();
            iconList = NavigationList.getInstance().getImageList_tech();
        }

        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return drawerList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the title String at the position, even though the declared return type is
        // Object.
        return drawerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call but is replaced by the tagged one when a row is
        // recycled.
        NavigationDrawerViewHolder viewHolder = new NavigationDrawerViewHolder();
        // A row is inflated only when there is no recycled view; its holder is then stored as the
        // tag so the else branch can fetch it back.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_nav, parent, false);
            viewHolder.tvName = convertView.findViewById(R.id.tvName);
            viewHolder.tvGroupLable = convertView.findViewById(R.id.tvGroupLable);
            viewHolder.ivLeft = convertView.findViewById(R.id.ivLeft);
            viewHolder.ivRight = convertView.findViewById(R.id.ivRight);
            viewHolder.llInfo = convertView.findViewById(R.id.llInfo);
            viewHolder.item_nav = convertView.findViewById(R.id.item_nav);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (NavigationDrawerViewHolder) convertView.getTag();
        }
        // Hidden on every bind, so no row ever shows the right icon or the info block.
        viewHolder.ivRight.setVisibility(View.GONE);
        viewHolder.llInfo.setVisibility(View.GONE);
        viewHolder.tvName.setText(drawerList.get(position));
        // iconList holds drawable resource ids; a position past its end throws
        // IndexOutOfBoundsException.
        viewHolder.ivLeft.setImageResource(iconList.get(position));



        return convertView;
    }


}
