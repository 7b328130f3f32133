/*
 * Builds a home screen with a four-column grid of the user's tools and a tab strip of news
 * categories, where each tab is a NewsFragment. onViewCreated attaches the grid adapter to
 * bodyBeanList, and initData then sends two independent requests, one for the tools and one for
 * the category titles. Both run on the io scheduler and are handled on the main thread. Taps on
 * the header and shortcut views all go through onViewClicked. The city picker and the tools page
 * are started for a result, and onActivityResult either shows the chosen city or reloads the grid
 * through refreshSmallTools.
 */
package com.dallavan.huikangyunbao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.activity.ChooseCityActivity;
import com.dallavan.huikangyunbao.activity.LoginActivity;
import com.dallavan.huikangyunbao.activity.MessageCenterActivity;
import com.dallavan.huikangyunbao.activity.SmallToolsActivity;
import com.dallavan.huikangyunbao.adapter.MainVpAdapter;
import com.dallavan.huikangyunbao.adapter.SmallToolsRvAdapter;
import com.dallavan.huikangyunbao.base.BaseFragment;
import com.dallavan.huikangyunbao.bean.InformationTitleBean;
import com.dallavan.huikangyunbao.bean.SmallToolsMainBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;
import com.dallavan.huikangyunbao.utils.WrapContentHeightViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DadMainFragment extends BaseFragment {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.lin_guahao)
    LinearLayout linGuahao;
    @BindView(R.id.lin_pregnancyTest)
    LinearLayout linPregnancyTest;
    @BindView(R.id.lin_paidui)
    LinearLayout linPaidui;
    @BindView(R.id.lin_pay)
    LinearLayout linPay;
    @BindView(R.id.lin_chat)
    LinearLayout linChat;
    @BindView(R.id.lin_queryReport)
    LinearLayout linQueryReport;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    Unbinder unbinder;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;
    /**
     * Tab titles and their fragments are parallel lists, so index i of one matches index i of the
     * other. Both are cleared and rebuilt together on each title response to keep them aligned.
     */
    private List<String> mTabList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private MainVpAdapter mainVpAdapter;
    /**
     * Shared by reference with the grid adapter. It holds the server's tools followed by one
     * locally appended entry.
     */
    private List<SmallToolsMainBean.BodyBean> bodyBeanList = new ArrayList<>();
    private SmallToolsRvAdapter smallToolsRvAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dad_mainragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smallToolsRvAdapter = new SmallToolsRvAdapter(mContext, bodyBeanList);
        recyclerView.setAdapter(smallToolsRvAdapter);
        // With 4 columns, 7 server tools plus the appended entry fill exactly two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        initData();
    }

    private void initData() {
        ArrayList<Object> mainSmallToolsBody = new ArrayList<>();
        Map<String, String> mainSmallToolsMap = new HashMap<>();
        // The tools request body is a one-element list holding a map of the user id and usertype;
        // refreshSmallTools builds the same body.
        mainSmallToolsMap.put("userid", SharedPreferencesManager.instance().getHUIKANGUid());
        mainSmallToolsMap.put("usertype", "zhunbb");
        mainSmallToolsBody.add(mainSmallToolsMap);
        Map<String, String> head = HttpHeadUtils.getHead("cbs_mch.UserToolsinfoService", "getUsertoolsarr");
        RetrofitFactory.getInstance()
                .getSmallToolsMainBean(head, mainSmallToolsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SmallToolsMainBean>() {
                    @Override
                    protected void onHandleSuccess(SmallToolsMainBean smallToolsMainBean) {
                        bodyBeanList.clear();
                        bodyBeanList.addAll(smallToolsMainBean.getBody());
                        // After the server's tools are copied, one extra entry named "全部工具" (all
                        // tools) is appended, with an empty image name and type 4. The grid
                        // therefore always ends with it, so 5 tools from the server give 6 cells.
                        SmallToolsMainBean.BodyBean bodyBean = new SmallToolsMainBean.BodyBean();
                        bodyBean.setName("全部工具");
                        bodyBean.setImgname("");
                        bodyBean.setType(4);
                        bodyBeanList.add(bodyBean);
                        smallToolsRvAdapter.notifyDataSetChanged();

                    }

                    // Errors are ignored, so the grid keeps its previous contents, which is empty
                    // on the first load.
                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {

                    }
                });


        // The title request body is a one-element list holding the integer 4 rather than a map.
        Map<String, String> informationTitleMap = HttpHeadUtils.getHead("cbs_mch.NewsService", "getTitleList");
        ArrayList<Object> informationTitleList = new ArrayList<>();
        informationTitleList.add(4);

        RetrofitFactory.getInstance()
                .getInformationTitleBean(informationTitleMap, informationTitleList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InformationTitleBean>() {
                    @Override
                    protected void onHandleSuccess(InformationTitleBean informationTitleBean) {
                        // A null viewPager means the views were unbound before the response
                        // arrived, so nothing is rebuilt.
                        if (viewPager == null) {
                            return;
                        }
                        mTabList.clear();
                        mFragmentList.clear();
                        // Each category gives one tab title and one NewsFragment that carries the
                        // category id under "id". For example, 3 categories give 3 tabs and 3
                        // pages in server order.
                        for (int i = 0; i < informationTitleBean.getBody().size(); i++) {
                            mTabList.add(informationTitleBean.getBody().get(i).getCatename());
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", informationTitleBean.getBody().get(i).getId());
                            NewsFragment newsFragment = new NewsFragment();
                            newsFragment.setArguments(bundle);
                            mFragmentList.add(newsFragment);

                        }
                        // The child fragment manager is used because the pages are nested inside
                        // this fragment. A fresh adapter is created for each response instead of
                        // notifying the old one.
                        mainVpAdapter = new MainVpAdapter(getChildFragmentManager(), mTabList, mFragmentList);
                        viewPager.setAdapter(mainVpAdapter);
                        // Builds the tabs from the pager's adapter, so this must come after
                        // setAdapter.
                        tabLayout.setupWithViewPager(viewPager);
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reloads the tool grid with the same request as initData, but it shows the base fragment's
     * loading indicator and dismisses it on both success and failure. onActivityResult calls it
     * after the tools page returns result 10.
     */
    public void refreshSmallTools() {
        showLoading();
        ArrayList<Object> mainSmallToolsBody = new ArrayList<>();
        Map<String, String> mainSmallToolsMap = new HashMap<>();
        mainSmallToolsMap.put("userid", SharedPreferencesManager.instance().getHUIKANGUid());
        mainSmallToolsMap.put("usertype", "zhunbb");
        mainSmallToolsBody.add(mainSmallToolsMap);
        Map<String, String> head = HttpHeadUtils.getHead("cbs_mch.UserToolsinfoService", "getUsertoolsarr");
        RetrofitFactory.getInstance()
                .getSmallToolsMainBean(head, mainSmallToolsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SmallToolsMainBean>() {
                    @Override
                    protected void onHandleSuccess(SmallToolsMainBean smallToolsMainBean) {
                        // Dismissed before the list is touched, so the indicator closes whatever
                        // the body contains.
                        dismissLoading();
                        bodyBeanList.clear();
                        bodyBeanList.addAll(smallToolsMainBean.getBody());
                        SmallToolsMainBean.BodyBean bodyBean = new SmallToolsMainBean.BodyBean();
                        bodyBean.setName("全部工具");
                        bodyBean.setImgname("");
                        bodyBean.setType(4);
                        // Same appended entry as in initData, so the grid keeps its trailing "all
                        // tools" cell after a refresh.
                        bodyBeanList.add(bodyBean);
                        smallToolsRvAdapter.notifyDataSetChanged();

                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        dismissLoading();
                    }
                });
    }

    /**
     * One handler serves all the listed views and branches on the clicked view's id. Each branch
     * that navigates fills in the shared Intent.
     */
    @OnClick({R.id.tv_city, R.id.iv_message, R.id.lin_guahao, R.id.lin_pregnancyTest, R.id.lin_paidui, R.id.lin_pay, R.id.lin_queryReport, R.id.lin_chat, R.id.relativeLayout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_city:
                intent.setClass(mContext, ChooseCityActivity.class);
                // Request code 100 is matched in onActivityResult, which then reads the "city"
                // extra.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_message:
                // Without a login the user is sent to the login screen instead of the message
                // centre.
                if (!SharedPreferencesManager.instance().getIsLogin()) {
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mContext, MessageCenterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_guahao:
                break;
            case R.id.lin_pregnancyTest:
                // This shortcut and the three below only show a toast saying the service is coming
                // soon.
                ToastUtil.to("该服务即将上线, 敬请期待!");
                break;
            case R.id.lin_paidui:
                ToastUtil.to("该服务即将上线, 敬请期待!");
                break;
            case R.id.lin_pay:
                ToastUtil.to("该服务即将上线, 敬请期待!");
                break;
            case R.id.lin_chat:
                ToastUtil.to("该服务即将上线, 敬请期待!");
                break;
            case R.id.relativeLayout:
                // The tools page also requires a login. It is opened with the "smallTools" extra
                // set to true and request code 10.
                if (!SharedPreferencesManager.instance().getIsLogin()){
                    intent.setClass(mContext,LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mContext, SmallToolsActivity.class);
                    intent.putExtra("smallTools", true);
                    startActivityForResult(intent,10);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match, 100/100 for the city and 10/10 for
        // a tools refresh. Any other pair, such as a cancelled picker, changes nothing.
        if (requestCode == 100 && resultCode == 100) {
            String city = data.getStringExtra("city");
            tvCity.setText(city);
        } else if (requestCode == 10 && resultCode == 10) {
            refreshSmallTools();
        }

    }
}
