/*
 * Hosts the home screen, where five tab fragments share one frame layout and a radio group picks
 * which one is visible by hiding the rest instead of replacing them. onCreate reads the saved
 * state type from preferences, requests location permission and then builds every fragment. Events
 * delivered on the main thread are routed to those fragments, open the small-tools screen, or stop
 * LocationService and update the city. The circle and store tabs need a logged-in user. A second
 * back press within two seconds sends the user to the launcher.
 */
package com.dallavan.huikangyunbao.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.ChangeStateBean;
import com.dallavan.huikangyunbao.bean.CityBean;
import com.dallavan.huikangyunbao.bean.CityEventBean;
import com.dallavan.huikangyunbao.bean.RefreshUserInformationBean;
import com.dallavan.huikangyunbao.bean.SmallToolAllBean;
import com.dallavan.huikangyunbao.fragment.CircleFragment;
import com.dallavan.huikangyunbao.fragment.ManualFragment;
import com.dallavan.huikangyunbao.fragment.MomMainFragment;
import com.dallavan.huikangyunbao.fragment.MyFragment;
import com.dallavan.huikangyunbao.fragment.StoreFragment;
import com.dallavan.huikangyunbao.popupwindow.UniversalPopupWindow;
import com.dallavan.huikangyunbao.service.LocationService;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class MainActivityMom extends BaseActivity {
    @BindView(R.id.frameLayout_mainA)
    FrameLayout frameLayoutMainA;
    @BindView(R.id.rb_main)
    RadioButton rbMain;
    @BindView(R.id.rb_manual)
    RadioButton rbManual;
    @BindView(R.id.rb_circle)
    RadioButton rbCircle;
    @BindView(R.id.rb_store)
    RadioButton rbStore;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.rg_mainA)
    RadioGroup rgMainA;


    private FragmentManager fragmentManager;
    private MomMainFragment momMainFragment;
    private CircleFragment circleFragment;
    private StoreFragment storeFragment;
    private MyFragment myFragment;
    /**
     * Visible tab: 1 home, 2 manual, 3 circle, 4 store, 5 my. The tab listener compares against it
     * so that re-checking the shown tab does nothing.
     */
    private int position;
    /**
     * Saved state read in onCreate and handed to momMainFragment as its "type" argument.
     */
    private int type;
    /**
     * Kept in a field so the popup's own cancel and confirm callbacks can dismiss it.
     */
    private UniversalPopupWindow universalPopupWindow;
    private ManualFragment manualFragment;
    /**
     * 第一次点击的时间
     */
    private long touchTime = 0;

    /**
     * 退出的等待间隔
     */
    private long waitTime = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must be read before initView, which copies it into the home fragment's arguments.
        type = SharedPreferencesManager.instance().getNowState();
        initPermission();
        initView();
    }

    private void initPermission() {
        // Request code 10 tags this permission request. If it succeeds, LocationService is
        // started; if it fails, only a toast is shown and nothing is started.
        AndPermission.with(mContext)
                .requestCode(10)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Intent intent = new Intent(mContext, LocationService.class);
                        startService(intent);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        showToast("需要开启定位权限,当前定位不可用");
                    }
                })
                .start();
    }

    /**
     * Accepts any posted object and dispatches on its runtime type; types not matched by a branch
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Object o) {
        if (o instanceof SmallToolAllBean) {
            SmallToolAllBean smallToolAllBean = (SmallToolAllBean) o;
            // Type 4 opens nothing. Any other type launches SmallToolsActivity with request code
            // 10, and its result is handled in onActivityResult.
            if (smallToolAllBean.getType() == 4) {
                return;
            }
            Intent intent = new Intent(mContext, SmallToolsActivity.class);
            intent.putExtra("type", smallToolAllBean.getType());
            intent.putExtra("smallTools", false);
            startActivityForResult(intent, 10);

        } else if (o instanceof ChangeStateBean) {

        } else if (o instanceof CityBean) {
            CityBean cityBean = (CityBean) o;
            // Relies on initView having already created both fragments.
            momMainFragment.changeCity(cityBean.getCity());
            myFragment.refreshCity(cityBean.getCity());
        } else if (o instanceof CityEventBean) {
            final CityEventBean cityEventBean = (CityEventBean) o;
            Intent intent = new Intent(mContext, LocationService.class);
            // Every CityEventBean stops the location service first, whatever its type.
            stopService(intent);
            switch (cityEventBean.getType()) {
                // Type 1 saves the city and updates the home fragment without asking. Type 2 asks
                // first, and other types do nothing beyond stopping the service.
                case 1:
                    SharedPreferencesManager.instance().setCity(cityEventBean.getCity());
                    momMainFragment.changeCity(cityEventBean.getCity());
                    break;
                case 2:
                    // Only confirm saves the city, updates the home fragment and re-runs
                    // myFragment's view setup; cancel just dismisses the popup.
                    universalPopupWindow = new UniversalPopupWindow(mContext, "当前城市已切换，是否切换为" + cityEventBean.getCity(), new UniversalPopupWindow.UniversalPopCallBack() {
                        @Override
                        public void cancel() {
                            universalPopupWindow.dismiss();
                        }

                        @Override
                        public void confirm() {
                            universalPopupWindow.dismiss();
                            SharedPreferencesManager.instance().setCity(cityEventBean.getCity());
                            momMainFragment.changeCity(cityEventBean.getCity());
                            myFragment.initView();
                        }
                    });
                    universalPopupWindow.showPopupWindow();
                    break;
            }
        } else if (o instanceof RefreshUserInformationBean) {
            // A user-information refresh re-runs myFragment's view setup.
            myFragment.initView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Intentionally saves no state
    }

    /**
     * Also left empty without calling super, so no view or fragment state goes into the bundle. A
     * recreated activity therefore gets no saved fragments back, and initView adds a fresh set.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * When the running instance is reused, this refreshes myFragment and re-renders the home
     * fragment with the current saved state.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        myFragment.initView();
        momMainFragment.refreshView(SharedPreferencesManager.instance().getNowState());
        // Checking home fires the tab listener only if another tab was checked, and that listener
        // then shows the home fragment.
        rbMain.setChecked(true);
    }

    private void initView() {

        String uid = SharedPreferencesManager.instance().getHUIKANGUid();
        Log.e("main", uid);
        // Checked before the listener is attached, so no transaction runs here; position is set by
        // hand to match.
        rbMain.setChecked(true);
        position = 1;
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        momMainFragment = new MomMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        momMainFragment.setArguments(bundle);
        manualFragment = new ManualFragment();
        circleFragment = new CircleFragment();
        storeFragment = new StoreFragment();
        myFragment = new MyFragment();
        storeFragment = new StoreFragment();
        // All five fragments go into the same container once, and the four non-home ones are
        // hidden in the same transaction. Later tab switches only toggle visibility, so each
        // fragment keeps its view and state.
        fragmentTransaction.add(R.id.frameLayout_mainA, myFragment);
        fragmentTransaction.add(R.id.frameLayout_mainA, storeFragment);
        fragmentTransaction.add(R.id.frameLayout_mainA, circleFragment);
        fragmentTransaction.add(R.id.frameLayout_mainA, manualFragment);
        fragmentTransaction.add(R.id.frameLayout_mainA, momMainFragment);
        fragmentTransaction.hide(myFragment).hide(storeFragment).hide(circleFragment).hide(manualFragment);
        fragmentTransaction.commit();
        rgMainA.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A fresh transaction is built on every check change. It is committed at the end
                // even when the position guard skipped all work, except on the login redirects
                // that return early.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                final Intent intent = new Intent();
                switch (checkedId) {
                    case R.id.rb_main:
                        if (position != 1) {
                            position = 1;
                            fragmentTransaction.show(momMainFragment).hide(manualFragment).hide(circleFragment).hide(storeFragment).hide(myFragment);
                        }
                        break;
                    case R.id.rb_manual:
                        if (position != 2) {
                            position = 2;
                            fragmentTransaction.hide(momMainFragment).show(manualFragment).hide(circleFragment).hide(storeFragment).hide(myFragment);
                        }
                        break;
                    case R.id.rb_circle:
                        // If the user is not logged in, the login screen opens and rb_main is
                        // re-checked, which re-enters this listener. For example, from tab 5 a
                        // logged-out tap on circle re-checks home, which shows momMainFragment and
                        // sets position to 1. The return then skips committing this transaction.
                        if (SharedPreferencesManager.instance().getIsLogin()) {
                            if (position != 3) {
                                position = 3;
                                fragmentTransaction.hide(momMainFragment).hide(manualFragment).show(circleFragment).hide(storeFragment).hide(myFragment);
                            }
                        } else {
                            intent.setClass(mContext, LoginActivity.class);
                            startActivity(intent);
                            rbMain.setChecked(true);
                            return;
                        }

                        break;
                    case R.id.rb_store:
                        // Same login gate as circle: a logged-out tap opens login and falls back
                        // to the home tab.
                        if (SharedPreferencesManager.instance().getIsLogin()) {
                            if (position != 4) {
                                position = 4;
                                fragmentTransaction.hide(momMainFragment).hide(manualFragment).hide(circleFragment).show(storeFragment).hide(myFragment);
                            }
                        } else {
                            intent.setClass(mContext, LoginActivity.class);
                            startActivity(intent);
                            rbMain.setChecked(true);
                            return;
                        }

                        break;
                    case R.id.rb_my:
                        if (position != 5) {
                            position = 5;
                            fragmentTransaction.hide(momMainFragment).hide(manualFragment).hide(circleFragment).hide(storeFragment).show(myFragment);
                        }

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
        // The small-tools screen is the one started here with request code 10; only a result code
        // of 10 as well refreshes the home fragment's tools.
        if (requestCode == 10 && resultCode == 10) {
            momMainFragment.refreshSmallTools();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // touchTime starts at 0, so the first back press always shows the toast and records the
        // time. A press within waitTime (2000 ms) of that goes home: touchTime 10000 and a press
        // at 11500 gives 1500 < 2000. The activity is not finished, and the key is consumed either
        // way.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            // 获取第一次按键时间
            long currentTime = System.currentTimeMillis();

            if ((currentTime - touchTime) >= waitTime) {
                // 提示
                ToastUtil.to("再次按返回键退出应用", mContext);
                // Only the prompting press resets the window, so a third press after going home
                // starts from this earlier time.
                touchTime = currentTime;
            } else {
                // 退出
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
