/*
 * Lists the user's states and lets a tapped row become the current state. Each load fetches the
 * account record by the stored phone number and builds rows into one list that the adapter shares.
 * A type 1 row comes from the last period kept on the device, a type 2 row from the due date and a
 * type 3 row from each baby. Below the list, a hosted fragment adds a new state. Two EventBus
 * handlers tie these together: a saved state triggers a reload, and a tapped row writes the choice
 * to SharedPreferencesManager and reopens the home.
 */
package com.dallavan.huikangyunbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.adapter.ChangeStateRvAdapter;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.AddStateSuccessBean;
import com.dallavan.huikangyunbao.bean.HuiKangLoginBean;
import com.dallavan.huikangyunbao.bean.UserMoreStateBean;
import com.dallavan.huikangyunbao.fragment.AddStateAllFragment;
import com.dallavan.huikangyunbao.fragment.AddStateOnlyBabyFragment;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 切换状态：列出用户在服务端的各个状态，点一行切换为该状态；下方添加新状态（育儿中只能再加宝宝）
 */

public class ChangeStateActivity extends BaseActivity {

    /**
     * The adapter is given this same list object, so every refresh clears and refills it in place
     * rather than assigning a new list.
     */
    private List<UserMoreStateBean> stateList = new ArrayList<>();
    private ChangeStateRvAdapter changeStateRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_state);
        initTitle("切换状态");
        initBack();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        changeStateRvAdapter = new ChangeStateRvAdapter(mContext, stateList);
        recyclerView.setAdapter(changeStateRvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // On recreation the fragment manager restores the fragment it already holds; adding again
        // here would stack a second fragment in frame_addState.
        if (savedInstanceState == null) {
            // A current state of 3 picks the fragment that can only add a baby; any other value
            // picks the fragment that offers every kind.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_addState, SharedPreferencesManager.instance().getNowState() == 3
                            ? new AddStateOnlyBabyFragment() : new AddStateAllFragment())
                    .commit();
        }
        initData();
    }

    /**
     * The account's record (getLogin) holds the due date and the babies; the last period is kept
     * only on the device.
     */
    private void initData() {
        // The request body is a one-element list holding the stored phone number, and the header
        // names the getLogin call.
        RetrofitFactory.getInstance()
                .loginHuiKang(HttpHeadUtils.getHead("cbs_mch.UserService", "getLogin"),
                        Collections.singletonList(SharedPreferencesManager.instance().getUserPhone()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HuiKangLoginBean>() {
                    @Override
                    protected void onHandleSuccess(HuiKangLoginBean huiKangLoginBean) {
                        // Only the first user entry is read, so the body is expected to hold at
                        // least one user.
                        HuiKangLoginBean.BodyBean.UserBean user = huiKangLoginBean.getBody().getUser().get(0);
                        // Clearing first lets initData run again after an add without duplicating
                        // rows.
                        stateList.clear();
                        String lastPeriod = SharedPreferencesManager.instance().getLastMenstruationStartTime();
                        // A type 1 row needs both identity "1" and a non-empty stored last period;
                        // an empty stored string skips it.
                        if ("1".equals(user.getUser_IDENTITY()) && lastPeriod.length() > 0) {
                            stateList.add(state(1, lastPeriod, null, null));
                        }
                        // A null due date gives no type 2 row.
                        if (user.getChildbirth_DATE() != null) {
                            stateList.add(state(2, user.getChildbirth_DATE(), null, null));
                        }
                        // Adds one type 3 row per baby, in server order. For example, identity "1"
                        // with a stored period, a due date and two babies gives four rows typed 1,
                        // 2, 3, 3.
                        for (HuiKangLoginBean.BodyBean.BabyBean baby : huiKangLoginBean.getBody().getBaby()) {
                            stateList.add(state(3, baby.getDate_OF_BIRTH(), baby.getBaby_SEX(), baby.getBaby_NAME()));
                        }
                        changeStateRvAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        ToastUtil.to("网络错误，请稍后再试");
                    }
                });
    }

    /**
     * Builds one row. For type 1 and type 2 rows the sex and name are passed as null.
     */
    private static UserMoreStateBean state(int type, String time, String babySex, String babyName) {
        UserMoreStateBean bean = new UserMoreStateBean();
        bean.setType(type);
        bean.setTime(time);
        bean.setBabySex(babySex);
        bean.setBabyName(babyName);
        return bean;
    }

    /**
     * A new state was saved by the hosted fragment: show it in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(AddStateSuccessBean addStateSuccessBean) {
        ToastUtil.to("添加成功");
        // Reloads from the server instead of inserting the new state locally, so the list matches
        // what the server holds.
        initData();
    }

    /**
     * A row was tapped: it becomes the current state and the home shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(UserMoreStateBean userMoreStateBean) {
        // The stored type also decides which add fragment onCreate shows the next time this screen
        // opens.
        SharedPreferencesManager.instance().setNowState(userMoreStateBean.getType());
        if (userMoreStateBean.getType() == 2) {
            // Keeps only the first ten characters of the time as the due date, so the time must be
            // at least ten characters long.
            SharedPreferencesManager.instance().setExpectedDateOfConfinement(userMoreStateBean.getTime().substring(0, 10));
        } else if (userMoreStateBean.getType() == 3) {
            // A baby row copies its name, sex and birth time into preferences, which the home then
            // reads for the current baby.
            SharedPreferencesManager.instance().setBabyName(userMoreStateBean.getBabyName());
            SharedPreferencesManager.instance().setBabySex(userMoreStateBean.getBabySex());
            SharedPreferencesManager.instance().setBabyBirth(userMoreStateBean.getTime());
        }
        // Finishing after the start keeps the back button from returning to this list.
        startActivity(new Intent(mContext, MainActivityMom.class));
        finish();
    }
}
