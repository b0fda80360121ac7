/*
 * Pager adapter over a fixed list of fragments with a matching title array, so position n shows
 * fragments.get(n) under titles[n].
 */
package com.pelvatix.tms.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentViewpagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private String[] titles;

    public FragmentViewpagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed without a check, so it must hold at least as many entries as
        // fragments.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    /**
     * Left empty, so FragmentPagerAdapter's detach of a page that leaves range never runs and
     * every fragment stays attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
