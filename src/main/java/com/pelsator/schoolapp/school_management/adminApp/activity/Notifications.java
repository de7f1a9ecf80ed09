/*
 * Shows sent notifications in a two-tab pager. The parents' tab comes from the nested
 * ParentNotifications fragment, and the teachers' tab from BlankNotiTeacher. The starting tab
 * comes from the static Constants.ViewPaserpostion string. ParentNotifications fetches its list
 * each time its view is created and lists each title with its date. Tapping a row opens the full
 * title and message in a dialog, and its send button opens SendNotification with key "P".
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pelsator.schoolapp.school_management.adminApp.Fragment.BlankNotiTeacher;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetNotilist;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sent notifications in two tabs, parents (0) and teachers (1); Constants.ViewPaserpostion picks
 * the tab shown first.
 */
public class Notifications extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        bindToolbar();
        setTitle("Notification");
        showEmptyOnly();
        showBack();

        // The pages and titles arrays are indexed by the same position, so a new tab needs an
        // entry in both.
        final Fragment[] pages = {new ParentNotifications(), new BlankNotiTeacher()};
        final String[] titles = {"Parents", "Teachers"};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // parseInt throws if the string is null or not an integer. For example, "1" opens the
        // Teachers tab.
        viewPager.setCurrentItem(Integer.parseInt(Constants.ViewPaserpostion));
    }

    /**
     * Notifications sent to the parents' app (User_Notification_Display with an empty Type).
     */
    public static class ParentNotifications extends Fragment {
        ListView lv_parent_noti;
        /**
         * Replaced as a whole by each reply. Click positions index it directly, matching the
         * adapter rows built from the same list.
         */
        List<GetNotilist.DisplayList> list = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_parent_notifications, container, false);
            lv_parent_noti = (ListView) view.findViewById(R.id.lv_parent_noti);
            lv_parent_noti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Html.fromHtml renders markup in the title and message, so tags show as
                    // formatting rather than text.
                    new AlertDialog.Builder(getActivity())
                            .setTitle(Html.fromHtml(list.get(position).title))
                            .setMessage(Html.fromHtml(list.get(position).msg))
                            .setPositiveButton("OK", null).show();
                }
            });
            view.findViewById(R.id.tv_send_noti_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SendNotification.class);
                    intent.putExtra("key", "P");
                    startActivity(intent);
                }
            });
            // Runs on every onCreateView, so the list is fetched again whenever the pager
            // recreates this fragment's view.
            GetNotifications();
            return view;
        }

        public void GetNotifications() {
            // The domain is read here from preferences; this fragment builds its URL without the
            // URLs class.
            String domain = Common.getPreferenceString(getActivity(), "Domain", "");
            Request request = new Request.Builder()
                    .url("http://" + domain + "/webservice/WebServiceAndroid.asmx/User_Notification_Display?Type=")
                    .get()
                    .build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                // Failures are ignored; the list keeps whatever it last showed.
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String responceapi = response.body().string();
                    // getActivity returns null once the fragment is detached, for example after
                    // leaving the screen before the reply arrives. The check then skips the
                    // update.
                    final FragmentActivity activity = getActivity();
                    if (response.isSuccessful() && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // list is replaced before the new adapter is set, so clicks always
                                // index the rows being shown.
                                list = new Gson().fromJson(responceapi, GetNotilist.class).displayList;
                                List<String> rows = new ArrayList<>();
                                for (GetNotilist.DisplayList row : list) {
                                    // Each row shows the rendered title text, a newline, then the
                                    // date.
                                    rows.add(Html.fromHtml(row.title) + "\n" + row.date);
                                }
                                // A new ArrayAdapter on each load replaces the earlier rows rather
                                // than adding to them.
                                lv_parent_noti.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
                            }
                        });
                    }
                }
            });
        }
    }
}
