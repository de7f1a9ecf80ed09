/*
 * Shows and edits two on/off settings stored as the string preferences "homeworkimagecompress" and
 * "notionoff", and shows the app's version name. onCreate reads both values once and sets each
 * switch and its ON/OFF label. Only after that does it attach the listeners, so the first
 * setChecked calls write nothing and an unset preference stays unset until the user toggles it.
 * Each later toggle writes "on" or "off" and updates the matching label.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

public class SettingActivity extends BaseActivity
{
    LinearLayout layout_con,layout_dev;
    /**
     * Copies of the stored strings taken in onCreate. The listeners write the preference directly
     * and never refresh these fields.
     */
    String Homeworkonof="";
    String Notification="";
    Switch switcher_pin,switcher_notification;
    TextView tv_lable_sec,tv_noti_on_off,tv_cuuran_ver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bindToolbar();
        setTitle("Settings");
        showEmptyOnly();
        showBack();
        Homeworkonof= Common.getPreferenceString(SettingActivity.this,"homeworkimagecompress","");
        Notification= Common.getPreferenceString(SettingActivity.this,"notionoff","");
        tv_cuuran_ver=(TextView)findViewById(R.id.tv_cuuran_ver);

        tv_noti_on_off=(TextView)findViewById(R.id.tv_noti_on_off);
        switcher_pin = (Switch)findViewById(R.id.switcher_pin);
        switcher_notification = (Switch)findViewById(R.id.switcher_notification);

        PackageInfo pInfo = null;
        try {
            // Looks up this app's own package with no extra flags. If the lookup throws, the
            // version label keeps whatever text the layout gave it.
            pInfo = SettingActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            tv_cuuran_ver.setText("Android version "+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        tv_lable_sec=(TextView)findViewById(R.id.tv_lable_sec);
        // an unset preference counts as "on"
        if (Homeworkonof.equals("on"))
        {
            tv_lable_sec.setText("ON");
            // No listener is attached yet, so this setChecked does not write the preference back.
            switcher_pin.setChecked(true);
        }
        else
            if (Homeworkonof.equals("")||Homeworkonof==null)
            {
                tv_lable_sec.setText("ON");
                switcher_pin.setChecked(true);
            }
            else
            {
                // Any other stored value lands here, for example "off" written by the listener
                // below, so the switch starts unchecked.
                tv_lable_sec.setText("OFF");
                switcher_pin.setChecked(false);
            }


        if (Notification.equals("on"))
        {
            tv_noti_on_off.setText("ON");
            switcher_notification.setChecked(true);
        }
        else
        if (Notification.equals("")||Notification==null)
        {
            tv_noti_on_off.setText("ON");
            switcher_notification.setChecked(true);
        }
        else
        {
            tv_noti_on_off.setText("OFF");
            switcher_notification.setChecked(false);
        }

        // From here on every check change, made by the user or by code, stores "on" or "off". Once
        // the switch has been toggled, the stored value is never empty again.
        switcher_pin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)
                {
                    Common.setPreferenceString(SettingActivity.this, "homeworkimagecompress", "on");
                    tv_lable_sec.setText("ON");
                }
                else
                {
                    Common.setPreferenceString(SettingActivity.this, "homeworkimagecompress", "off");
                    tv_lable_sec.setText("OFF");
                }
            }
        });

        switcher_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    Common.setPreferenceString(SettingActivity.this, "notionoff", "on");
                    tv_noti_on_off.setText("ON");
                }
                else
                {
                    Common.setPreferenceString(SettingActivity.this, "notionoff", "off");
                    tv_noti_on_off.setText("OFF");
                }
            }
        });

    }
}
