/*
 * Maps each pager position to a BaseFragment made for that tab's type string and to that tab's
 * title, with both arrays read at the same index. For example, position 1 gives type "second" and
 * the seconds title.
 */
package com.mobile.counterappmobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Returns the BaseFragment of each of the four tabs, in the order of the titles below.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TAB_TYPES = {"manual", "second", "day", "time"};
    private static final int[] TAB_TITLES = {R.string.tab_manual, R.string.tab_seconds, R.string.tab_days, R.string.tab_time};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        // With this behaviour only the fragment of the visible tab reaches resumed, and the others
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return BaseFragment.newInstance(TAB_TYPES[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // The count comes from TAB_TYPES alone, so TAB_TITLES must be at least as long or
        // getPageTitle fails on the last positions.
        return TAB_TYPES.length;
    }
}
