/*
 * Shows the user's collections in two swipeable pages under a tab bar. The news collection
 * fragment comes first and the video collection fragment second, both served to a ViewPager by
 * MainVpAdapter.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.adapter.MainVpAdapter;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.fragment.CollectionNewsFragment;
import com.dallavan.huikangyunbao.fragment.CollectionVideoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Describe 我的收藏：资讯和课堂两个页签
 */

public class MyCollectionListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_list);
        initTitle("我的收藏");
        initBack();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CollectionNewsFragment());
        fragmentList.add(new CollectionVideoFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Titles and fragments line up by position, so the first title goes with
        // CollectionNewsFragment and the second with CollectionVideoFragment.
        viewPager.setAdapter(new MainVpAdapter(getSupportFragmentManager(), Arrays.asList("资讯", "课堂"), fragmentList));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
