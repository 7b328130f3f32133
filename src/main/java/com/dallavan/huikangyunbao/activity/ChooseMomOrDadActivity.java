/*
 * Lets the user pick the mother or father role and routes to the next screen from that choice.
 * onCreate inflates and binds the layout, then asks for location, camera and vibrate permissions.
 * The click handler flips the isMomOrDad flag and swaps the two images and the two label colours.
 * The next button reads that flag: mother goes to SetStateActivity, while father stores state 4
 * and opens MainActivityFather.
 */
package com.dallavan.huikangyunbao.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * 选择妈妈或爸爸界面
 */

public class ChooseMomOrDadActivity extends BaseActivity {
    @BindView(R.id.iv_mom)
    ImageView ivMom;
    @BindView(R.id.iv_dad)
    ImageView ivDad;
    @BindView(R.id.tv_mom)
    TextView tvMom;
    @BindView(R.id.tv_dad)
    TextView tvDad;
    @BindView(R.id.tv_next)
    TextView tvNext;

    // true是妈妈 false是爸爸
    private boolean isMomOrDad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_mom_or_dad);
        ButterKnife.bind(this);
        //初始化权限
        initPermission();
    }

    /**
     * 初始化权限
     */
    private void initPermission() {
        // Asks for all four permissions in one request tagged with code 10; onCreate returns
        // without waiting for the answer.
        AndPermission.with(mContext)
                .requestCode(10)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.VIBRATE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                    }
                }).start();
    }

    @OnClick({R.id.iv_dad, R.id.iv_mom, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mom:
                // Only acts when dad is currently selected, so tapping the mother image again does
                // nothing; the flag, both images and both label colours always change together.
                if (!isMomOrDad) {
                    isMomOrDad = !isMomOrDad;
                    ivMom.setImageResource(R.mipmap.mama_xz);
                    ivDad.setImageResource(R.mipmap.baba_weixz);
                    tvMom.setTextColor(getResources().getColor(R.color.themeColor));
                    tvDad.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.iv_dad:
                // Mirror of the mother case: dad's label gets the themeColorDad colour and
                // mother's label drops back to the plain text colour.
                if (isMomOrDad) {
                    isMomOrDad = !isMomOrDad;
                    ivMom.setImageResource(R.mipmap.mama_weixz);
                    ivDad.setImageResource(R.mipmap.baba_xz);
                    tvDad.setTextColor(getResources().getColor(R.color.themeColorDad));
                    tvMom.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.tv_next:
                // The mother path keeps this screen on the back stack. The father path closes it
                // first, saves state 4 as the current state and goes straight to the father home
                // screen; finish only schedules closing, so the startActivity below still runs.
                if (isMomOrDad) {
                    //跳转到设置怀孕状态界面
                    Intent intent = new Intent(mContext, SetStateActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                    //跳转到主页
                    SharedPreferencesManager.instance().setNowState(4);
                    Intent intent = new Intent(mContext, MainActivityFather.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
