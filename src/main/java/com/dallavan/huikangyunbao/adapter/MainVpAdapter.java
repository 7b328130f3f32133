/*
 * Serves ready-made fragments from fragmentList by position and labels each page with the entry at
 * the same index in titles.
 */
package com.dallavan.huikangyunbao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 页适配器（TabLayout + ViewPager）：第 i 页的标题是 titles 的第 i 个。
 */
public class MainVpAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragmentList;

    public MainVpAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragmentList) {
        super(fm);
        this.titles = titles;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count ignores titles, so a titles list shorter than fragmentList makes getPageTitle
        // throw IndexOutOfBoundsException for the extra pages.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
