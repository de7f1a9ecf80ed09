/*
 * A fragment that only inflates the fragment_sectionwise_absnt_stunt layout and returns it. It
 * keeps no state, fetches no data and binds no listeners, so whatever it shows comes from that
 * layout alone.
 */
package com.pelsator.schoolapp.school_management.adminApp.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsator.schoolapp.school_management.adminApp.R;

public class SectionwiseAbsntStuntFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sectionwise_absnt_stunt, container, false);
        return view;
    }

}
