/*
 * Goods detail screen built on MallDetailAct with a MallActShopDetailBinding. Clicks go through
 * excuteClick. It first sends the collect, buy-now and cart actions through a login check and
 * replays the click once login succeeds, using lastRequestId. The remaining cases dial a hotline
 * (fetched once, then cached in mHotline), open the evaluation list or the store page, start
 * sharing, or toggle the favorite through httpCollection. That method updates mShopModel.inTake
 * and broadcasts a refresh. OnPostResult task -100 fills the evaluation section from mShopModel.
 */
package com.ralvomex.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallActShopDetailBinding;
import com.ralvomex.mall.model.EvaluatModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.shop.ShopMainActivity;
import com.ralvomex.xlibs.compat.DialogClickListenerCompat;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.widget.AdvertLayout;
import com.ralvomex.xlibs.widget.NetImageView;
import com.ralvomex.xlibs.widget.XDialog;

import java.util.List;

import okhttp3.Call;

public class XMallDetailAct extends MallDetailAct<MallActShopDetailBinding> {



    private int imgWidth;
    /**
     * Favorite icon whose image httpCollection swaps to show the current state.
     */
    ImageView imgFollow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        $(R.id.mall_eva_all,this);
        addClickEffect(R.id.share,this);
        $(R.id.iv_shop, this);
        $(R.id.rl_collect,this);
        imgFollow = ($(R.id.iv_collect));
        AdvertLayout advertLayout = $(R.id.advertLayout);

    }
    /**
     * 处理结果返回
     */
    @Override
    public void OnPostResult(int taskID, Object... paras) {
        super.OnPostResult(taskID, paras);
        switch (taskID){
            // initEvaluat reads mShopModel.evaluationList directly, so the model must be set
            // before this task is posted.
            case -100:
                initEvaluat();
                break;

        }
    }
    @Override
    protected void excuteClick(final int id) {
        // Login gate: these four ids need a logged-in user. When logged in, control falls through
        // to the second switch. Otherwise a login starts and the click is replayed afterwards.
        switch (id)
        {
            case R.id.rl_collect:
            case R.id.buyNow:
            case R.id.shop_car:
            case R.id.addToCar:
                if(!AIJKMallconfig. isLogin(mContext)) {
                    // A second tap on the same id while its login is pending cancels the replay.
                    // Example: tap addToCar while logged out, and lastRequestId becomes addToCar
                    // and login starts. Tap it again, and lastRequestId is reset to -1 with no new
                    // login.
                    if(lastRequestId==id)
                    {
                        lastRequestId = -1;
                        return;
                    }
                    lastRequestId = id;
                    AIJKMallconfig.loginMall(mContext, new AIJKMallconfig.OnRequestCallbackX() {
                        @Override
                        public void onFailureX(String message) {
                            lastRequestId =-1;
                        }
                        @Override
                        public void onSucsessX() {
                            // A positive lastRequestId means the pending click was not cancelled
                            // or failed, both of which set it to -1. It is then replayed through
                            // excuteClick, which now passes the gate.
                            if (id != R.id.iv_collect&&lastRequestId>0) {
                               excuteClick(lastRequestId);
                            }
                        }
                    });
                    return;//如果没有登录，则退出
                }
                else
                    lastRequestId=-1;
        }
        switch (id) {

            case R.id.good_qr_code:
                // The hotline is requested from the server only while mHotline is empty. call()
                // stores the result, so later taps skip the request.
                if (TextUtils.isEmpty(mHotline)) {
                    showProgressDialog("");
                    new HttpMall(mContext, new OnRequestCallback() {
                        @Override
                        public void onFailure(Call call, int tag, String msg) {
                            dismissProgressDialog();
                            showToast(msg);
                        }

                        @Override
                        public void onSucsess(Call call, int tag, int code, String msg, NetResult object) {
                            dismissProgressDialog();
                            // An empty number from the server shows nothing, and mHotline stays
                            // empty so the next tap asks again.
                            if (!TextUtils.isEmpty(object.getData())) {
                                call(object.getData());
                            }
                        }
                    }).HttpMallHotLine(1);
                } else {
                    call(mHotline);
                }
                break;
            case R.id.mall_eva_all:
                new MallIntent(){
                      @Override
                      public String createUri(Context mCtx) {
                          return   mCtx.getString(R.string.action_mall_evaluat);
                      }
                  };
                // Nothing opens until the goods model is loaded.
                if (mShopModel != null)
                    IntentHelper.openClass(mContext, MallEvaluatAct.class, mShopModel.getGoodsCommonid());
                break;
            case R.id.share:
                mIWork.Execute(MallDetailWork.SHOW_SHARE_POP,null,mShopModel);
                break;

            case R.id.iv_shop:
                if (mShopModel != null)
                    IntentHelper.openClass(mContext, ShopMainActivity.class, mShopModel.storeId);
                break;
            case R.id.rl_collect://收藏
                if (mShopModel == null)
                    break;
                // inTake 0 means the goods is not yet collected, so the tap collects it. Any other
                // value removes it.
                if (mShopModel.inTake == 0) {
                    httpCollection(true);
                }else {
                    httpCollection(false);
                }
                break;
            default:
                super.excuteClick(id);
                break;
        }
    }
    /**
     * Id of a click waiting for login, or -1 when none. It starts at 0, which the positive check
     * in the login callback treats as none.
     */
    private int lastRequestId;
    private String mHotline;

    /**
     * Caches the number for later taps and dials only after the user confirms the dialog.
     */
    private void call(final String tel) {
        this.mHotline = tel;
        XDialog.showSelectDialog(mContext, "拨打:" + tel, new DialogClickListenerCompat() {
            @Override
            public void confirm() {
                Utils.onIntentCall(mContext, tel, false);
            }

        });
    }

    /**
     * With no evaluations, shows the no-data view and hides the "all" entry and the evaluation
     * layout. Otherwise shows the total and the first evaluation.
     */
    private void initEvaluat() {
        List<EvaluatModel> evaluatModelList = mShopModel.evaluationList;
        if(Utils.isEmpty(evaluatModelList)){
            getModel().mallEvaNum.setText("商品评价");
            VISIBLE($(R.id.mall_eva_nodata));
            GONE($(R.id.mall_eva_all));
            GONE($(R.id.mall_eva_layout));

        }
        else{
            GONE($(R.id.mall_eva_nodata));
            String evaTotalStr = mShopModel.getEvaluationTotal();
            long evaTotal = 0;
            // Example: total "25" gives the title "商品评价(25)". An empty, unparsable or zero total
            // leaves evaluation count 0 and the plain title.
            if(!TextUtils.isEmpty(evaTotalStr)) {
                try {
                    evaTotal = Long.parseLong(evaTotalStr);
                }catch (Exception e){}
            }
            if(evaTotal>0) {
                getModel().mallEvaNum.setText("商品评价(" + evaTotal + ")");
            }
            else getModel().mallEvaNum.setText("商品评价");
            EvaluatModel evaluat = evaluatModelList.get(0);
            NetImageView eva_avatar = $(R.id.eva_avatar);
            eva_avatar.loadWithCircle(evaluat.getBuyerAvatar(),R.drawable.mall_list_yonghu);
            setText(R.id.eva_name,evaluat.getBuyerName());
            setText(R.id.eva_content,evaluat.getEvaluationInfo());
            setText(R.id.eva_time,evaluat.getEvaluationTime());
            RatingBar ratingBar = $(R.id.ratingBar1);
            // Star count and rating are both the evaluation level, so every shown star is filled.
            // For example, level 4 shows four full stars.
            ratingBar.setNumStars(evaluat.getEvaluationLevel());
            ratingBar.setRating(evaluat.getEvaluationLevel());
        }
    }

    private void httpCollection(final boolean isCollection){
        // The goods id comes from the "Key1" extra. When it is missing it reads 0, and no request
        // is sent and nothing is shown.
        long goodsId = getIntent().getLongExtra("Key1", 0);
        if(goodsId!=0){
            showProgressDialog("");
            new HttpMall(this, new OnRequestCallback() {
                @Override
                public void onFailure(Call call, int tag, String msg) {
                    // On failure only the progress dialog closes; the icon and inTake keep their
                    // old state.
                    dismissProgressDialog();
                }

                @Override
                public void onSucsess(Call call, int tag, int code, String msg, NetResult object) {
                    dismissProgressDialog();
                    // isCollection picks the new icon, inTake value and toast, so a later tap on
                    // rl_collect sends the opposite request.
                    if(isCollection){
                        imgFollow.setImageResource(R.drawable.mall_ic_fav_org);
                        mShopModel.inTake = 1;
                        showToast("收藏成功");
                    }else {
                        imgFollow.setImageResource(R.drawable.mall_ic_fav);
                        mShopModel.inTake = 0;
                        showToast("取消收藏");
                    }
                    // Broadcast for any receiver registered for this action, such as a
                    // collected-goods list, to reload.
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("mall_my_collect_activity_refresh_goods"));
                }
            }).httpAttention("goods",""+goodsId,isCollection);
        }
    }



}
