/*
 * Walks the user through province, city and district by stacking one instance of this same
 * activity per level, with the level set by the CHOOSE_TYPE extra. Each instance loads its list
 * from HttpReceiveAddress using the id chosen one level up, which it reads from the
 * GoodsAddressModel passed along under "Key1". A tap stores the chosen id and title in that model
 * and opens the next level. At district level the finished model is broadcast locally to
 * AddAddressAct, and the navigation returns to that screen.
 */
package com.ralvomex.mall.view.receive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.mall.model.RegionModel;
import com.ralvomex.mall.net.HttpReceiveAddress;
import com.ralvomex.mall.view.adapter.ChooseProvinceAdapter;
import com.ralvomex.xlibs.core.MallBaseRecyclerActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;

public class ChooseProvinceAct extends MallBaseRecyclerActivity<RegionModel> {

    /**
     * Values of CHOOSE_TYPE; when the extra is missing the screen starts at CHOOSE_PROVINCE.
     */
    public static final int CHOOSE_PROVINCE = 1;
    public static final int CHOOSE_CITY = 2;
    public static final int CHOOSE_DISTRICT = 3;
    public static final String CHOOSE_TYPE = "choose_type";
    private int type;

    /**
     * Collects the choices of every level: it is new at province level and otherwise the model
     * handed down by the level before.
     */
    private GoodsAddressModel mGoodsAddressModel;
    private ChooseProvinceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.mall_act_choose_province;
    }

    @Override
    protected void initUI() {
        String titleStr = "";
        // Depends on type already having been read by handlerIntent; for any other value the title
        // stays empty.
        if (type == CHOOSE_PROVINCE) {
            titleStr = "选择省份";
        } else if (type == CHOOSE_CITY) {
            titleStr = "选择城市";
        } else if (type == CHOOSE_DISTRICT) {
            titleStr = "选择区";
        }
        addActionBar(titleStr);
    }

    @Override
    public void handlerIntent() {
        type = getIntent().getIntExtra(CHOOSE_TYPE, CHOOSE_PROVINCE);
        // Levels after the first need the "Key1" extra, because their requests read provinceId or
        // cityId from it.
        if (type == CHOOSE_PROVINCE)
            mGoodsAddressModel = new GoodsAddressModel();
        else
            mGoodsAddressModel = (GoodsAddressModel) getIntent().getSerializableExtra("Key1");
    }

    @Override
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected BaseAdapter<RegionModel> initAdapter() {
        return new ChooseProvinceAdapter(mContext);
    }


    @Override
    public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
        // Example: after a province with id 11 is tapped, the city level calls HttpCity(11), and a
        // city tap then makes the district level call HttpDistrict with that city's id.
        if (type == CHOOSE_PROVINCE) {
            HttpReceiveAddress httpReceiveAddress = (HttpReceiveAddress) request(HttpReceiveAddress.class, "暂无数据", false);
            httpReceiveAddress.HttpProvince();
        } else if (type == CHOOSE_CITY) {
            HttpReceiveAddress httpReceiveAddress2 = (HttpReceiveAddress) request(HttpReceiveAddress.class, "暂无数据", false);
            httpReceiveAddress2.HttpCity(mGoodsAddressModel.provinceId);
        } else if (type == CHOOSE_DISTRICT) {
            HttpReceiveAddress httpReceiveAddress = (HttpReceiveAddress) request(HttpReceiveAddress.class, "暂无数据", false);
            httpReceiveAddress.HttpDistrict(mGoodsAddressModel.cityId);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up sends the same request as pull-down, so the whole list is fetched again rather
        // than a next page.
        if (type == CHOOSE_PROVINCE) {
            HttpReceiveAddress httpReceiveAddress = (HttpReceiveAddress) request(HttpReceiveAddress.class, "暂无数据", false);
            httpReceiveAddress.HttpProvince();
        } else if (type == CHOOSE_CITY) {
            HttpReceiveAddress httpReceiveAddress2 = (HttpReceiveAddress) request(HttpReceiveAddress.class, "暂无数据", false);
            httpReceiveAddress2.HttpCity(mGoodsAddressModel.provinceId);
        } else if (type == CHOOSE_DISTRICT) {
            HttpReceiveAddress httpReceiveAddress = (HttpReceiveAddress) request(HttpReceiveAddress.class, "暂无数据", false);
            httpReceiveAddress.HttpDistrict(mGoodsAddressModel.cityId);
        }
    }

    @Override
    public void onListItemPartClick(View view, Object obj, int state) {
        if (type == CHOOSE_PROVINCE) {
            // The tapped item is a RegionModel from the adapter, and its id and title become
            // provinceId and province.
            RegionModel model = (RegionModel) obj;
            mGoodsAddressModel.provinceId = model.id;
            mGoodsAddressModel.province.set(model.title);
            //直接跳转到下个节点
            Bundle bundle = new Bundle();
            bundle.putInt(CHOOSE_TYPE, CHOOSE_CITY);
            bundle.putSerializable("Key1", mGoodsAddressModel);

            // Each level opens a new instance on top of the current one instead of reloading this
            // one.
            IntentHelper.openClass(mContext, ChooseProvinceAct.class, bundle);

        } else if (type == CHOOSE_CITY) {
            RegionModel model = (RegionModel) obj;
            mGoodsAddressModel.cityId = model.id;
            mGoodsAddressModel.city.set(model.title);
            //直接跳转到下个节点
            Bundle bundle = new Bundle();

            bundle.putSerializable("Key1", mGoodsAddressModel);
            bundle.putInt(CHOOSE_TYPE, CHOOSE_DISTRICT);

            IntentHelper.openClass(mContext, ChooseProvinceAct.class, bundle);
        } else if (type == CHOOSE_DISTRICT) {
            RegionModel model = (RegionModel) obj;
            mGoodsAddressModel.district_id=model.id;
            mGoodsAddressModel.district.set(model.title);

            // Last level: the broadcast model carries all three ids and names, which
            // AddressBroadcast copies into the form, and popToActivity is then asked to return to
            // AddAddressAct.
            Intent intent = new Intent(AddAddressAct.ADDRESS_BROADCAST);
            intent.putExtra("Key1", mGoodsAddressModel);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            popToActivity(mContext, AddAddressAct.class);
        }
    }


}
