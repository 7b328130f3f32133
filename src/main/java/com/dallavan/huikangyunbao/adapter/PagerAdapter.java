/*
 * Serves fragments from a fixed list by position. As a FragmentStatePagerAdapter it can destroy
 * off-screen fragments and save their state, then asks getItem again when those pages come back.
 */
package com.dallavan.huikangyunbao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment 页的 ViewPager 适配器（首页日期条的每一天）。
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
