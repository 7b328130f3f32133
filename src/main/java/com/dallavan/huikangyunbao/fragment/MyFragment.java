/*
 * Builds the profile tab for the other mode. It shows either a logged-in header with nickname,
 * city, avatar, current-state label and real-name status, or a logged-out block, chosen by the
 * login flag in SharedPreferencesManager. ButterKnife binds the views in onCreateView, initView
 * fills them from onViewCreated, and onDestroyView releases them. A single click handler sends
 * logged-out users to login and otherwise routes each entry to its screen, with subscriptions
 * gated on real-name verification. initView also re-runs when an activity result arrives with
 * request and result codes both 11, and refreshCity lets the host replace the city text in place.
 */
package com.dallavan.huikangyunbao.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.dallavan.huikangyunbao.activity.ChangeStateActivity;
import com.dallavan.huikangyunbao.activity.CompleteInformationActivity;
import com.dallavan.huikangyunbao.activity.FeedbackActivity;
import com.dallavan.huikangyunbao.activity.LoginActivity;
import com.dallavan.huikangyunbao.activity.MyCollectionListActivity;
import com.dallavan.huikangyunbao.activity.MySubscribeActivity;
import com.dallavan.huikangyunbao.activity.PersonageSettingActivity;
import com.dallavan.huikangyunbao.activity.UserInformationActivity;
import com.dallavan.huikangyunbao.base.BaseFragment;
import com.dallavan.huikangyunbao.utils.GlideUtils;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;

public class MyFragment extends BaseFragment {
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
    @BindView(R.id.lin_myCollect)
    LinearLayout linMyCollect;
    @BindView(R.id.my_subscribe)
    LinearLayout mySubscribe;
    @BindView(R.id.lin_opinion)
    LinearLayout linOpinion;
    @BindView(R.id.lin_setting)
    LinearLayout linSetting;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; the bound views are valid only
     * in between.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_realName)
    TextView tvRealName;
    @BindView(R.id.my_order)
    LinearLayout myOrder;
    @BindView(R.id.tv_stateNow)
    TextView tvStateNow;
    @BindView(R.id.lin_stateNow)
    LinearLayout linStateNow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binds the @BindView fields and the @OnClick handler; they stay null until this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after binding, so the view fields are set.
        initView();
    }

    public void initView() {
        // The text fields are filled only in the logged-in branch; when logged out they keep
        // whatever they last held, but they are hidden along with linIsLog.
        if (SharedPreferencesManager.instance().getIsLogin()) {
            linUnLog.setVisibility(View.GONE);
            linIsLog.setVisibility(View.VISIBLE);
            tvNickname.setText(SharedPreferencesManager.instance().getNickName());
            // Unlike the other profile tab, the city is shown without a label prefix, and
            // refreshCity below uses the same format.
            tvCity.setText(SharedPreferencesManager.instance().getCity());
            // The avatar address is a fixed server prefix followed by the stored avatar path,
            // loaded as a head image by GlideUtils.
            GlideUtils.loadHead(mContext, ivAvatar, "http://host.example/cbs-mch/" + SharedPreferencesManager.instance().getUserAvatar());
            // Maps the stored state to its label: 1 and 2 show fixed labels, 3 shows the stored
            // baby name, and any other value leaves the previous text in place.
            switch (SharedPreferencesManager.instance().getNowState()){
                case 1:
                    tvStateNow.setText("备孕期");
                    break;
                case 2:
                    tvStateNow.setText("孕产期");
                    break;
                case 3:
                    tvStateNow.setText(SharedPreferencesManager.instance().getBabyName());
                    break;
            }
            // Real-name status sets both the label and its colour, so the two branches must be
            // kept in step.
            if (SharedPreferencesManager.instance().getIsRealName()){
                tvRealName.setText("已认证");
                tvRealName.setTextColor(Color.parseColor("#F96E9B"));
            }else {
                tvRealName.setText("未认证");
                tvRealName.setTextColor(Color.parseColor("#A2A2A2"));
            }
        } else {
            linUnLog.setVisibility(View.VISIBLE);
            linIsLog.setVisibility(View.GONE);
        }
    }

    /**
     * Public so the host can update the city after a change; it writes to tvCity, so it must only
     * be called while the view is bound.
     */
    public void refreshCity(String city) {
        tvCity.setText(city);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 11; any other result, including a cancelled one, leaves the header as
        // it was.
        if (requestCode == 11 && resultCode == 11) {
            initView();
        }
    }

    @OnClick({R.id.lin_isLog, R.id.lin_myCollect, R.id.my_subscribe, R.id.lin_setting,
        R.id.lin_opinion,R.id.lin_unLog,R.id.my_order,R.id.lin_stateNow})
    public void onViewClicked(View view) {
        // Most branches set a class on this one Intent; the order branch does not use it.
        Intent intent = new Intent();
       if (!SharedPreferencesManager.instance().getIsLogin()){
            intent.setClass(mContext,LoginActivity.class);
            startActivity(intent);
        }else {
           switch (view.getId()) {
               case R.id.lin_isLog:
                   intent.setClass(mContext, UserInformationActivity.class);
                   startActivity(intent);
                   break;
               case R.id.lin_myCollect:
                   intent.setClass(mContext, MyCollectionListActivity.class);
                   startActivity(intent);
                   break;
               case R.id.my_subscribe:
                   // Subscriptions require real-name verification first
                   if (SharedPreferencesManager.instance().getIsRealName()){
                       intent.setClass(mContext,MySubscribeActivity.class);
                   }else {
                       intent.setClass(mContext,CompleteInformationActivity.class);
                   }
                   // Both outcomes of the verification check start through this single call, so
                   // the verification flag alone decides the target.
                   startActivity(intent);
                   break;
               case R.id.lin_setting:
                   intent.setClass(mContext, PersonageSettingActivity.class);
                   startActivity(intent);
                   break;
               case R.id.lin_opinion:
                   intent.setClass(mContext, FeedbackActivity.class);
                   startActivity(intent);
                   break;
               case R.id.my_order:
                   // Order history is opened through the mall library instead of an Intent.
                   AIJKMallconfig.openMallOrder(mContext);
                   break;
               case R.id.lin_stateNow:
                   // The state is changed in ChangeStateActivity; this click does not update
                   // tvStateNow, which is set only by initView.
                   intent.setClass(mContext,ChangeStateActivity.class);
                   startActivity(intent);
                   break;
           }
    }

}
}
