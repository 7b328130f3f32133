/*
 * Shows one shop's storefront. On creation it reads the store id from the launching intent and
 * starts two independent requests: one for the shop detail (logo, name, follow state, banners) and
 * one for the goods categories. The detail response fills the header and, when banners exist, a
 * rotating advert strip. The category response builds a horizontal tab row, adding a "全部" tab with
 * id 0 at the front when none exists, and selects the first tab. Selecting a tab shows a
 * ShopGoodsFragment for that category, which is created once per category id and reused
 * afterwards. A "more" menu offers navigation, sharing to WeChat through a popup, calling the
 * shop, and following or unfollowing it.
 */
package com.ralvomex.mall.view.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.auth.core.WXBind;
import com.ralvomex.mall.R;
import com.ralvomex.mall.model.BakImgModel;
import com.ralvomex.mall.model.shop.ShopDetailModel;
import com.ralvomex.mall.model.shop.StoreClassModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.MallImageTextActivity;
import com.ralvomex.xlibs.compat.DialogClickListenerCompat;
import com.ralvomex.xlibs.core.MallBaseFragmentActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.AnimUtil;
import com.ralvomex.xlibs.utils.ApiUtils;
import com.ralvomex.xlibs.utils.StringUtils;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.utils.WindowUtil;
import com.ralvomex.xlibs.widget.AdvertLayoutNew;
import com.ralvomex.xlibs.widget.NetImageView;
import com.ralvomex.xlibs.widget.XDialog;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShopMainActivity extends MallBaseFragmentActivity implements View.OnClickListener {

    /**
     * Category tabs from the titles response, possibly with a synthetic "全部" entry at index 0;
     * null until that response succeeds.
     */
    List<StoreClassModel> titleList;
    LinearLayout llTitleContent;
    HorizontalScrollView scrollView;
    View statueBarView;
    LinearLayout llDialogMore;
    NetImageView shopIconView;
    ImageView imgFollow;
    View maskView;
    /**
     * Read from the "Key1" intent extra and 0 when absent; passed to both requests, the follow
     * request, the shop-intro screen and every goods fragment.
     */
    private long storeId;
    /**
     * Share popup, rebuilt on each showSharePop call; onDestroy dismisses it if it is still
     * showing.
     */
    public PopupWindow pop;
    /**
     * While true, taps on the popup background do not dismiss it; the close button resets it to
     * false.
     */
    private boolean QRshowing;
    /**
     * One fragment per category id, so returning to a tab hands the same fragment instance back to
     * the container; created lazily on the first tab selection.
     */
    Map<Long,ShopGoodsFragment> goodsFragmentsMap;

    @Override
    protected void initStatusBarColor() {
        // Where the platform helpers report support, the status bar is made transparent with dark
        // icons; otherwise it gets a translucent black tint (alpha 0x60) so the default light
        // icons stay readable.
        if (ApiUtils.isMarshmallow() || ApiUtils.isMeizuFlymeOS() || ApiUtils.isXiaomiMIUIOS()) {
            setStateBarLight(true);
            WindowUtil.setTitlecColor(this, R.color.mall_transparent);
        } else {
            WindowUtil.setTitlecColorData(this, 0x60000000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_act_shop_main);
        String H5Url = AIJKMallconfig.getInstance().getH5ServerUrl(mContext);
        // The share entry and its divider appear only when an H5 server URL is configured, because
        // the share link is built from that URL.
        if (!TextUtils.isEmpty(H5Url)) {
            VISIBLE($(R.id.rl_pop_share_divider));
            VISIBLE($(R.id.rl_pop_share));
        }
        initView();
        // storeId must be set before the two requests below, since both send it.
        storeId = getIntent().getLongExtra("Key1", 0);
        // The detail and category requests run concurrently, and their callbacks may arrive in
        // either order.
        getShopDetail();
        getGoodsTitle();
    }

    private void initView() {
        llTitleContent = (LinearLayout) $(R.id.ll_title_content);
        scrollView = (HorizontalScrollView) $(R.id.scroll_title);
        llDialogMore = (LinearLayout) $(R.id.ll_shop_main_dialog_more);
        maskView = $(R.id.mall_mask);
        statueBarView = $(R.id.view_statue_bar);
        imgFollow = (ImageView) $(R.id.img_follow);

        // The mask stays hidden until the share popup fades it in.
        maskView.setVisibility(View.GONE);
        // Sizes the placeholder to the status bar height, so content drawn under the transparent
        // bar starts below it.
        statueBarView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtil.getStateBarHeight(this)));
        llDialogMore.setVisibility(View.GONE);
        // Registers this activity as the click listener for these ids; onClick dispatches on the
        // view id.
        $(this, R.id.tv_shop_name, R.id.img_more, R.id.img_close,R.id.rl_pop_main_page,R.id.rl_pop_my_order,R.id.rl_pop_share,R.id.rl_pop_connect,R.id.rl_pop_follow);

        shopIconView = (NetImageView) $(R.id.img_shop_avatar);
        // Shows the default circular avatar until the detail response supplies a logo.
        shopIconView.loadWithCircle(R.drawable.mall_img_shop_default, R.drawable.mall_img_shop_default);
    }

    /**
     * Null until the detail request succeeds; the share, call and follow actions all check it
     * first.
     */
    private ShopDetailModel shopDetailModel;

    /**
     * Does nothing while the detail is null. The follow icon and label both come from
     * isFollowed(): a followed shop shows "取消收藏", otherwise "收藏". The advert strip is shown only
     * for a non-empty banner list.
     */
    private void setData() {
        if (shopDetailModel != null) {
            if (!StringUtils.isEmpty(shopDetailModel.storeLogo))
                shopIconView.loadWithCircle(shopDetailModel.storeLogo, R.drawable.mall_img_shop_default);
            setText(R.id.tv_shop_name, shopDetailModel.storeName);
            imgFollow.setImageResource(shopDetailModel.isFollowed() ? R.drawable.mall_ic_shop_followed : R.drawable.mall_ic_shop_follow);
            setText(R.id.tv_follow,shopDetailModel.isFollowed() ? "取消收藏":"收藏");
            if (shopDetailModel.banners != null && shopDetailModel.banners.size() > 0) {
                VISIBLE($(R.id.advertLayout));
                initAdvertLayout();
            } else {
                GONE($(R.id.advertLayout));
            }
        }
    }

    AdvertLayoutNew advertLayout;

    /**
     * Called only from setData after it has checked that banners is non-empty. The strip height is
     * fixed at 100dp, converted to pixels for the current screen.
     */
    private void initAdvertLayout() {
        advertLayout = (AdvertLayoutNew) $(R.id.advertLayout);
        advertLayout.getLayoutParams().height = ViewUtil.dip2px(this, 100);
        advertLayout.setLoop(true);
        advertLayout.setOnAdvertClick(new AdvertLayoutNew.OnAdvertClick() {

            @Override
            public void onClick(View v, Object object, int position) {
                // The clicked item is cast to BakImgModel, and its category picks the action; any
                // unrecognised category falls back to the mall home.
                BakImgModel model = (BakImgModel) object;
                switch (model.category) {
                    case 1:// 图文页
                        Intent itent = new Intent(mContext, MallImageTextActivity.class);
                        itent.putExtra("id", model.id);
                        startActivity(itent);
                        break;
                    case 2:// 跳转链接
                        if (!TextUtils.isEmpty(model.url) && !model.url.startsWith("http://") && !model.url.startsWith("https://")) {
                            model.url = "http://" + model.url;
                        }
                        AIJKMallconfig.openMallWeb(mContext,model.url,"");
                        break;
                    case 3:// 跳转内部路由
                        AIJKMallconfig.parseAIJKURL(mContext,model.url);
                        break;
                    default:// 其他：打开商城首页
                        AIJKMallconfig.openMallMain(mContext);
                        break;
                }
            }
        });

        advertLayout.setFlagPoint(AdvertLayoutNew.FlagPoint.CENTER);
        advertLayout.setFlagShowWithData();
        advertLayout.setDefImgResId(R.drawable.mall_img_shop_banner);
        advertLayout.setClipRounded(true);
        advertLayout.setAdvertData(shopDetailModel.banners, "imgUrl");
        advertLayout.getViewPager().setCurrentItem(1);
        // A single banner stays static with the layout disabled. Two or more start auto-rotation,
        // which onDestroy stops.
        if (shopDetailModel.banners.size()<=1){
            advertLayout.setEnabled(false);
        }else {
            advertLayout.start();
        }
    }

    /**
     * Inflates one tab per category and stores the category's gcId as the view tag, so the click
     * handler and titleClicked can match tabs by id. It then selects the first entry's id, which
     * is the inserted "全部" (id 0) unless the server list already held one. Does nothing for a null
     * or empty list.
     */
    private void initTitle() {
        if (titleList != null && titleList.size() > 0) {
            for (StoreClassModel storeClassModel : titleList) {
                View llItemView = LayoutInflater.from(this).inflate(R.layout.mall_shop_main_title_item, null);
                llItemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView textView = (TextView) llItemView.findViewById(R.id.tv_title);
                textView.setText(storeClassModel.gcName);
                textView.setGravity(Gravity.CENTER);
                // The tag is stored as a boxed Long and unboxed back to long when read.
                llItemView.setTag(storeClassModel.gcId);
                llItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any tab tap goes through the same selection path as the initial
                        // selection.
                        titleClicked((long) v.getTag());
                    }
                });
                llTitleContent.addView(llItemView);
            }
            titleClicked(titleList.get(0).gcId);
        }
    }

    /**
     * Walks every tab. The tab whose tag equals the id gets dark text and a visible indicator, and
     * every other tab gets grey text and a hidden indicator. The tab layout must keep the TextView
     * as child 0 and the indicator as child 1, or the casts and visibility changes hit the wrong
     * views.
     */
    private void titleClicked(long tag) {
        for (int i = 0; i < llTitleContent.getChildCount(); i++) {
            LinearLayout llItem = (LinearLayout) llTitleContent.getChildAt(i);
            TextView tv = (TextView) llItem.getChildAt(0);
            View view = llItem.getChildAt(1);
            if (tag == (long) llItem.getTag()) {
                tv.setTextColor(Color.parseColor("#333333"));
                view.setVisibility(View.VISIBLE);
                // Created on the first selection rather than in onCreate.
                if (goodsFragmentsMap == null){
                    goodsFragmentsMap = new HashMap<>();
                }
                // A category seen before reuses its stored fragment instead of creating another
                // one.
                if (goodsFragmentsMap.containsKey(tag)){
                    addFragmentContainer(contentFragment, goodsFragmentsMap.get(tag),R.id.container);
                }else {
                    // A new fragment receives the store id under "Key1" and the category id under
                    // "Key2", and the id as a string tag key; for example, category 0 gets tag key
                    // "0".
                    ShopGoodsFragment shopGoodsFragment = new ShopGoodsFragment();
                    shopGoodsFragment.setTagKey(tag + "");
                    Bundle bundle = new Bundle();
                    bundle.putLong("Key1", storeId);
                    bundle.putLong("Key2", tag);
                    shopGoodsFragment.setArguments(bundle);
                    goodsFragmentsMap.put(tag,shopGoodsFragment);
                    addFragmentContainer(contentFragment, shopGoodsFragment,R.id.container);
                }
            } else {
                tv.setTextColor(Color.parseColor("#999999"));
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed while the activity window still exists, avoiding a leaked popup
        // window.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        super.onDestroy();
        // Stops banner rotation; advertLayout stays null when the shop had no banners.
        if (advertLayout != null) {
            advertLayout.stop();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_shop_name) {
            IntentHelper.openClass(this, ShopIntroduceActivity.class, storeId);

        } else if (i == R.id.img_more) {
            // The "more" button toggles the menu; every menu action below also hides it.
            if (llDialogMore.getVisibility() == View.GONE) {
                llDialogMore.setVisibility(View.VISIBLE);
            } else {
                llDialogMore.setVisibility(View.GONE);
            }

        } else if (i == R.id.img_close) {
            finish();

        } else if (i == R.id.rl_pop_main_page) {
            llDialogMore.setVisibility(View.GONE);
            // Returns to the main activity configured in the mall config.
            popToActivity(this, AIJKMallconfig.getInstance().getMainActivity());

        } else if (i == R.id.rl_pop_my_order) {
            llDialogMore.setVisibility(View.GONE);
            AIJKMallconfig.openMallOrder(this);

        } else if (i == R.id.rl_pop_share) {
            // showSharePop does nothing when the detail has not loaded yet.
            showSharePop(shopDetailModel);
            llDialogMore.setVisibility(View.GONE);

        } else if (i == R.id.rl_pop_connect) {
            llDialogMore.setVisibility(View.GONE);
            // Dials only when the shop has a phone number; otherwise a toast reports that no
            // contact is available.
            if (shopDetailModel != null && !StringUtils.isEmpty(shopDetailModel.storeTel)) {
                call(shopDetailModel.storeTel);
            }else {
                showToast("暂无联系方式");
            }

        } else if (i == R.id.rl_pop_follow) {
            // Ignored until the detail has loaded. A logged-out user is sent to login first, and a
            // successful login always follows the shop rather than toggling; a failed login does
            // nothing. A logged-in user toggles the current state.
            if (shopDetailModel != null){
                if (!AIJKMallconfig.isLogin(mContext)){
                    AIJKMallconfig.loginMall(mContext, new AIJKMallconfig.OnRequestCallbackX() {
                        @Override
                        public void onFailureX(String msgx) {

                        }

                        @Override
                        public void onSucsessX() {
                            httpFollow(true);
                        }
                    });
                }else {
                    httpFollow(!shopDetailModel.isFollowed());
                }
            }
        }
    }

    /**
     * Shows a confirmation dialog with the number as its message; only the "呼叫" button dials, and
     * "取消" just closes it.
     */
    private void call(final String tel) {
        XDialog.showSelectDialogCustomButtonName(mContext,"","" + tel,"取消","呼叫",new DialogClickListenerCompat(){
            @Override
            public void confirm() {
                Utils.onIntentCall(mContext, tel, false);
            }
        });
    }

    /**
     * Builds a full-screen popup for sharing the shop and hides its QR code web view. The two
     * share buttons run the same steps and differ only in the boolean passed to shareUrl: true for
     * the circle button, false for the friend button. The mask fades in first, and the popup
     * appears shortly after that fade starts. Dismissing the popup fades the mask out again.
     */
    private void showSharePop(final ShopDetailModel shopModel) {
        if (shopModel != null){
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.mall_activity_produc_details_qrcode_pop, null);
            final NetImageView imageView = (NetImageView) contentView.findViewById(R.id.im_barcode);
            final ImageView close = (ImageView) contentView.findViewById(R.id.close);
            final RelativeLayout bottomBar = (RelativeLayout) contentView.findViewById(R.id.bottomBar);

            pop = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // The popup takes no focus and ignores outside touches; because it fills the screen,
            // background taps reach contentView's own click handler instead.
            pop.setFocusable(false);
            pop.setOutsideTouchable(false);
            pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            pop.setAnimationStyle(R.style.popAnim);
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AnimUtil.hide(maskView).start();
                }
            });
            contentView.findViewById(R.id.webview_share_qrcode).setVisibility(View.GONE);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!QRshowing) {
                        pop.dismiss();
                    }
                }
            });
            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Hides the QR image and close button, clears QRshowing, and animates the
                    // bottom bar back to its original position.
                    imageView.setVisibility(View.GONE);
                    close.setVisibility(View.GONE);
                    QRshowing = false;
                    AnimUtil.resetTranslationWithAnim(bottomBar, 300, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            QRshowing = false;
                        }
                    }).start();
                }
            });
            // The WeChat key is read once, when the popup is built; with an empty key both share
            // buttons only show a "分享失败" toast.
            final String wxkey = AIJKMallconfig.getInstance().getWXKey(mContext);
            contentView.findViewById(R.id.webview_share_to_wx_circle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(wxkey)){
                        showToast("分享失败");
                    }else {
                        // The share goes ahead only with a non-zero storeId and a configured H5
                        // URL; otherwise nothing happens and the popup stays open.
                        if (shopModel != null && shopModel.storeId != 0 && !StringUtils.isEmpty(AIJKMallconfig.getInstance().getH5ServerUrl(mContext))) {
                            // The path is appended directly to the configured base. For a base
                            // ending in "/" and storeId 42, the link ends in
                            // "/shop-main?storeId=42".
                            String myshareUrl = AIJKMallconfig.getInstance().getH5ServerUrl(mContext) + "shop-main?storeId=" + shopModel.storeId;
                            // The current avatar bitmap is copied as a mutable ARGB_8888 bitmap
                            // for the share thumbnail; the thumbnail stays null when the drawable
                            // holds no bitmap.
                            Bitmap tem = ((BitmapDrawable)shopIconView.getDrawable()).getBitmap();
                            Bitmap bitmap = null;
                            if (tem != null) {
                                bitmap = tem.copy(Bitmap.Config.ARGB_8888, true);
                            }
                            // On a successful share request the popup is dismissed so the mask
                            // fades out.
                            WXBind.getInstance().init(mContext, wxkey).shareUrl(bitmap, R.drawable.mall_ic_launcher, shopDetailModel.storeName, "刚刚在健康商城看到一个不错的店铺，好东西要一起分享，赶快来看看～", true, mContext, myshareUrl);
                            pop.dismiss();
                        }
                    }

                }
            });
            // Same steps as the circle button, except false is passed to shareUrl.
            contentView.findViewById(R.id.webview_share_to_wx_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(wxkey)){
                        showToast("分享失败");
                    }else {
                        if (shopModel != null && shopModel.storeId != 0 && !StringUtils.isEmpty(AIJKMallconfig.getInstance().getH5ServerUrl(mContext))) {
                            String myshareUrl = AIJKMallconfig.getInstance().getH5ServerUrl(mContext) + "shop-main?storeId=" + shopModel.storeId;
                            Bitmap tem = ((BitmapDrawable)shopIconView.getDrawable()).getBitmap();
                            Bitmap bitmap = null;
                            if (tem != null) {
                                bitmap = tem.copy(Bitmap.Config.ARGB_8888, true);
                            }
                            WXBind.getInstance().init(mContext, wxkey).shareUrl(bitmap, R.drawable.mall_ic_launcher, shopDetailModel.storeName, "刚刚在健康商城看到一个不错的店铺，好东西要一起分享，赶快来看看～", false, mContext, myshareUrl);
                            pop.dismiss();
                        }
                    }

                }
            });
            // The mask is made visible before its animation starts, so the fade-in can be seen.
            maskView.setVisibility(View.VISIBLE);
            final View rootView = getWindow().getDecorView();
            AnimUtil.show(maskView, 350, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The popup is posted on the mask view, so it appears on the UI thread 10 ms
                    // after the fade begins and sits above the darkened mask.
                    maskView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                        }
                    }, 10);
                }
            }).start();
        }
    }

    /**
     * hasFollow is the target state: true follows and false unfollows. The request is sent as a
     * "store" attention for this storeId. On success the model, icon and label are updated to
     * match the target, and on failure a toast matching the target is shown.
     */
    private void httpFollow(final boolean hasFollow){
        showProgressDialog("");
        new HttpMall(this, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                dismissProgressDialog();
                showToast(hasFollow?"关注失败":"取消关注失败");
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                dismissProgressDialog();
                if (shopDetailModel != null){
                    shopDetailModel.setFollowed(hasFollow);
                    imgFollow.setImageResource(shopDetailModel.isFollowed() ? R.drawable.mall_ic_shop_followed : R.drawable.mall_ic_shop_follow);
                    setText(R.id.tv_follow,shopDetailModel.isFollowed() ? "取消收藏":"收藏");
                }
                // A local broadcast lets any registered collection screen refresh its shop list
                // after a follow change.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("mall_my_collect_activity_refresh_shop"));
            }
        }).httpAttention("store",storeId+"",hasFollow);
    }

    // The progress dialog is dismissed once both the detail and the title requests have finished
    private boolean httpRequestFinished1 = false;
    private boolean httpRequestFinished2 = false;
    /**
     * Each callback sets its own flag and then checks the other request's flag, so only the
     * callback that finishes second dismisses the dialog. For example, if the detail finishes
     * first, flag 2 is still false and the dialog stays; the category callback then sees flag 1
     * set and dismisses it.
     */
    private void getShopDetail() {
        showProgressDialog("");
        new HttpMall(this, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                httpRequestFinished1 = true;
                if (httpRequestFinished2) {
                    dismissProgressDialog();
                }
                // On failure the model stays null, so the header keeps its defaults and the share,
                // call and follow actions remain inert.
                showToast("服务器异常");
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                httpRequestFinished1 = true;
                if (httpRequestFinished2) {
                    dismissProgressDialog();
                }
                // The result data is cast to ShopDetailModel and rendered through setData.
                shopDetailModel = (ShopDetailModel) mResult.getResultData();
                setData();
            }
        }).HttpGetShopDetail(storeId);
    }

    /**
     * When the response holds no categories, no tabs are built and no goods fragment is shown.
     */
    private void getGoodsTitle() {
        showProgressDialog("");
        new HttpMall(this, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                httpRequestFinished2 = true;
                if (httpRequestFinished1) {
                    dismissProgressDialog();
                }
                showToast("服务器异常");
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                httpRequestFinished2 = true;
                if (httpRequestFinished1) {
                    dismissProgressDialog();
                }
                // The returned list is changed in place when the "全部" entry is inserted below.
                titleList = (List<StoreClassModel>) mResult.getResultList();
                if (titleList != null && titleList.size() > 0) {
                    for (StoreClassModel model : titleList) {
                        // If the server already sends a "全部" category, the tabs are built from the
                        // list unchanged.
                        if ("全部".equals(model.gcName)) {
                            initTitle();
                            return;
                        }
                    }
                    // For example, a server list [A, B] becomes [全部, A, B], and the selected first
                    // tab passes category id 0 to its fragment under "Key2".
                    StoreClassModel storeClassModel = new StoreClassModel();
                    storeClassModel.gcId = 0;
                    storeClassModel.gcName = "全部";
                    titleList.add(0, storeClassModel);
                    initTitle();
                }
            }
        }).httpGetShopGoodsTitle(storeId);
    }
}
