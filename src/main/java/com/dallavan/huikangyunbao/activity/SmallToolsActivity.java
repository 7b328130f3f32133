/*
 * Shows the user's health tools in groups in a RecyclerView and lets a logged-in user toggle an
 * edit mode, saving the chosen tools when edit mode ends. onCreate reads the starting mode from
 * the intent. initView then reads the user's state, creates the adapter over bodyBeanList and
 * wires the right title text. initData fires two requests: one loads the tool groups into that
 * shared list, and one fetches the record id used when saving. rightState drives both the per-item
 * show flags and the title label, and commitSmallTools sends the ids of items marked as added,
 * tagged with the same usertype string.
 */
package com.dallavan.huikangyunbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.adapter.SmallToolsActivityRvadapter;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.AllSmallToolsBean;
import com.dallavan.huikangyunbao.bean.EditSmallToolsBean;
import com.dallavan.huikangyunbao.bean.SmallToolsIDBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;
import com.classic.common.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallToolsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.msv)
    MultipleStatusView msv;
    /**
     * True while edit mode is on; it starts from the "smallTools" intent extra and is flipped
     * after each title click from a logged-in user.
     */
    private boolean rightState = false;
    private SmallToolsActivityRvadapter smallToolsActivityRvadapter;
    /**
     * State read from preferences in initView; values 1 to 4 each pick a usertype string for every
     * request, and any other value sends no usertype key at all.
     */
    private int type;
    /**
     * Shared with the adapter, which is built over this same instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<AllSmallToolsBean.BodyBean> bodyBeanList = new ArrayList<>();
    /**
     * Record id from getToolsid; it stays 0 if that request fails or has not returned yet, and
     * then the save request omits the id key.
     */
    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_tools);
        ButterKnife.bind(this);
        rightState = getIntent().getBooleanExtra("smallTools", false);
        // initView must run first because it sets type and creates the adapter, and initData reads
        // both, type while building requests and the adapter in its success callback.
        initView();
        initData();
    }

    private void initData() {
        // Both requests here send a one-element list holding a map with userid and usertype; they
        // differ only in the service and method named in the headers.
        Map<String, String> stringStringMap = HttpHeadUtils.getHead("cbs_mch.HealthToolsService", "findHealthTools");
        ArrayList<Object> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        ArrayList<Object> listid = new ArrayList<>();
        Map<String, String> mapid = new HashMap<>();
        mapid.put("userid", SharedPreferencesManager.instance().getHUIKANGUid());
        map.put("userid", SharedPreferencesManager.instance().getHUIKANGUid());
        switch (type) {
            case 1:
                map.put("usertype", "yunq");
                mapid.put("usertype", "yunq");
                break;
            case 2:
                map.put("usertype", "yunc");
                mapid.put("usertype", "yunc");
                break;
            case 3:
                map.put("usertype", "yuer");
                mapid.put("usertype", "yuer");
                break;
            case 4:
                map.put("usertype", "zhunbb");
                mapid.put("usertype", "zhunbb");
                break;
        }
        list.add(map);
        listid.add(mapid);
        RetrofitFactory.getInstance().getAllSmallToolsBean(stringStringMap, list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<AllSmallToolsBean>() {
            @Override
            protected void onHandleSuccess(AllSmallToolsBean allSmallToolsBean) {
                // Items take the current rightState, not its value when the request was sent, so a
                // mode toggled before the response arrives still applies to the loaded items.
                bodyBeanList.clear();
                msv.showContent();
                for (int i = 0; i < allSmallToolsBean.getBody().size(); i++) {
                    for (int j = 0; j < allSmallToolsBean.getBody().get(i).getSubList().size(); j++) {
                        allSmallToolsBean.getBody().get(i).getSubList().get(j).setShow(rightState);
                    }
                }
                bodyBeanList.addAll(allSmallToolsBean.getBody());
                smallToolsActivityRvadapter.notifyDataSetChanged();
            }

            @Override
            protected void onHandleError(Throwable e, int errorCode) {
                // The loading view set in initView gives way to the error view; the list stays
                // empty, so a later save sends nothing.
                msv.showError();
            }
        });
        Map<String, String> stringStringIdMap = HttpHeadUtils.getHead("cbs_mch.UserToolsinfoService", "getToolsid");
        RetrofitFactory.getInstance().getSmallToolsIDBean(stringStringIdMap, listid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<SmallToolsIDBean>() {
            @Override
            protected void onHandleSuccess(SmallToolsIDBean smallToolsIDBean) {
                // Kept for commitSmallTools, which includes it in the save request only when it is
                // non-zero.
                id = smallToolsIDBean.getBody();
            }

            // A failure here is silent and leaves id unchanged.
            @Override
            protected void onHandleError(Throwable e, int errorCode) {
            }
        });
    }

    private void initView() {
        initTitle("工具");
        initBack();
        if (rightState) {
            initTextRight("完成");
        } else {
            initTextRight("管理");
        }
        // The loading view is replaced only when the first request in initData returns, by the
        // content view or the error view.
        msv.showLoading();
        type = SharedPreferencesManager.instance().getNowState();
        smallToolsActivityRvadapter = new SmallToolsActivityRvadapter(mContext, bodyBeanList);
        recyclerView.setAdapter(smallToolsActivityRvadapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login the click only opens LoginActivity; mode, label and item flags
                // stay unchanged.
                if (!SharedPreferencesManager.instance().getIsLogin()){
                    Intent intent = new Intent(mContext,LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // Leaving edit mode hides every item's marker and then saves; entering it shows
                // every marker without contacting the server.
                if (rightState) {
                    initTextRight("管理");
                    for (int i = 0; i < bodyBeanList.size(); i++) {
                        for (int j = 0; j < bodyBeanList.get(i).getSubList().size(); j++) {
                            bodyBeanList.get(i).getSubList().get(j).setShow(false);
                        }
                    }
                    smallToolsActivityRvadapter.notifyDataSetChanged();
                    commitSmallTools();
                } else {
                    initTextRight("完成");
                    for (int i = 0; i < bodyBeanList.size(); i++) {
                        for (int j = 0; j < bodyBeanList.get(i).getSubList().size(); j++) {
                            bodyBeanList.get(i).getSubList().get(j).setShow(true);
                        }
                    }
                    smallToolsActivityRvadapter.notifyDataSetChanged();
                }
                // Flipped after either branch, so rightState matches the label that was just set.
                rightState = !rightState;
            }
        });
    }

    private void commitSmallTools() {
        showLoading();
        // Builds a comma-separated list of the ids of items whose isadd is positive; for example,
        // ids 3 and 7 give "3,7,", and the trailing comma is cut below to leave "3,7".
        String s = "";
        for (int i = 0; i < bodyBeanList.size(); i++) {
            for (int j = 0; j < bodyBeanList.get(i).getSubList().size(); j++) {
                AllSmallToolsBean.BodyBean.SubListBean subListBean = bodyBeanList.get(i).getSubList().get(j);
                if (subListBean.getIsadd() > 0) {
                    s = s + subListBean.getId() + ",";
                }
            }
        }
        // With no item marked as added, including when the list never loaded, nothing is sent and
        // the loading view is just hidden.
        if (s.length() == 0) {
            hideLoading();
            return;
        }
        s = s.substring(0, s.length() - 1);
        Map<String, String> stringStringIdMap = HttpHeadUtils.getHead("cbs_mch.UserToolsinfoService", "saveUsertools");
        ArrayList<Object> listid = new ArrayList<>();
        Map<String, String> mapid = new HashMap<>();
        // Without a fetched id the request carries only userid, usertype and toolsarr.
        if (id != 0) {
            mapid.put("id", String.valueOf(id));
        }
        mapid.put("userid", SharedPreferencesManager.instance().getHUIKANGUid());
        switch (type) {
            case 1:
                mapid.put("usertype", "yunq");
                break;
            case 2:
                mapid.put("usertype", "yunc");
                break;
            case 3:
                mapid.put("usertype", "yuer");
                break;
            case 4:
                mapid.put("usertype", "zhunbb");
                break;
        }
        mapid.put("toolsarr", s);
        listid.add(mapid);
        RetrofitFactory.getInstance().editSmallToolsBean(stringStringIdMap, listid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<EditSmallToolsBean>() {
            @Override
            protected void onHandleSuccess(EditSmallToolsBean editSmallToolsBean) {
                ToastUtil.to("编辑成功");
                hideLoading();
                // Result code 10 tells the calling screen the tools were saved; the activity
                // itself stays open.
                setResult(10);
            }

            @Override
            protected void onHandleError(Throwable e, int errorCode) {
                // Hidden on failure too, so the loading view never stays up after a save attempt
                // returns.
                hideLoading();
                ToastUtil.to("网络错误，编辑失败");
            }
        });
    }
}
