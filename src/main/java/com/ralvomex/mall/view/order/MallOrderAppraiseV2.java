/*
 * Collects a rating and a text review for each item in the order passed in under Key1, then
 * uploads them all together. initData turns each goods entry into an OrderPraiseModel and hands
 * the list to the adapter, which binds one item layout per model. The submit button reads the
 * adapter list back and refuses to send while any item still has a zero rating; otherwise it calls
 * submit. submit shows a progress dialog, posts the whole list, and closes the screen with
 * RESULT_OK only on a 200 response.
 */
package com.ralvomex.mall.view.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallItemPraiseBinding;
import com.ralvomex.mall.model.OrderModel;
import com.ralvomex.mall.model.OrderPraiseModel;
import com.ralvomex.mall.model.OrderShopModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.compat.TextWatcherCompat;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.model.NetResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 评论
 */
public class MallOrderAppraiseV2 extends MallBaseActivity {

    /**
     * Shared by the submit click handler and submit(), which both read adapter.getList() as the
     * set of reviews to check and send.
     */
    BaseAdapter<OrderPraiseModel> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_act_order_appraise2);
        initData();
    }

    private void initData() {
        addActionBar("商品评价");
        final OrderModel orderModel = (OrderModel) getIntent().getSerializableExtra("Key1");
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = initAdapter();
        recyclerView.setAdapter(adapter);

        // Builds one review model per goods entry, carrying the order id, goods id and display
        // fields. With a null order the list stays empty: nothing is shown, the rating check finds
        // nothing, and submit sends an empty list.
        List<OrderPraiseModel> praiseModels = new ArrayList<>();
        if (orderModel != null)
            for (OrderShopModel shopModel : orderModel.goods) {
                OrderPraiseModel praiseModel = new OrderPraiseModel();
                praiseModel.orderId = orderModel.orderId;
                praiseModel.goodsId = shopModel.goodsId;
                praiseModel.goodsName = shopModel.getGoodsName();
                praiseModel.goodsSpecName = shopModel.goodsSpecName;
                praiseModel.goodsImage = shopModel.getGoodsImage();
                praiseModel.sellerName = shopModel.sellerName;
                praiseModels.add(praiseModel);
            }
        adapter.addItems(praiseModels);
        $(R.id.submit_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot start a second upload. It is re-enabled
                // below when validation fails, or later by either request callback.
                v.setEnabled(false);
                boolean ok = true;
                for (OrderPraiseModel praiseModel : adapter.getList()) {
                    // An evaluationLevel of exactly 0f marks an item with no rating. The loop
                    // stops at the first one, so only one toast is shown however many items are
                    // unrated.
                    if (praiseModel.evaluationLevel==0f) {
                        showToast("亲，您还有未评分的商品哦");
                        ok = false;
                        break;
                    }
                }
                if (ok==false){
                    v.setEnabled(true);
                }else {
                    MallOrderAppraiseV2.this.submit();
                }
            }

        });
        /** 点击空白处隐藏键盘 */
        $(R.id.mainView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MallOrderAppraiseV2.this.hiddenKeybord();
                // Returns false so the touch is not consumed and the views under mainView still
                // receive it after the keyboard is hidden.
                return false;
            }
        });
    }

    protected BaseAdapter<OrderPraiseModel> initAdapter() {
        return new BaseModelAdapter<OrderPraiseModel, MallItemPraiseBinding>(mContext) {


            @Override
            public MallItemPraiseBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return MallItemPraiseBinding.inflate(inflater, parent, false);
            }

            @Override
            public void bindView(final MallItemPraiseBinding model, int position, OrderPraiseModel bean) {
                model.setOrder(bean);
                // Shows the current text length over 200; for example, 37 typed characters display
                // as 37/200.
                model.edit.addTextChangedListener(new TextWatcherCompat() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        model.tip.setText(model.edit.getText().toString().length() + "/200");
                    }
                });
            }
        };
    }

    private void submit() {
        final HttpMall httpMall = new HttpMall(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                dismissProgressDialog();
                showToast(msg);
                $(R.id.submit_btn).setEnabled(true);
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                // The button is re-enabled for any reply. Only code 200 finishes with RESULT_OK
                // and the original intent; any other code just shows the server message.
                $(R.id.submit_btn).setEnabled(true);
                dismissProgressDialog();
                if (code == 200) {
                    showToast("评价成功~");
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    showToast(msg);
                }
            }
        });
        showProgressDialog("");
        // Sends the full list, with every item's rating and text, in one request.
        httpMall.HttpMallOrderCommentV2(adapter.getList());
    }
}
