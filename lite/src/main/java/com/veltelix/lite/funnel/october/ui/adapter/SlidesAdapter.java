/*
 * Feeds the welcome funnel's pager with one SlideFragment per page. getItem creates a fragment
 * that holds its page index in its arguments, and the fragment looks up its title and text in two
 * string arrays at that index.
 */
package com.veltelix.lite.funnel.october.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltelix.lite.R;

/** The four slides of the welcome funnel; their titles and texts are string arrays. */
public class SlidesAdapter extends FragmentPagerAdapter {

    public SlidesAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return SlideFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Must not exceed the length of either string array, or onCreateView indexes past its end.
        return 4;
    }

    public static class SlideFragment extends Fragment {
        private static final String ARG_POSITION = "position";

        /**
         * The index goes into the arguments rather than a field, so it survives the system
         * recreating the fragment through its no-argument constructor.
         */
        static SlideFragment newInstance(int position) {
            Bundle args = new Bundle();
            args.putInt(ARG_POSITION, position);
            SlideFragment fragment = new SlideFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_welcome_slide, container, false);
            // Position 0 shows the first entry of each array.
            int position = getArguments().getInt(ARG_POSITION);
            ((TextView) view.findViewById(R.id.slide_title)).setText(getResources().getStringArray(R.array.welcome_slide_titles)[position]);
            ((TextView) view.findViewById(R.id.slide_text)).setText(getResources().getStringArray(R.array.welcome_slide_texts)[position]);
            return view;
        }
    }
}
