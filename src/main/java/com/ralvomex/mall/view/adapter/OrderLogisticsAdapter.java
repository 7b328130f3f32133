/*
 * Renders shipment tracking entries as a vertical timeline. Each row's connector lines, text
 * colour and marker icon depend on where the row sits in the list, so they are set in code after
 * the data binding fills the text. Row 0 is the highlighted entry and the last row closes the
 * timeline.
 */
package com.ralvomex.mall.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallItemOrderLogisticsBinding;
import com.ralvomex.mall.model.LogisticsItemModel;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;

public class OrderLogisticsAdapter extends BaseModelAdapter<LogisticsItemModel, MallItemOrderLogisticsBinding> {
    public OrderLogisticsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public MallItemOrderLogisticsBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return MallItemOrderLogisticsBinding.inflate(inflater, parent, false);
    }

    @Override
    public void bindView(MallItemOrderLogisticsBinding model, int position, LogisticsItemModel bean) {
        model.setBean(bean);
        model.executePendingBindings();
        // The bottom connector is hidden on the last row and the top one on the first, so the line
        // starts and ends at the outer markers; INVISIBLE keeps the view's space, keeping markers
        // aligned.
        model.itemLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        model.itemLineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // Both text views share one colour: dark for row 0 and the hint colour for every other
        // row; the helper returns a resource id that getColor resolves.
        model.itemStatus.setTextColor(ContextCompat.getColor(mContext, getTexeColor(position, bean)));
        model.itemDesc.setTextColor(ContextCompat.getColor(mContext, getTexeColor(position, bean)));
        model.itemIcon.setImageResource(getIcon(position, bean));
        setOnClick(model.getRoot(), bean, position);
    }

    private int getTexeColor(int pos, LogisticsItemModel model) {
        return pos == 0 ? R.color.mall_black_txt : R.color.mall_hint_txt;
    }

    /**
     * The last-row check runs first, so a single-entry list shows the grey icon. Otherwise row 0
     * gets the green icon, or its end variant when status equals the string "3", and middle rows a
     * grey dot. With three entries: green, grey dot, grey icon.
     */
    private int getIcon(int pos, LogisticsItemModel model) {
        if (pos == getItemCount() - 1) {
            return R.drawable.mall_ic_logistics_gary;
        } else {
            if (pos == 0) {
                if (TextUtils.equals("3", model.status)) {
                    return R.drawable.mall_ic_logistics_end_green;
                } else {
                    return R.drawable.mall_ic_logistics_green;
                }
            } else {
                return R.drawable.mall_logistics_item_gray_round;
            }
        }
    }
}
