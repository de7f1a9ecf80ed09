/*
 * Holds the views of one navigation drawer row so NavigationDrawerAdapter can reuse them through
 * the view tag.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NavigationDrawerViewHolder {
    TextView tv_name_herder, tvName, tvGroupLable;
    ImageView ivLeft, ivRight;
    LinearLayout llInfo, item_nav;
}
