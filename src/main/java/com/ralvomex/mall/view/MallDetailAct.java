/*
 * Shows one product's detail page and turns its buttons into buy, add-to-cart, share and cart
 * navigation. onCreate creates MallDetailWork and runs task -100 with this activity as receiver.
 * OnPostResult then stores the returned ShopModel, fills price and stock state, and starts the
 * custom-properties task. Click handlers go through excuteClick and read mShopModel, so they rely
 * on task -100 having reported back. onResume refreshes the cart badge and, after the first
 * resume, resumes the banner and repeats task -100. onStop and onDestroy stop the banner, and
 * onDestroy also tears down the web view.
 */
package com.ralvomex.mall.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallActShopDetailBinding;
import com.ralvomex.mall.model.MediaModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.model.ShopSpecificationModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.bigimage.ImageActivity;
import com.ralvomex.xlibs.core.MallBaseModelAct;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.cache.ActivityManager;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.work.IWorkResult;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.ApiUtils;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.AdvertLayout;
import com.ralvomex.xlibs.widget.badge.BadgeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MallDetailAct<T extends MallActShopDetailBinding> extends MallBaseModelAct<MallActShopDetailBinding>
        implements View.OnClickListener, IWorkResult {

    /**
     * Holds the launcher's "activity_from" extra, or 0 when it is absent; getFrom maps it before
     * it is forwarded to the next screen.
     */
    private int from;

    @Override
    public int getLayoutId() {
        return R.layout.mall_act_shop_detail;
    }

    /**
     * Assigned only when task -100 reports back, and replaced on each reload; the buy, share and
     * add-to-cart handlers read it.
     */
    protected ShopModel mShopModel;
    protected MallDetailWork mIWork;


    @Override
    protected void initStatusBarColor() {
        ApiUtils.setStatusBarColorData(this, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On these versions the title bar is pushed down by the status bar height and the support
        // bar is shown. The cast assumes titleLayout sits inside a FrameLayout.
        if (ApiUtils.isKitKat()) {
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) $(R.id.titleLayout).getLayoutParams();
            layoutParams.setMargins(0, ViewUtil.getStateBarHeight(mContext), 0, 0);
            VISIBLE(getModel().mallSupportBar);
        }

        String H5Url = AIJKMallconfig.getInstance().getH5ServerUrl(mContext);

        // The share button appears only when an H5 server URL is configured, and the cart icon
        // gets a 55dp right margin to leave room for it.
        if (!TextUtils.isEmpty(H5Url)) {
            VISIBLE(getModel().share);
            ((ViewGroup.MarginLayoutParams) getModel().shopCar.getLayoutParams()).setMargins(0, 0, ViewUtil.dip2px(mContext, 55), 0);
        }

        countView = $(R.id.shopingCar_count);
        // The badge stays hidden until getCartNum reports a positive count.
        GONE(countView);
        from = getIntent().getIntExtra("activity_from", 0);
        mIWork = new MallDetailWork(this);
        initUI();
        // The -100 result arrives in OnPostResult because this activity is passed as the receiver.
        mIWork.Execute(-100, this);

        if (!AIJKMallconfig.getInstance().isNeedShowFitPeople()) {
            $(R.id.layout_fit_people).setVisibility(View.GONE);
        }
    }

    private BadgeView countView;

    private HttpMall mHttpMall;


    /**
     * Hides the badge for logged-out users without a request. It builds one HttpMall lazily and
     * reuses it on every resume. A null result counts as 0 and hides the badge, and 3 shows "3".
     * The cast unboxes the result data, so it must be an Integer.
     */
    private void getCartNum() {
        if (!AIJKMallconfig.isLogin(mContext)) {
            GONE(countView);
            return;
        }
        if (mHttpMall == null) {
            mHttpMall = new HttpMall(mContext, new OnRequestCallback() {
                @Override
                public void onFailure(Call call, int tag, String msg) {
                    GONE(countView);
                }

                @Override
                public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                    int count = 0;
                    if (mResult.getResultData() != null) {
                        count = (int) mResult.getResultData();
                    }
                    if (count == 0) {
                        GONE(countView);
                        return;
                    }
                    VISIBLE(countView);
                    countView.setText("" + count);
                }
            });
        }
        mHttpMall.HttpGetShopingCarCount();
    }

    /**
     * Set true by the first -100 result; onResume reloads only once this is true.
     */
    private boolean ViewCreated;


    @Override
    public void OnPostResult(int taskType, Object... params) {
        // Only the product-load task is handled here, so results with any other task type are
        // ignored.
        if (taskType == -100) {
            ViewCreated = true;
            mShopModel = (ShopModel) params[0];
            TextView payment = $(R.id.buyNow);
            setText(R.id.good_price, mShopModel.getPriceRange());
            setText(R.id.mall_detail_origin_price, mShopModel.getGoodsMarketprice());
            // Stock above zero decides every button state below. For example, storage 0 disables
            // Buy Now, shows the unavailable text, and hides and disables add-to-cart.
            boolean inStock = mShopModel.getGoodsStorage2() > 0;
            payment.setEnabled(inStock);
            payment.setText(inStock ? R.string.mall_buy_now : R.string.mall_unavailable);
            // The seller id and name come from the "Key2" and "Key3" extras, defaulting to 0 and
            // null, and are written again on each reload.
            mShopModel.sellerUid = getIntent().getLongExtra("Key2", 0);
            mShopModel.sellerName = getIntent().getStringExtra("Key3");
            if (!inStock) {
                GONE($(R.id.addToCar));
                getModel().buyNow.setBackgroundResource(R.drawable.mall_shape_theme_btn2);
            } else {
                getModel().buyNow.setBackgroundResource(R.drawable.mall_shape_theme_btn_right_radius);
                VISIBLE($(R.id.addToCar));
            }
            $(R.id.addToCar).setEnabled(inStock);
            // This runs after the base fields are filled; because its task type is not -100,
            // OnPostResult ignores its result.
            mIWork.Execute(MallDetailWork.INIT_CUSTOM_PROPERTIES, this);
        }
    }

    ViewPager vp;

    public void initUI() {
        // Cached so onStop and onResume can check how many banner pages exist.
        vp = getModel().advertLayout.getViewPager();
        getModel().addToCar.setOnClickListener(this);
        getModel().buyNow.setOnClickListener(this);
        addClickEffect(getModel().shopCar).setOnClickListener(this);
        addClickEffect(getModel().shopBack).setOnClickListener(this);
        addClickEffect(getModel().goodQrCode).setOnClickListener(this);
        final AdvertLayout advertLayout = getModel().advertLayout;
        // Setting the height to the screen width makes the banner square.
        advertLayout.getLayoutParams().height = getScreenWidth(mContext);
        // A tap collects every image URL of the banner list in order and opens ImageActivity with
        // them under "key1" and the tapped position under "key3".
        advertLayout.setOnAdvertClick(new AdvertLayout.OnAdvertClick() {
            @Override
            public void onClick(View view, Object model, int position) {
                Bundle bundle = new Bundle();
                List<String> picUrl = new ArrayList<>();
                List<MediaModel> list = advertLayout.getViewPagerAdapter().getViewLists();
                for (MediaModel bean : list) {
                    picUrl.add(bean.goodsImage);
                }
                bundle.putStringArray("key1", picUrl.toArray(new String[picUrl.size()]));
                bundle.putInt("key3", position);
                Intent intent = new Intent(mContext, ImageActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        TextView textView = getModel().mallDetailOriginPrice;
        textView.getPaint().setAntiAlias(true);
        // The strike-through flag is OR-ed in so the paint's existing flags, such as
        // anti-aliasing, are kept.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void onDestroy() {
        // The web view is stopped and detached from its parent before destroy() is called on it.
        getModel().advertLayout.stop();
        WebView webView = getModel().webview;
        webView.stopLoading();
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.clearHistory();
        webView.destroy();
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        // Clicks reach excuteClick only when isClick accepts the view.
        if (isClick(view))
            excuteClick(view.getId());

    }

    protected void excuteClick(int id) {
        if (id == R.id.buyNow) {
            // interceptor intercept
            if (AIJKMallconfig.getInstance().getOnBuyIntercept() != null) {
                boolean isIntercept = AIJKMallconfig.getInstance().getOnBuyIntercept().onBuyIntercept(this, mShopModel.goodsCode);
                if (isIntercept) {
                    return;
                }
            }
            // The buy dialog returns the chosen quantity as params[0], an Integer, and the
            // specification as params[1]. These are stored on mShopModel before the order screen
            // opens.
            mIWork.Execute(MallDetailWork.SHOW_BUY_DIALOG, new IWorkResult() {
                @Override
                public void OnPostResult(int taskType, Object... params) {
                    int count = (int) params[0];
                    ShopSpecificationModel specModel = (ShopSpecificationModel) params[1];
                    mShopModel.buyNum = count;
                    mShopModel.specModel = specModel;
                    final List<ShopModel> modelList = new ArrayList<>();
                    modelList.add(mShopModel);
                    final Double totalPrice = mShopModel.x(Double.valueOf(mShopModel.specModel.goodsPrice), mShopModel.buyNum);
                    MallIntent mallIntent = new MallIntent() {
                        @Override
                        public String createUri(Context mCtx) {
                            return mCtx.getResources().getString(R.string.action_mall_order_confirm);
                        }

                        @Override
                        public Intent createIntent() {
                            // The order screen receives a one-item list under "Key1", the total
                            // under "Key2" and the origin code under "activity_from".
                            return new Intent().putExtra("Key1", (Serializable) modelList).putExtra("Key2", totalPrice).putExtra("activity_from", getFrom());
                        }
                    };
                    IntentHelper.openClass(mContext, mallIntent);

                }
            }, mShopModel, 0);
        } else if (id == R.id.shop_back) {
            finish();
        } else if (id == R.id.good_qr_code) {
            // The share popup gets no result receiver.
            mIWork.Execute(MallDetailWork.SHOW_SHARE_POP, null, mShopModel);
        } else if (id == R.id.addToCar) {
            // interceptor intercept
            if (AIJKMallconfig.getInstance().getOnAddCarIntercept() != null) {
                // The add-to-cart interceptor works like the buy one: returning true stops the
                // cart dialog.
                boolean isIntercept = AIJKMallconfig.getInstance().getOnAddCarIntercept().onAddCarIntercept(this, mShopModel.goodsCode);
                if (isIntercept) {
                    return;
                }
            }
            mIWork.Execute(MallDetailWork.SHOW_CAR_DIALOG, null, mShopModel, 1);
        } else if (id == R.id.shop_car) {
            // When the previous screen is already the cart, finishing returns to it instead of
            // stacking a second cart screen.
            if (ActivityManager.getInstance().findPreActivity(this) instanceof MallCarAct) {
                finish();
            } else {
                MallIntent mallIntent = new MallIntent() {
                    @Override
                    public String createUri(Context mCtx) {
                        return mCtx.getResources().getString(R.string.action_mall_shopping_car);
                    }

                    @Override
                    public Intent createIntent() {
                        return new Intent().putExtra("activity_from", getFrom());
                    }
                };
                IntentHelper.openClass(mContext, mallIntent);
            }

        }

    }

    /**
     * Non-positive origin values become 1: 0 gives 1 and 3 gives 3.
     */
    private int getFrom() {
        return from > 0 ? from : 1;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The banner is stopped only when it has more than one page, matching the condition
        // onResume uses to start it.
        if (vp != null && vp.getChildCount() > 1)
            getModel().advertLayout.stop();
    }


    @Override
    protected void onResume() {
        getCartNum();
        // The first resume is skipped because onCreate already started loading. The -100 reload
        // runs on later resumes whatever the number of banner pages.
        if (!isFirstResume && vp != null && vp.getChildCount() > 1) {
            getModel().advertLayout.start();
        }
        if (!isFirstResume && ViewCreated) {
            mIWork.Execute(-100, this);
        }
        super.onResume();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean res = false;
        // Back with the popup open is sent to the worker as BACK_PRESSED and consumed, so the
        // activity stays open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mIWork != null && mIWork.pop != null && mIWork.pop.isShowing()) {
            mIWork.Execute(MallDetailWork.BACK_PRESSED, null);
            res = true;
        } else {
            res = super.dispatchKeyEvent(event);
        }
        return res;
    }

}
