/*
 * Backs a list or spinner of text rows, each drawn from item_select_image with a label and an icon
 * chosen by row position. Callers fill the rows through addAll, which replaces them, or add, which
 * appends, and both refresh attached views. One flag, set through setParentCategEnabled, turns
 * every row's enabled state on or off together.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPdfAdapter extends BaseAdapter{

    private LayoutInflater infalter;
    private Context mContext;
    /**
     * Row labels in display order; getCount, getItem and getView all index into this list, and the
     * list object itself is only cleared and refilled, never replaced.
     */
    private List<String> data = new ArrayList();
    /**
     * When false, isEnabled reports every row disabled whatever the base adapter would answer.
     */
    boolean isEnable = true;

    public SelectPdfAdapter(Context context) {
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addAll(List<String> list) {
        try {
            // Clearing first makes addAll a replace rather than an append; a failure is only
            // logged, and notifyDataSetChanged still runs afterwards.
            data.clear();
            data.addAll(list);
        } catch (Exception e) {
            Log.e("Exception is", e.getMessage());
        }
        notifyDataSetChanged();
    }

    public void add(String item) {
        try {
            data.add(item);
        } catch (Exception e) {
            Log.e("Exception is", e.getMessage());
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        ViewHolder holder; // to reference the child views for later actions
        View view =convertview; // view lookup cache stored in view Holder
        // A row view is inflated only when there is nothing to recycle; a recycled view already
        // carries its ViewHolder as its tag, so the child lookups happen once per view.
        if (convertview == null) {
            holder = new ViewHolder();
            convertview = infalter.inflate(R.layout.item_select_image, null);
            holder.tvMenuTitle = (TextView) convertview.findViewById(R.id.tvSPinner);
            holder.ivImageview = (ImageView) convertview.findViewById(R.id.ivImage);
            convertview.setTag(holder);
        } else holder = (ViewHolder) view.getTag();

        try {
            holder.tvMenuTitle.setText(data.get(position));


                // Only positions 0, 1 and 2 set an icon; a recycled view shown at position 3 or
                // later keeps the icon from its previous row.
                if (position == 0) {
                    holder.ivImageview.setImageResource(R.drawable.ic_pdf_black);
                } else if (position == 1) {
                    holder.ivImageview.setImageResource(R.drawable.ic_folder_black);
                } else if (position == 2) {
                    holder.ivImageview.setImageResource(R.drawable.ic_cancel_blck);
                }

        } catch (Exception e) {
            Log.e("spinner error", e.toString());
        }
        return convertview;
    }

    @Override
    public boolean isEnabled(int position) {
        return isEnable && super.isEnabled(position);
    }

    public class ViewHolder {
        TextView tvMenuTitle;
        ImageView ivImageview;
    }

    public void setParentCategEnabled(boolean b) {
        isEnable = b;
    }
}
