/*
 * Lets the user add a new delivery address, or edit one passed in through the intent, and then
 * save or delete it on the server. One GoodsAddressModel is the shared state: it is bound to the
 * layout, filled from the edit fields by checkInput, and given province, city and district by a
 * local broadcast that the region picker sends, and updateAddress posts it. Save runs checkInput
 * before any request, and delete asks for confirmation first. Either request closes the screen
 * only when the server returns code 200.
 */
package com.ralvomex.mall.view.receive;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallActAddNewGoodsAddressBinding;
import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.mall.net.HttpReceiveAddress;
import com.ralvomex.xlibs.compat.DialogClickListenerCompat;
import com.ralvomex.xlibs.core.MallBaseModelAct;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.StringUtils;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.widget.ShSwitchView;
import com.ralvomex.xlibs.widget.XDialog;

import okhttp3.Call;

/**
 * 填写地址
 */
public class AddAddressAct extends MallBaseModelAct<MallActAddNewGoodsAddressBinding> implements View.OnClickListener {

    /**
     * Intent extra that holds the address to edit; when it is absent the screen works in add mode
     * with a blank model.
     */
    public static final String GOOD_ADDRESS_MODEL = "goods_address_model";
    /**
     * Local broadcast action on which ChooseProvinceAct delivers the chosen province, city and
     * district under the key "Key1".
     */
    public static final String ADDRESS_BROADCAST = "addressBroadcast";
    /**
     * Boolean intent extra, read only in add mode, that presets the default switch; true becomes
     * isDefault 1 and false becomes 0.
     */
    public static final String ADDRESS_DEFAULT = "addressDefault";

    /**
     * Address being edited or created; it is never null after initUI, and every handler reads and
     * writes this one instance in place.
     */
    private GoodsAddressModel mGoodsAddressModel;

    /**
     * Registered in initUI and unregistered in onDestroy, so it takes region choices only while
     * this screen exists.
     */
    AddressBroadcast mBroadcast;

    @Override
    public int getLayoutId() {
        return R.layout.mall_act_add_new_goods_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must be read before initUI, because initUI chooses the title, the delete
        // button and the model setup by whether a model arrived.
        handleIntent();
        initUI();
    }

    private void handleIntent() {
        mGoodsAddressModel = (GoodsAddressModel) getIntent().getSerializableExtra(GOOD_ADDRESS_MODEL);
    }

    private void initUI() {
        // The title and the delete button both follow the mode: a null model means add, and
        // anything else means modify.
        addActionBar(mGoodsAddressModel == null ?
                getResources().getString(R.string.goods_address_add) : getResources().getString(R.string.goods_address_modify))
                .getRight(getResources().getString(R.string.goods_address_save))
                .setOnClickListener(this);


        if (mGoodsAddressModel == null) {
            $(R.id.tv_delete).setVisibility(View.GONE);
        } else {
            $(R.id.tv_delete).setVisibility(View.VISIBLE);
            $(R.id.tv_delete).setOnClickListener(this);
        }


        // A fresh model gets empty strings in every text field so the bound views start blank.
        if (mGoodsAddressModel == null) {
            mGoodsAddressModel = new GoodsAddressModel();
            mGoodsAddressModel.name.set("");
            mGoodsAddressModel.mobile.set("");
            mGoodsAddressModel.province.set("");
            mGoodsAddressModel.city.set("");
            mGoodsAddressModel.district.set("");
            mGoodsAddressModel.town.set("");
            mGoodsAddressModel.address = "";
            mGoodsAddressModel.area.set("");
            mGoodsAddressModel.isChoosed.set(false);
            mGoodsAddressModel.isDefault.set(getIntent().getBooleanExtra(ADDRESS_DEFAULT, false) ? 1 : 0);
        }
        //区域需要单独抽出来处理
        addClickEffect(getModel().addGoodsAddressArea);
        // Removes every space from the detail address before it is shown, e.g. "No. 5 Road"
        // becomes "No.5Road"; TextUtils.isEmpty also skips a null address.
        if (!TextUtils.isEmpty(mGoodsAddressModel.address))
            mGoodsAddressModel.address = mGoodsAddressModel.address.replaceAll(" ", "");

        getModel().setBean(mGoodsAddressModel);
        getModel().setClick(this);

        mBroadcast = new AddressBroadcast();
        // Registered here, before the area row can open the picker, so the picker's broadcast has
        // a receiver when it arrives.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcast, new IntentFilter(ADDRESS_BROADCAST));

        ShSwitchView set_default_address = getModel().defaultAddress;
        // The switch mirrors isDefault, where 1 means on, and each toggle writes 1 or 0 back into
        // the model that the next save sends.
        set_default_address.setOn(mGoodsAddressModel.isDefault.get() == 1);
        set_default_address.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    mGoodsAddressModel.isDefault.set(1);
                } else
                    mGoodsAddressModel.isDefault.set(0);
            }
        });
    }

    /**
     * 设置区域占位居右
     */
    private void resetAreaPlace(final EditText view) {
        // On every global layout pass the field is left-aligned once its text wraps past one line
        // and right-aligned while it fits on one line.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onGlobalLayout() {
                if (view.getLineCount() > 1) {
                    view.setGravity(Gravity.LEFT);
                } else {
                    view.setGravity(Gravity.RIGHT);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The branches are separate ifs, each matching one view id; a save request is sent only
        // when checkInput accepts every field.
        if (v.getId() == R.id.title_bar_right_txt) {
            if (!checkInput()) {
                return;
            }
            updateAddress();
        }
        // Opens the region picker at province level; the choice comes back through
        // AddressBroadcast and not through an activity result.
        if (v.getId() == R.id.add_goods_address_area) {
            IntentHelper.openClass(mContext, ChooseProvinceAct.class);
        }
        if (v.getId() == R.id.tv_delete) {
            // Delete needs a server id, so a model whose id is 0 never shows the dialog.
            if (mGoodsAddressModel != null && mGoodsAddressModel.id != 0) {
                XDialog.showSelectDialog(mContext, "温馨提示", "确认删除收货地址吗?", new DialogClickListenerCompat() {
                    @Override
                    public void confirm() {
                        delete(mGoodsAddressModel.id);
                    }
                });
            }
        }
    }

    private void delete(final long id) {
        // Both callbacks dismiss this progress dialog before they handle the outcome.
        showProgressDialog("");
        HttpReceiveAddress httpReceiveAddress = new HttpReceiveAddress(mContext, new OnRequestCallback() {

            @Override
            public void onFailure(Call call, int RequestCode, String msg) {
                dismissProgressDialog();
                showToast(msg);
            }

            @Override
            public void onSucsess(Call call, int RequestCode, int resultCode, String resultMag, NetResult mResult) {
                dismissProgressDialog();
                // Only code 200 counts as deleted: the id is broadcast locally under action
                // "delete_address" with key "Key1", and the screen closes with RESULT_CANCELED.
                // Any other code keeps the screen open and shows the server message, or a fixed
                // fallback text when that message is empty.
                if (resultCode == 200) {
                    Intent intent = new Intent("delete_address");
                    intent.putExtra("Key1", id);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    showToast("删除成功");
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                } else {
                    if (TextUtils.isEmpty(resultMag))
                        resultMag = "删除失败";
                    showToast(resultMag);
                }
            }
        });
        httpReceiveAddress.HttpDeleteAddress(id);
    }

    private void updateAddress() {
        showProgressDialog("");
        HttpReceiveAddress httpReceiveAddress = new HttpReceiveAddress(mContext, new OnRequestCallback() {

            @Override
            public void onFailure(Call call, int RequestCode, String msg) {
                dismissProgressDialog();
                showToast(msg);
            }

            @Override
            public void onSucsess(Call call, int RequestCode, int resultCode, String resultMag, NetResult mResult) {
                dismissProgressDialog();
                // Success closes the screen with RESULT_CANCELED, as delete does; any other code
                // leaves the form open and shows the server message as it is, with no fallback
                // text.
                if (resultCode == 200) {

                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                } else {
                    showToast(resultMag);
                }
            }
        });
        // Sends the whole model: the fields that checkInput copied from the views plus the region
        // ids and names that AddressBroadcast filled in.
        httpReceiveAddress.HttpUpdateAddressWithBean(mGoodsAddressModel);
    }

    public boolean checkInput() {
        // Checks run in the order name, mobile, area, detail and stop at the first failure; fields
        // that already passed have been written into the model, so a rejected save can still leave
        // earlier fields updated.
        String name = getModel().addGoodsAddressName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return false;
        } else {
            mGoodsAddressModel.name.set(name);
        }
        //联系电话
        String mobile = getModel().addGoodsAddressMobile.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            showToast("联系电话不能为空");
            return false;
        }
        // A non-empty number must still pass Utils.isMobile before it is stored.
        if (!Utils.isMobile(mobile)) {
            showToast("不是合法的手机号码");
            return false;
        }
        mGoodsAddressModel.mobile.set(mobile);
        //区域
        String area = getModel().addGoodsAddressArea.getText().toString();
        // The area text is also rejected when it equals the prompt text that the field holds
        // before a region is chosen.
        if (StringUtils.isEmpty(area) || area.equals("请选择")) {
            showToast("所在地区不能为空");
            return false;
        } else {
            mGoodsAddressModel.area.set(area);
        }
        //详细地区
        String detail = getModel().addGoodsAddressDetail.getText().toString();
        if (StringUtils.isEmpty(detail)) {
            showToast("详细地区不能为空");
            return false;
        } else {
            // address is a plain String rather than an observable field, so it is assigned instead
            // of set.
            mGoodsAddressModel.address = detail;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUI so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcast);
    }

    /**
     * Takes the region chosen in ChooseProvinceAct and merges it into the model that is already
     * bound to the form.
     */
    class AddressBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent data) {
            Bundle bundle = data.getExtras();
            // Only the province, city and district ids and names are copied, so the name, mobile
            // and detail typed so far stay as they were. The area is then rebuilt from the model
            // with getAreaAddress, and the bound area field shows the new region.
            if (bundle != null) {
                GoodsAddressModel bean = (GoodsAddressModel) bundle.getSerializable("Key1");

                mGoodsAddressModel.provinceId = bean.provinceId;
                mGoodsAddressModel.province.set(bean.province.get());
                mGoodsAddressModel.cityId = bean.cityId;
                mGoodsAddressModel.city.set(bean.city.get());
                mGoodsAddressModel.district_id = bean.district_id;
                mGoodsAddressModel.district.set(bean.district.get());

                mGoodsAddressModel.area.set(mGoodsAddressModel.getAreaAddress());
            }

        }
    }

}
