/*
 * Hosts the tabbed main screen that LoginActivity opens for stored now-state 4. The four tab
 * fragments are added once to the same container and switched by showing one and hiding the rest.
 * position records the visible tab (1 home, 2 circle, 3 store, 4 my), so selecting the current tab
 * again runs no show or hide. The circle and store tabs send the user to LoginActivity when no
 * login is stored. EventBus events and activity results trigger refreshes in the home and my
 * fragments, and a quick double back press sends the user to the launcher instead of finishing.
 */
package com.dallavan.huikangyunbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.CityBean;
import com.dallavan.huikangyunbao.bean.SmallToolAllBean;
import com.dallavan.huikangyunbao.fragment.CircleFragment;
import com.dallavan.huikangyunbao.fragment.DadMainFragment;
import com.dallavan.huikangyunbao.fragment.DadMyFragment;
import com.dallavan.huikangyunbao.fragment.StoreFragment;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivityFather extends BaseActivity {

    @BindView(R.id.rb_main)
    RadioButton rbMain;
    @BindView(R.id.rb_circle)
    RadioButton rbCircle;
    @BindView(R.id.rb_store)
    RadioButton rbStore;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.rg_mainA)
    RadioGroup rgMainA;
    @BindView(R.id.frameLayout_mainDad)
    FrameLayout frameLayoutMainDad;
    private FragmentManager fragmentManager;
    /**
     * Number of the visible tab, from 1 to 4; initView starts it at 1.
     */
    private int position;
    private DadMainFragment dadMainFragment;
    private CircleFragment circleFragment;
    private StoreFragment storeFragment;
    private DadMyFragment dadMyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_father);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * 定义接收的方法
     * mainThread:主线程 background:子线程 Aysnc:开启新线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Object o) {
        // Events arrive on the main thread and are told apart by type, and other types are
        // ignored. Only a SmallToolAllBean of type 4 opens SmallToolsActivity, with request code
        // 10, which onActivityResult matches.
        if (o instanceof SmallToolAllBean) {
            SmallToolAllBean smallToolAllBean = (SmallToolAllBean) o;
            if (smallToolAllBean.getType() == 4) {
                //进入更多小工具页面
                Intent intent = new Intent(mContext, SmallToolsActivity.class);
                intent.putExtra("type", smallToolAllBean.getType());
                intent.putExtra("smallTools", false);
                startActivityForResult(intent, 10);
            }
        } else if (o instanceof CityBean) {
            CityBean cityBean = (CityBean) o;
            // dadMyFragment is created in initView, so this relies on onCreate having run.
            dadMyFragment.refreshCity(cityBean.getCity());
        }

    }

    /**
     * 不保存任何状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    /**
     * Neither override calls super, so fragment state is not saved. A re-created activity then
     * starts with no restored fragments, and initView can add a fresh set without duplicates.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //重新展示时刷新"我的"页面并回到首页
        dadMyFragment.initView();
        // Checking rbMain fires the tab listener only if another tab was checked; the listener
        // then shows the home fragment.
        rbMain.setChecked(true);
    }

    private void initView() {
        // Checked before the listener is attached, so no transaction runs; position is set by hand
        // to match.
        rbMain.setChecked(true);
        position = 1;
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        dadMainFragment = new DadMainFragment();
        circleFragment = new CircleFragment();
        storeFragment = new StoreFragment();
        dadMyFragment = new DadMyFragment();
        // All four fragments are added in one transaction and all but dadMainFragment are hidden,
        // so later tab switches only change visibility and each fragment keeps its state.
        fragmentTransaction.add(R.id.frameLayout_mainDad, dadMyFragment);
        fragmentTransaction.add(R.id.frameLayout_mainDad, storeFragment);
        fragmentTransaction.add(R.id.frameLayout_mainDad, circleFragment);
        fragmentTransaction.add(R.id.frameLayout_mainDad, dadMainFragment);
        fragmentTransaction.hide(dadMyFragment);
        fragmentTransaction.hide(storeFragment);
        fragmentTransaction.hide(circleFragment);
        fragmentTransaction.commit();

        rgMainA.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A fresh transaction is made per change; branches that change nothing still
                // commit it empty.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                //未登录时用于跳转登录页
                Intent intent = new Intent();
                switch (checkedId) {
                    case R.id.rb_main:
                        if (position != 1) {
                            position = 1;
                            fragmentTransaction.show(dadMainFragment);
                            fragmentTransaction.hide(circleFragment);
                            fragmentTransaction.hide(storeFragment);
                            fragmentTransaction.hide(dadMyFragment);

                        }
                        break;
                    case R.id.rb_circle:
                        // Without a stored login, this opens LoginActivity and checks home again.
                        // The return skips the commit, and checking home fires this listener for
                        // rb_main, where position is unchanged. Example: on the home tab, tapping
                        // circle while logged out leaves home visible.
                        if (!SharedPreferencesManager.instance().getIsLogin()) {
                            intent.setClass(mContext, LoginActivity.class);
                            startActivity(intent);
                            rbMain.setChecked(true);
                            return;
                        }
                        if (position != 2) {
                            position = 2;
                            fragmentTransaction.hide(dadMainFragment);
                            fragmentTransaction.show(circleFragment);
                            fragmentTransaction.hide(storeFragment);
                            fragmentTransaction.hide(dadMyFragment);

                        }
                        break;
                    case R.id.rb_store:
                        // Same login gate as the circle tab.
                        if (!SharedPreferencesManager.instance().getIsLogin()) {
                            intent.setClass(mContext, LoginActivity.class);
                            startActivity(intent);
                            rbMain.setChecked(true);
                            return;
                        }
                        if (position != 3) {
                            position = 3;
                            fragmentTransaction.hide(dadMainFragment);
                            fragmentTransaction.hide(circleFragment);
                            fragmentTransaction.show(storeFragment);
                            fragmentTransaction.hide(dadMyFragment);
                        }
                        break;
                    case R.id.rb_my:
                        // The my tab needs no login.
                        if (position != 4) {
                            position = 4;
                            fragmentTransaction.hide(dadMainFragment);
                            fragmentTransaction.hide(circleFragment);
                            fragmentTransaction.hide(storeFragment);
                            fragmentTransaction.show(dadMyFragment);
                        }
                        break;
                    default:
                        break;
                }
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10: the request code comes from the small-tools event, and the result
        // code is the one set by the started activity.
        if (requestCode == 10 && resultCode == 10) {
            dadMainFragment.refreshSmallTools();
        }
    }

    /**
     * Window in milliseconds for the second back press.
     */
    private long waitTime = 2000;
    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the hint.
     */
    private long touchTime = 0;

    /**
     * 按键监听
     *
     * @param keyCode 用户按下的按键的code值，比如，back键，home键，还有声音增大减小键
     * @param event   key事件
     *                例如keyCode == KeyEvent.KEYCODE_BACK
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        //连按两次返回键回到桌面
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            // A press 2,000 ms or more after the last hint shows the hint again and restarts the
            // window, while a sooner press opens the launcher. Example: presses at t and t+1,500
            // go home, but presses at t and t+2,500 show the hint twice.
            if ((currentTime - touchTime) >= waitTime) {
                ToastUtil.to("再次按返回键退出应用", mContext);
                touchTime = currentTime;
            } else {
                // Launching the home screen puts the app in the background instead of finishing
                // this activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            // Back is always consumed here, so the default finish never runs.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
