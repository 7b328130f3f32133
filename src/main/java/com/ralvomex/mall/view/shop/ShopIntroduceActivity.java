/*
 * Shows a shop's profile: logo, name, description, main goods, phone, region and verification
 * state. onCreate reads the store id from Key1 and, if it is non-zero, fetches the shop detail
 * with HttpMall. The success callback stores the model and fills the views through setData. The
 * connect button offers to dial the store phone and does nothing until the detail has loaded.
 */
package com.ralvomex.mall.view.shop;

import android.os.Bundle;
import android.view.View;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.shop.ShopDetailModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.compat.DialogClickListenerCompat;
import com.ralvomex.xlibs.core.MallBaseFragmentActivity;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.StringUtils;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.widget.NetImageView;
import com.ralvomex.xlibs.widget.XDialog;

import okhttp3.Call;

public class ShopIntroduceActivity extends MallBaseFragmentActivity implements View.OnClickListener {
    private long storeId;
    private ShopDetailModel shopDetailModel;
    /**
     * Holds the default circle placeholder from initUI until setData loads the shop logo into it.
     */
    NetImageView shopIconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_act_shop_introduce);
        storeId = getIntent().getLongExtra("Key1", 0L);
        initUI();
        // getLongExtra returns 0 when Key1 is missing, so no request is made and the views keep
        // the layout's contents.
        if (storeId != 0L)
            getShopDetail();
    }

    private void initUI() {
        addActionBar("店铺简介");
        $(this, R.id.tv_connect);
        shopIconView = ((NetImageView) $(R.id.img_shop_avatar));
        shopIconView.loadWithCircle(R.drawable.mall_img_shop_default, R.drawable.mall_img_shop_default);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_connect) {
            // Stays null until the detail request succeeds, so earlier taps are ignored.
            if (shopDetailModel != null) {
                if (StringUtils.isEmpty(shopDetailModel.storeTel))
                    showToast("暂无联系方式");
                else call( shopDetailModel.storeTel);
            }
        }
    }

    private void setData() {
        if (shopDetailModel != null) {
            // The logo is loaded only when it is non-empty; otherwise the default placeholder
            // stays.
            if (!StringUtils.isEmpty(shopDetailModel.storeLogo))
                shopIconView.loadWithCircle(shopDetailModel.storeLogo, R.drawable.mall_img_shop_default);
            setText(R.id.tv_name, shopDetailModel.storeName);
            setText(R.id.tv_introduce, shopDetailModel.description);
            setText(R.id.tv_detail_name, shopDetailModel.storeName);
            setText(R.id.tv_detail_sales, shopDetailModel.getMainGoods());
            setText(R.id.tv_detail_tel, shopDetailModel.storeTel);
            setText(R.id.tv_detail_addrss, shopDetailModel.getProvinceAndCity());
            // Only the value 1 shows as verified; any other value shows as unverified.
            setText(R.id.tv_detail_state, shopDetailModel.isAuthentication == 1 ? "已认证" : "未认证");
        }
    }

    final private void call(final String tel) {
        // Empty title and the number as the message; the number is dialled only on confirm.
        XDialog.showSelectDialogCustomButtonName(mContext, "", "" + tel, "取消", "呼叫", new DialogClickListenerCompat() {
            @Override
            public void confirm() {
                Utils.onIntentCall(mContext, tel, false);
            }
        });
    }

    private void getShopDetail() {
        // Both callbacks close this progress dialog; a failure shows a fixed server-error toast
        // instead of the message.
        showProgressDialog("");
        if (storeId != 0L) {
            HttpMall httpMall = new HttpMall(this, new OnRequestCallback() {
                @Override
                public void onFailure(Call call, int reqTag, String msg) {
                    dismissProgressDialog();
                    showToast("服务器异常");
                }

                @Override
                public void onSucsess(Call call, int reqTag, int resultCode, String msg, NetResult result) {
                    dismissProgressDialog();
                    // The result data is cast to ShopDetailModel. setData then does nothing if it
                    // is null.
                    shopDetailModel = (ShopDetailModel) result.getResultData();
                    setData();
                }
            });
            httpMall.HttpGetShopDetail(storeId);
        }
    }
}
