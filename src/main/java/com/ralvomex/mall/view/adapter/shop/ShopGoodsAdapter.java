/*
 * Lays out shop goods as two-column grid cards. The constructor works out one column width from
 * the screen width, and each bind makes the goods image that tall, loads it with only the top
 * corners rounded, fills the text fields by view id and passes clicks on.
 */
package com.ralvomex.mall.view.adapter.shop;

import android.content.Context;
import android.view.View;

import com.ralvomex.AIJKMallMainAct;
import com.ralvomex.mall.R;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.utils.ViewHolder;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.NetImageView;

public class ShopGoodsAdapter extends BaseAdapter<ShopModel> {

    /**
     * Pixel width of one grid column; computed once per adapter and reused as each image's height
     * so cards are square.
     */
    int imgWidth;

    public ShopGoodsAdapter(Context mContext) {
        super(mContext);
        if (mContext instanceof AIJKMallMainAct) {
            // Inside the main activity three 10dp gaps are taken off, otherwise one 5dp gap. At
            // 1080px with 3px per dp: (1080 - 90) / 2 = 495, or (1080 - 15) / 2 = 532 after
            // integer division.
            imgWidth = (ViewUtil.getScreenWidth(mContext) - ViewUtil.dip2px(mContext, 10) * 3) / 2;
        } else {
            imgWidth = (ViewUtil.getScreenWidth(mContext) - ViewUtil.dip2px(mContext, 5)) / 2;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.mall_item_shop_main_goods;
    }

    @Override
    public void bindView(View view, int position, ShopModel bean) {
        NetImageView img = ViewHolder.get(view, R.id.img_goods);
        img.loadWithRoundedWithoutBottom(bean.getGoodsImage(), R.drawable.mall_pic);
        img.getLayoutParams().height = imgWidth;
        img.resize(540, 540);

        setText(view, R.id.tv_goods_name, bean.getGoodsName());
        setText(view, R.id.tv_sale_num, bean.getGoodsSaleNum());
        setText(view, R.id.tv_price, bean.getGoodsPrice());
        setText(view, R.id.tv_fee, bean.getGoodsFreight());

        setOnClick(view, bean, position);
    }


}
