/*
 * Personal settings screen: it shows a fixed version label and the current cache size, and offers
 * clear-cache, change-address and logout actions. Both confirmation popups are built once in
 * initView and only shown from onViewClicked, so initView must run before any click. Logout clears
 * the stored user fields, posts a refresh event over EventBus, returns result code 11 and closes
 * the screen.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvomex.AIJKMallconfig;
import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.RefreshUserInformationBean;
import com.dallavan.huikangyunbao.popupwindow.UniversalPopupWindow;
import com.dallavan.huikangyunbao.utils.DataCleanManager;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 个人设置
 */

public class PersonageSettingActivity extends BaseActivity {
    @BindView(R.id.lin_cleanCache)
    LinearLayout linCleanCache;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.lin_changeAddress)
    LinearLayout linChangeAddress;
    @BindView(R.id.lin_version)
    LinearLayout linVersion;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    /**
     * Built once in initView and reused on every tap. Its callbacks refer back to this field to
     * dismiss it.
     */
    private UniversalPopupWindow cleanPop;
    private UniversalPopupWindow logoutPop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personage_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle("个人设置");
        initBack();
        tvVersionName.setText("V1.0.0");
        // If measuring the cache throws, the label falls back to "0.0MB" so the screen still
        // opens.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
            tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            tvCache.setText("0.0MB");
        }
        //清理缓存提示框
        cleanPop = new UniversalPopupWindow(mContext, "确定清除缓存？", new UniversalPopupWindow.UniversalPopCallBack() {
            @Override
            public void cancel() {
                cleanPop.dismiss();
            }

            @Override
            public void confirm() {
                cleanPop.dismiss();
                // The popup is dismissed before clearing. The label is set to "0.0MB" directly
                // rather than measured again.
                DataCleanManager.clearAllCache(mContext);
                tvCache.setText("0.0MB");
                ToastUtil.to("清除缓存成功");
            }
        });
        //退出登录提示框
        logoutPop = new UniversalPopupWindow(mContext, "确定退出登录？", new UniversalPopupWindow.UniversalPopCallBack() {
            @Override
            public void cancel() {
                logoutPop.dismiss();
            }

            @Override
            public void confirm() {
                logoutPop.dismiss();
                AIJKMallconfig.logout(mContext);
                // Resets the login flag, id number, birthday, phone, name and real-name flag, so
                // later screens read a logged-out user.
                SharedPreferencesManager.instance().setIsLogin(false);
                SharedPreferencesManager.instance().setIdNumber("");
                SharedPreferencesManager.instance().setBornBirthday("");
                SharedPreferencesManager.instance().setUserPhone("");
                SharedPreferencesManager.instance().setUserName("");
                SharedPreferencesManager.instance().setIsRealName(false);
                ToastUtil.to("退出登录成功");
                AIJKMallconfig.logout(mContext);
                // Subscribers to RefreshUserInformationBean reload user data. Result code 11 lets
                // the caller tell a logout apart from a plain back press.
                EventBus.getDefault().post(new RefreshUserInformationBean());
                setResult(11);
                finish();
            }
        });
    }


    /**
     * lin_version is registered here but has no case in the switch, so a tap on it takes no
     * action.
     */
    @OnClick({R.id.btn_logout, R.id.lin_cleanCache, R.id.lin_changeAddress, R.id.lin_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                logoutPop.showPopupWindow();
                break;
            case R.id.lin_cleanCache:
                cleanPop.showPopupWindow();
                break;
            case R.id.lin_changeAddress:
                AIJKMallconfig.openMallReceive(mContext);
                break;
        }
    }
}
