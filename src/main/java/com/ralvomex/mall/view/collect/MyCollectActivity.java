/*
 * Hosts the user's collections behind two tabs, shops and goods, sharing one fragment container.
 * Clicking a tab header creates that tab's fragment on first use, shows it in the container, moves
 * the slider under the header and recolours both labels. The shop tab is selected at start by
 * simulating a click on it.
 */
package com.ralvomex.mall.view.collect;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.core.MallBaseFragmentActivity;

public class MyCollectActivity extends MallBaseFragmentActivity implements View.OnClickListener {
    ShopCollectFragment shopFragment;
    GoodsCollectFragment goodsFragment;
    TextView tvShop, tvGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_act_collect_main);
        initUI();
    }

    private void initUI() {
        addActionBar("我的收藏");
        tvShop = (TextView) $(R.id.tv_shop);
        tvGoods = (TextView) $(R.id.tv_goods);
        // Registers this activity as click listener for both tab headers; this must happen before
        // the performClick below, or the click would reach no listener.
        $(this, R.id.rl_shop, R.id.rl_goods);
        // A real click through onClick, so the first tab is set up by the same code as later tab
        // switches.
        $(R.id.rl_shop).performClick();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_shop) {
            // Each tab fragment is created once and kept in a field, so switching back reuses the
            // same instance and its loaded list.
            if (shopFragment == null) {
                shopFragment = new ShopCollectFragment();
            }
            addFragmentContainer(contentFragment, shopFragment, R.id.container);

            VISIBLE($(R.id.view_shop_slider));
            GONE($(R.id.view_goods_slider));
            // Selected label in green and the other in grey; the goods branch mirrors this with
            // the colours swapped.
            tvShop.setTextColor(Color.parseColor("#23B46F"));
            tvGoods.setTextColor(Color.parseColor("#999999"));

        } else if (v.getId() == R.id.rl_goods) {
            if (goodsFragment == null) {
                goodsFragment = new GoodsCollectFragment();
            }
            addFragmentContainer(contentFragment, goodsFragment, R.id.container);
            VISIBLE($(R.id.view_goods_slider));
            GONE($(R.id.view_shop_slider));
            tvShop.setTextColor(Color.parseColor("#999999"));
            tvGoods.setTextColor(Color.parseColor("#23B46F"));
        }
    }
}
