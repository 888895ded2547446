/*
 * Supplies the pages and their titles for a fragment ViewPager. getItem and getPageTitle look up
 * the same index in the two lists that the constructor receives.
 */
package com.mimemex.stone2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a title each (TabLayout.setupWithViewPager reads the titles); the two
 * lists pair by index.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance. The base pager calls this only when it has no fragment for
        // that position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list, so the title list needs at least as many
        // entries, or getPageTitle throws an IndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
