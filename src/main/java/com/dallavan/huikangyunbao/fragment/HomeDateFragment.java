/*
 * Inflates one page of the date pager and fills it from the HomeDateVpBean passed in the
 * fragment's arguments.
 */
package com.dallavan.huikangyunbao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.bean.HomeDateVpBean;

/**
 * One page of the home's date pager: the day's label, and a mark under today.
 */
public class HomeDateFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_date, container, false);
        // The fragment must be created with arguments holding a HomeDateVpBean under
        // "homeDateVpBean", because the view is filled from it unconditionally.
        HomeDateVpBean bean = (HomeDateVpBean) getArguments().getSerializable("homeDateVpBean");
        ((TextView) view.findViewById(R.id.tv_date)).setText(bean.getDate());
        // INVISIBLE rather than GONE, so the mark still takes its space on other days' pages.
        view.findViewById(R.id.tv_today).setVisibility(bean.isToday() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
