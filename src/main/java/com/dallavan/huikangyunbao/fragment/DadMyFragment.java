/*
 * Builds the profile tab for one of the app's two modes. It shows either a logged-in block with
 * nickname and city or a logged-out block, based on the login flag in SharedPreferencesManager.
 * ButterKnife binds the views in onCreateView, initView fills them once the view exists, and
 * onDestroyView releases the binding, so any method that touches a view is valid only between
 * those calls. One click handler sends a logged-out user to login and otherwise opens the matching
 * screen. Returning from settings with codes 11/11 re-runs initView so edited profile data
 * appears.
 */
package com.dallavan.huikangyunbao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvomex.AIJKMallconfig;
import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.activity.FeedbackActivity;
import com.dallavan.huikangyunbao.activity.LoginActivity;
import com.dallavan.huikangyunbao.activity.MainActivityMom;
import com.dallavan.huikangyunbao.activity.MyCardBagActivity;
import com.dallavan.huikangyunbao.activity.MyQRCodeActivity;
import com.dallavan.huikangyunbao.activity.PersonageSettingActivity;
import com.dallavan.huikangyunbao.activity.ScanQRcodeActivity;
import com.dallavan.huikangyunbao.base.BaseFragment;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;

public class DadMyFragment extends BaseFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.lin_isLog)
    LinearLayout linIsLog;
    @BindView(R.id.lin_unLog)
    LinearLayout linUnLog;
    @BindView(R.id.lin_myCadBag)
    LinearLayout linMyCadBag;
    @BindView(R.id.lin_scan)
    LinearLayout linScan;
    @BindView(R.id.tv_QRCode)
    ImageView tvQRCode;
    @BindView(R.id.lin_setting)
    LinearLayout linSetting;
    @BindView(R.id.lin_changeSex)
    LinearLayout linChangeSex;
    @BindView(R.id.lin_opinion)
    LinearLayout linOpinion;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.my_order)
    LinearLayout myOrder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dad_my, container, false);
        // Binds the @BindView fields and the @OnClick handler to this inflated view; those fields
        // stay null until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the bound view fields are set here.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; calling initView or refreshCity after this point would reach
        // released views.
        unbinder.unbind();
    }
    /**
     * Lets the host update the city line without rereading preferences; it uses the same label
     * prefix as initView so both paths render alike, and it must only be called while the view is
     * bound.
     */
    public void refreshCity(String city){
        tvCity.setText("当前城市/医院："+city);
    }
    public void initView(){
        // Exactly one of the two blocks is shown: when logged in, linUnLog is hidden and nickname
        // and city are filled; when logged out, linUnLog is shown and the text fields are left
        // untouched.
        if (SharedPreferencesManager.instance().getIsLogin()){
            linUnLog.setVisibility(View.GONE);
            linIsLog.setVisibility(View.VISIBLE);
            tvNickname.setText(SharedPreferencesManager.instance().getNickName());
            tvCity.setText("当前城市/医院："+SharedPreferencesManager.instance().getCity());
        }else {
            linUnLog.setVisibility(View.VISIBLE);
            linIsLog.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all nine registered views and dispatches on the clicked view's id once
     * the login check passes.
     */
    @OnClick({R.id.lin_unLog, R.id.lin_isLog, R.id.lin_myCadBag, R.id.lin_scan, R.id.lin_changeSex, R.id.lin_setting, R.id.tv_QRCode, R.id.lin_opinion,R.id.my_order})
    public void onViewClicked(View view) {
        // Branches that only need a target class reuse this Intent via setClass; the others build
        // their own.
        Intent intent = new Intent();
        // Every entry requires a logged-in user; otherwise go to the login screen
        if (!SharedPreferencesManager.instance().getIsLogin()){
            intent.setClass(mContext,LoginActivity.class);
            startActivity(intent);
        }else {
            switch (view.getId()) {
                case R.id.lin_unLog:
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                    break;
                case R.id.lin_myCadBag:
                    intent.setClass(mContext, MyCardBagActivity.class);
                    startActivity(intent);
                    break;
                case R.id.lin_scan:
                    startActivity(new Intent(mContext, ScanQRcodeActivity.class));
                    break;
                case R.id.tv_QRCode:
                    startActivity(new Intent(mContext, MyQRCodeActivity.class));
                    break;
                case R.id.lin_setting:
                    intent.setClass(mContext, PersonageSettingActivity.class);
                    // Started for result with request code 11, so onActivityResult can refresh the
                    // header when settings returns result code 11.
                    startActivityForResult(intent,11);
                    break;
                case R.id.lin_changeSex:
                    // Stores state 1 before opening the other mode's main screen, so that screen
                    // reads the new state from preferences; MyFragment's initView shows state 1 as
                    // the first of its state labels.
                    SharedPreferencesManager.instance().setNowState(1);
                    Intent intent1 = new Intent(mContext, MainActivityMom.class);
                    startActivity(intent1);
                    break;
                case R.id.lin_opinion:
                    intent = new Intent(mContext,FeedbackActivity.class);
                    startActivity(intent);
                    break;
                case R.id.my_order:
                    // The order list is opened through the mall library with the fragment's
                    // context rather than through an Intent.
                    AIJKMallconfig.openMallOrder(mContext);
                    break;

            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 11: the request code matches the settings launch above, and any other
        // result, including a cancelled one, leaves the header as it was.
        if (requestCode==11&&resultCode==11){
            initView();
        }
    }
}
