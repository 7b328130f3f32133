/*
 * Runs the background jobs of the order-confirm screen, chosen by task id in Execute. Task -102
 * fills the goods list, INIT_RECERIVE loads the user's addresses and reports the default one, and
 * PAY requests payment data for order ids and hands it to the configured pay delegate. It writes
 * into the same binding type as the activity that creates it. Results come back through the
 * IWorkResult given to Execute or through UI updates, since Execute always returns null.
 */
package com.ralvomex.mall.view;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.databinding.MallActivityOrderConfirmBinding;
import com.ralvomex.mall.databinding.MallItemOrderConfirmBinding;
import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.model.WXPayModel;
import com.ralvomex.mall.net.HttpPay;
import com.ralvomex.mall.net.HttpReceiveAddress;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.core.recycler.RecyclerDivider;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.core.work.IWorkResult;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.StringUtils;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MallOrderConfirmWork extends IWork<MallActivityOrderConfirmBinding> {
    private HttpPay mHttpPay;
    /**
     * Task id for the default-address load; its callback receives the default GoodsAddressModel,
     * or no arguments when there is none.
     */
    public final static int INIT_RECERIVE = 780;
    /**
     * Payment types, passed as the first PAY argument and on to the pay-info request.
     */
    public static final int PAY_ALI = 1;
    public static final int PAY_WX = 2;
    public final static int PAY = 951;

    public MallOrderConfirmWork(MallBaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    @Override
    public Object Execute(int TaskId, IWorkResult pIWorkResult, Object... args) {

        switch (TaskId) {
            case -102:
                initUI((List<ShopModel>) args[0]);
                break;
            case INIT_RECERIVE:
                setInitRecerive(pIWorkResult);
                break;
            case PAY:
                // PAY expects args[0] to be the int payment type and args[1] the order-ids string.
                final int type = (int) args[0];
                String orderIds = (String) args[1];
                getActivity().showProgressDialog("");
                mHttpPay = new HttpPay(mContext, new OnRequestCallback() {
                    @Override
                    public void onFailure(Call call, int tag, String msg) {
                        getActivity().dismissProgressDialog();
                        getActivity().showToast(msg);
                    }

                    @Override
                    public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                        String orderInfo = mResult.getData();
                        getActivity().dismissProgressDialog();
                        // Payment starts only for code 200 with non-empty data. With a type other
                        // than PAY_ALI or PAY_WX, nothing happens after a successful reply.
                        if (code == 200 && !StringUtils.isEmpty(orderInfo)) {
                            if (type == PAY_ALI) {
                                AIJKMallconfig.getInstance().getPayDelegate().onStartAliPay(getActivity(), orderInfo);
                            } else if (type == PAY_WX) {
                                WXPayModel mPayReq = new WXPayModel();
                                // The data is read as "key=value" pairs joined by '&'. Each pair
                                // is matched by substring on its whole text and the first matching
                                // branch wins, so a pair containing two of these names fills the
                                // earlier field.
                                String[] params = orderInfo.split("&");
                                for (String string : params) {
                                    if (string.contains("partnerid")) {
                                        mPayReq.partnerId = getParam(string);
                                    } else if (string.contains("prepayid")) {
                                        mPayReq.prepayId = getParam(string);
                                    } else if (string.contains("noncestr")) {
                                        mPayReq.nonceStr = getParam(string);
                                    } else if (string.contains("timestamp")) {
                                        mPayReq.timeStamp = getParam(string);
                                    } else if (string.contains("sign")) {
                                        mPayReq.sign = getParam(string);
                                    } else if (string.contains("appid")) {
                                        mPayReq.appId = getParam(string);
                                    }
                                }
                                // The package value is fixed here, not read from the data.
                                mPayReq.packageValue = "Sign=WXPay";
                                AIJKMallconfig.getInstance().getPayDelegate().onStartWeChatPay(getActivity(), mPayReq);
                            }
                        } else {
                            // An empty server message falls back to a fixed failure text.
                            msg = StringUtils.isEmpty(msg) ? "支付失败" : msg;
                            getActivity().showToast(msg);
                        }
                    }
                });
                mHttpPay.HttpPayInfo(orderIds, 1, type);
                break;
            default:
                break;
        }
        return null;
    }

    private void initUI(List<ShopModel> modelList) {
        getModel().recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        getModel().recyclerview.addItemDecoration(new RecyclerDivider().setPadding(ViewUtil.dip2px(mContext, 15), 0));
        getModel().recyclerview.setNestedScrollingEnabled(false);
        final BaseAdapter adapter = initAdapter();
        getModel().recyclerview.setAdapter(adapter);
        // Items are grouped by store name so that one store's items sit next to each other, which
        // the header logic in bindView relies on. Input order is kept within a store, while store
        // order follows HashMap iteration. Example: [A1, B1, A2] becomes A1, A2, B1 or B1, A1, A2.
        Map<String, List<ShopModel>> shopMap = new HashMap<String, List<ShopModel>>();
        if(null != modelList){
            for (ShopModel bean : modelList) {
                if (shopMap.containsKey(bean.getStoreName())) {
                    shopMap.get(bean.getStoreName()).add(bean);
                } else {
                    List<ShopModel> plist = new ArrayList<ShopModel>();
                    plist.add(bean);
                    shopMap.put(bean.getStoreName(), plist);
                }
            }
        }
        List<ShopModel> result = new ArrayList<ShopModel>();

        shopMap.values();

        for (String str : shopMap.keySet()) {
            result.addAll(shopMap.get(str));
        }
        adapter.addItems(result);
    }

    private BaseAdapter initAdapter() {
        return new BaseModelAdapter<ShopModel, MallItemOrderConfirmBinding>(mContext) {
            @Override
            public MallItemOrderConfirmBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return MallItemOrderConfirmBinding.inflate(inflater, parent, false);
            }

            @Override
            public void bindView(MallItemOrderConfirmBinding model, int position, ShopModel item) {
                model.setShop(item);
                loadNetImageWithCorner(model.orderImg, item.getGoodsImage(), 5);
                int visibility = View.VISIBLE;
                // A store header shows only on the first item of each run from one store: A1, A2,
                // B1 shows headers on A1 and B1. A null store name on the previous item always
                // shows the header.
                if (position > 0) {
                    ShopModel lastItem = getItem(position - 1);
                    String lastHead = lastItem.getStoreName();
                    if (lastHead != null && lastHead.equals(item.getStoreName())) {
                        visibility = View.GONE;
                    } else {
                        visibility = View.VISIBLE;
                    }
                }
                model.companyName.setVisibility(visibility);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private void setInitRecerive(final IWorkResult iWorkResult) {
        new HttpReceiveAddress(mContext, new OnRequestCallback() {
            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                ArrayList<GoodsAddressModel> goodsAddressModels = (ArrayList<GoodsAddressModel>) mResult.getResultList();
                if (!Utils.isEmpty(goodsAddressModels)) {
                    for (GoodsAddressModel goodsAddressModel : goodsAddressModels) {
                        // The first address with isDefault 1 is reported, and the return skips the
                        // empty result below.
                        if (goodsAddressModel.isDefault.get() == 1) {
                            iWorkResult.OnPostResult(INIT_RECERIVE, goodsAddressModel);
                            return;
                        }
                    }
                }
                // No address, or none is default: no results, which the activity treats as having
                // no default address.
                iWorkResult.OnPostResult(INIT_RECERIVE);
            }

            @Override
            public void onFailure(Call call, int tag, String msg) {
                // A failure also posts no results, so the activity closes its progress dialog
                // either way.
                iWorkResult.OnPostResult(INIT_RECERIVE);
            }
        }).HttpReceiveAddress();
    }

    /**
     * Returns the text after the first '=' (further '=' kept, as in a sign ending in "="), or ""
     * when there is no '='. For example, "appid=abc" gives "abc".
     */
    private String getParam(String params) {
        String req = "";
        try {
            req = params.split("=", 2)[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return req;
    }
}
