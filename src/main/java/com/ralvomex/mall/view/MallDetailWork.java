/*
 * Drives a mall goods-detail screen. Execute maps task codes from the activity to these jobs: load
 * the goods detail and its custom attributes over HTTP, open a share popup, handle back presses
 * for that popup, and open a bottom dialog where the user picks a spec and quantity to buy or add
 * to the cart. Results go back to the caller asynchronously through IWorkResult.OnPostResult,
 * keyed by the same task code. The popup state lives in pop and QRshowing. The buy dialog's spec
 * tags edit specSelected, amount and tagViews. BACK_PRESSED needs pop, so it only works after
 * SHOW_SHARE_POP has created the popup.
 */
package com.ralvomex.mall.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.auth.core.WXBind;
import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallActShopDetailBinding;
import com.ralvomex.mall.model.GoodsCustomProperties;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.model.ShopSpecificationModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.AppConfig;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.core.work.IWorkResult;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.AnimUtil;
import com.ralvomex.xlibs.utils.FlyAnim;
import com.ralvomex.xlibs.utils.ViewHolder;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.AdvertLayout;
import com.ralvomex.xlibs.widget.NetImageView;
import com.ralvomex.xlibs.widget.tag.FlowLayout;
import com.ralvomex.xlibs.widget.tag.TagView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MallDetailWork extends IWork<MallActShopDetailBinding> {
    /**
     * Task codes accepted by Execute. The initial detail load uses the separate literal -100,
     * which is also the code posted back with the loaded ShopModel.
     */
    public static final int BACK_PRESSED = 460;//返回键
    public static final int SHOW_SHARE_POP = 459;//分享二维码
    public static final int SHOW_BUY_DIALOG = 458;//点击立即购买
    public static final int SHOW_CAR_DIALOG = 457;//点击加入购物车
    public static final int INIT_CUSTOM_PROPERTIES = 403;//加载基础属性
    String qrUrl = "";//二维码地址
    /**
     * Built in getShareUrl from the H5 server base plus the goods common id, and passed into the
     * popup's share handlers.
     */
    String shareUrl = "";//普通分享的连接
    /**
     * One TagView per spec in the buy dialog currently open. It is cleared and refilled on each
     * showBuyDialog so the check listener can uncheck the other tags.
     */
    private List<TagView> tagViews = new ArrayList<>();
    /**
     * When true, a back press collapses the QR panel instead of dismissing pop, and taps on the
     * popup background are ignored. The code here only ever clears it.
     */
    private boolean QRshowing;
    /**
     * Share popup, replaced with a new instance on every showSharePop. It stays null until the
     * first share, and onBackPressed dereferences it.
     */
    public PopupWindow pop;
    /**
     * Spec chosen in the buy dialog, or null when none is chosen. The dialog's dismiss listener
     * resets it, and add and buyNow refuse to act while it is null.
     */
    private ShopSpecificationModel specSelected;
    /**
     * Quantity in the buy dialog. It resets to 1 when the dialog opens and whenever any spec tag
     * changes state. minus keeps it at 1 or more, and add stops it at the selected spec's storage.
     */
    private int amount;

    public MallDetailWork(MallBaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    /**
     * Argument layout per task: SHOW_SHARE_POP takes args[0] as a ShopModel. SHOW_CAR_DIALOG and
     * SHOW_BUY_DIALOG take args[0] as a ShopModel and args[1] as an Integer type. Unknown codes do
     * nothing, and the method always returns null because all results arrive later via
     * iWorkResult.
     */
    @Override
    public Object Execute(int taskType, IWorkResult iWorkResult, Object... args) {
        switch (taskType) {
            case BACK_PRESSED://返回键
                onBackPressed();
                break;
            case SHOW_SHARE_POP://二维码
                getShareUrl((ShopModel) args[0]);
                break;
            case INIT_CUSTOM_PROPERTIES:
                loadCustomProperties(iWorkResult);
                break;
            case SHOW_CAR_DIALOG://点击加入购物车
            case SHOW_BUY_DIALOG://点击立即购买
                ShopModel shopModel = (ShopModel) args[0];
                // type 1 relabels the confirm button for the cart. type 0 with a non-null
                // iWorkResult hands the purchase back to the caller, and every other combination
                // takes the add-to-cart request path.
                int type = (Integer) args[1];
                showBuyDialog(shopModel, iWorkResult, type);
                break;
            case -100:
                initData(iWorkResult);
                break;
        }
        return null;

    }

    /**
     * If the QR panel is flagged, the barcode and close button are hidden and bottomBar slides
     * back over 300 ms. Otherwise the whole popup is dismissed.
     */
    private void onBackPressed() {
        if (QRshowing) {
            NetImageView imageView = (NetImageView) pop.getContentView().findViewById(R.id.im_barcode);
            final ImageView close = (ImageView) pop.getContentView().findViewById(R.id.close);
            RelativeLayout bottomBar = (RelativeLayout) pop.getContentView().findViewById(R.id.bottomBar);
            imageView.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            AnimUtil.resetTranslationWithAnim(bottomBar, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The flag clears only at the end of the animation, so a second back press
                    // during the slide runs the collapse branch again rather than dismissing.
                    QRshowing = false;
                }
            }).start();
        } else {
            pop.dismiss();
        }
    }

    /**
     * 普通分享
     */
    private void getShareUrl(ShopModel shopModel) {
        // Sharing needs a positive goods common id. For example, id 42 gives the H5 base followed
        // by "shop-goods?goodsCommonid=42". A null model or id 0 only shows a toast and opens no
        // popup.
        if (shopModel != null && shopModel.getGoodsCommonid() > 0) {
            shareUrl = AIJKMallconfig.getInstance().getH5ServerUrl(mContext) + "shop-goods?goodsCommonid=" + shopModel.getGoodsCommonid();
            showSharePop(shopModel, shareUrl);
        } else {
            getActivity().showToast("暂不支持分享");
        }
    }

    private void showSharePop(final ShopModel shopModel, final String shareUrl) {
        if (shopModel != null) {
            final View contentView = LayoutInflater.from(mContext).inflate(R.layout.mall_activity_produc_details_qrcode_pop, null);
            final NetImageView imageView = (NetImageView) contentView.findViewById(R.id.im_barcode);
            final ImageView close = (ImageView) contentView.findViewById(R.id.close);
            final RelativeLayout bottomBar = (RelativeLayout) contentView.findViewById(R.id.bottomBar);
            // Full-screen popup. With focus and outside touches turned off, closing is handled by
            // the content view's own click listener and by BACK_PRESSED.
            pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pop.setFocusable(false);
            pop.setOutsideTouchable(false);
            pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            pop.setAnimationStyle(R.style.popAnim);
            // Every dismiss fades mallMask out, pairing with the fade-in started when the popup
            // opens.
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AnimUtil.hide(getModel().mallMask).start();
                }
            });
            // The QR share entry is hidden unless the app runs as the service platform.
            if (!AppConfig.getInstance().isServicePlat()) {
                contentView.findViewById(R.id.webview_share_qrcode).setVisibility(View.GONE);
            }
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!QRshowing) {
                        pop.dismiss();
                    }
                }
            });
            // Collapses the QR panel like onBackPressed, but clears the flag at once and again
            // when the animation ends.
            getActivity().addClickEffect(close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // The WeChat key is read once when the popup is built. If it is empty, both share
            // buttons show a failure toast and leave the popup open.
            final String wxkey = AIJKMallconfig.getInstance().getWXKey(mContext);
            getActivity().addClickEffect(contentView.findViewById(R.id.webview_share_to_wx_circle)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(wxkey)) {
                        getActivity().showToast("分享失败");
                    } else {
                        String myshareUrl = shareUrl;
                        // Every "||" becomes "&" before sharing. For example, "x?a=1||b=2" becomes
                        // "x?a=1&b=2".
                        if (myshareUrl.contains("||")) {
                            myshareUrl = myshareUrl.replace("||", "&");
                        }
                        Bitmap icon = null;
                        // The thumbnail comes from the hidden shareIcon image that initUI loads,
                        // and the cast assumes its drawable is a BitmapDrawable. The copy hands
                        // WXBind a separate mutable ARGB_8888 bitmap, and icon stays null if no
                        // bitmap is present.
                        Bitmap tem = ((BitmapDrawable) getModel().shareIcon.getDrawable()).getBitmap();
                        if (tem != null) {
                            icon = tem.copy(Bitmap.Config.ARGB_8888, true);
                        }
                        // The two share buttons differ only in this boolean: true here, false for
                        // the friend button. The goods name becomes the share title.
                        WXBind.getInstance().init(mContext, wxkey).shareUrl(icon,
                                R.drawable.mall_ic_launcher, shopModel.getGoodsName(), "我在健康商城发现好货，赶快来看看吧~", true, mContext, myshareUrl);
                        pop.dismiss();
                    }
                }
            });
            getActivity().addClickEffect(contentView.findViewById(R.id.webview_share_to_wx_friend)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(wxkey)) {
                        getActivity().showToast("分享失败");
                    } else {
                        String myshareUrl = shareUrl;
                        if (myshareUrl.contains("||")) {
                            myshareUrl = myshareUrl.replace("||", "&");
                        }
                        Bitmap icon = null;
                        Bitmap tem = ((BitmapDrawable) getModel().shareIcon.getDrawable()).getBitmap();
                        if (tem != null) {
                            icon = tem.copy(Bitmap.Config.ARGB_8888, true);
                        }
                        WXBind.getInstance().init(mContext, wxkey).shareUrl(icon, R.drawable.mall_ic_launcher, shopModel.getGoodsName(), "我在健康商城发现好货，赶快来看看吧~", false, mContext, myshareUrl);
                        pop.dismiss();
                    }
                }
            });
            // The mask must be visible before its 350 ms fade-in starts. The popup appears 10 ms
            // after the animation starts, centered over the activity's R.id.layout view.
            getModel().mallMask.setVisibility(View.VISIBLE);
            AnimUtil.show(getModel().mallMask, 350, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    getModel().mallMask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pop.showAtLocation((View) getActivity().$(R.id.layout), Gravity.CENTER, 0, 0);
                        }
                    }, 10);
                }
            }).start();
        }
    }

    /**
     * 初始化数据
     *
     * @param mR
     */
    private void initData(final IWorkResult mR) {
        // Requests the detail for the id in intent extra "Key1", or 0 if it is absent. A non-null
        // result is stored in the binding, drawn by initUI and posted to the caller under -100. A
        // failure or a null result replaces the screen with the empty view and the message.
        getActivity().showLoadView();
        new HttpMall(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                getActivity().showEmptyView(msg);
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                ShopModel bean = (ShopModel) mResult.getResultData();
                if (bean != null) {
                    getActivity().hideLoadView();
                    getModel().setShop(bean);
                    initUI(bean);
                    mR.OnPostResult(-100, bean);
                } else {
                    getActivity().showEmptyView(msg);
                }
            }
        }).HttpMallDetialV2(getActivity().getIntent().getLongExtra("Key1", 0), 1);
    }

    /**
     * 加载自定义属性
     *
     * @param mR
     */
    private void loadCustomProperties(final IWorkResult mR) {
        // Uses the same "Key1" id as initData. A failure toasts the message. A success renders the
        // list and posts it under INIT_CUSTOM_PROPERTIES even when it is null or empty.
        long goodsCommonId = getActivity().getIntent().getLongExtra("Key1", 0);
        getActivity().showLoadView();
        new HttpMall(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                getActivity().showToast(msg);
                getActivity().hideLoadView();
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                getActivity().hideLoadView();
                List<GoodsCustomProperties> list = (List<GoodsCustomProperties>) mResult.getResultList();
                initCustomProperties(list);
                mR.OnPostResult(INIT_CUSTOM_PROPERTIES, list);
            }
        }).HttpMallCustomProperties(goodsCommonId);
    }

    private void initCustomProperties(List<GoodsCustomProperties> list) {
        // Returning before removeAllViews means a null or empty result leaves any rows already
        // shown in place.
        if (list == null || list.size() < 1) {
            return;
        }
        LinearLayout layout1 = getModel().layoutCustomItems;
        layout1.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        for (GoodsCustomProperties bean : list) {
            View view = layoutInflater.inflate(R.layout.layout_custom_item, null);
            TextView txtView = (TextView) view.findViewById(R.id.item_title);
            // Each row shows the attribute name with a trailing colon, for example attrName
            // "Color" gives "Color:", next to its value.
            txtView.setText(bean.attrName + ":");
            TextView txtView1 = (TextView) view.findViewById(R.id.item_value);
            txtView1.setText(bean.attrSonValue);
            layout1.addView(view);
        }
    }

    private void initUI(ShopModel bean) {
        final AdvertLayout mAd = getModel().advertLayout;
        mAd.setFlagPoint(AdvertLayout.FlagPoint.CENTER);
        mAd.setFlagShowWithData();
        mAd.setDefImgResId(R.drawable.mall_pic_big);
        mAd.setAdvertData(bean.getGoodsImageList(), "goodsImage");
        // With two or more images, every page stays loaded, the pager scrolls to page 1 after one
        // second, and looping starts. With one image or none there is no auto-rotation.
        if (bean.getGoodsImageList() != null && bean.getGoodsImageList().size() > 1) {//设置广告
            mAd.getViewPager().setOffscreenPageLimit(bean.getGoodsImageList().size());
            mAd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAd.getViewPager().setCurrentItem(1, true);
                }
            }, 1000);
            mAd.setLoop(true);
            mAd.start();
        }
        WebView mWebview = getModel().webview;
        mWebview.getSettings().setJavaScriptEnabled(true);
        NetImageView share_icon = getModel().shareIcon;
        share_icon.load(bean.getGoodsImage());//分享的图标
        // Each "<img" gains an inline style that caps its width at the WebView's width. For
        // example, "<img src=a>" becomes "<img style='max-width:100%;height:auto;' src=a>".
        // getMobileBody must not be null.
        String ajust = bean.getMobileBody().replaceAll("<img", "<img style='max-width:100%;height:auto;'");
        String head = "<body width=\"100%\">" + ajust + "</body>";
        mWebview.loadDataWithBaseURL(null, head, "text/html", "UTF-8", null);
        ImageView tvCollect = getModel().ivCollect;
        // inTake 1 shows the filled collection icon, and any other value shows the outline icon.
        if (bean.inTake == 1) {
            tvCollect.setImageResource(R.drawable.mall_ic_fav_org);
        } else {
            tvCollect.setImageResource(R.drawable.mall_ic_fav);
        }
    }

    /**
     * All content setup and show() sit inside the window null check, so if the dialog has no
     * window it is never shown.
     */
    private void showBuyDialog(final ShopModel bean, final IWorkResult iWorkResult, final int type) {
        final Dialog buyDialog = new Dialog(getActivity(), R.style.DialogStyle);
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.mall_activity_produc_details_dialog, null);
        buyDialog.setContentView(view);
        Window mWindow = buyDialog.getWindow();
        if (mWindow != null) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = getActivity().getScreenWidth(getActivity());
            mWindow.setGravity(Gravity.BOTTOM);
            mWindow.setWindowAnimations(R.style.dialogAnim);
            mWindow.setAttributes(lp);
            final TextView shop_name = (TextView) view.findViewById(R.id.shop_name);
            shop_name.setText(bean.getGoodsName());
            final TextView shop_price = (TextView) view.findViewById(R.id.shop_price);
            shop_price.setText(bean.getGoodsPrice());
            final TextView shop_count = (TextView) view.findViewById(R.id.shop_count);
            shop_count.setText("剩余库存:" + bean.getGoodsStorage2());
            // The goods price set above is replaced by the price range, which stays until a spec
            // is checked and comes back when that spec is unchecked.
            shop_price.setText(bean.getPriceRange());
            TextView buyNow = (TextView) ViewHolder.get(view, R.id.buyNow);
            if (type == 1) {
                buyNow.setText("加入购物车");
                buyNow.setBackgroundResource(R.drawable.mall_shape_orange_btn2);
            }
            final TextView amountView = (TextView) view.findViewById(R.id.amount);
            amount = 1;
            // Clearing the spec on dismiss makes each new dialog start with nothing selected.
            // amount is reset separately when the dialog opens.
            buyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    specSelected = null;
                }
            });
            getActivity().addClickEffect(view.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyDialog.dismiss();
                }
            });
            final ImageView minus = (ImageView) view.findViewById(R.id.minus);
            final ImageView add = (ImageView) view.findViewById(R.id.add);
            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity never drops below 1. Reaching 1 deselects minus, and any
                    // decrease re-enables add.
                    if (amount != 1) {
                        amount--;
                        amountView.setText("" + amount);
                        if (amount == 1) {
                            v.setSelected(false);
                        }
                        add.setSelected(true);
                    }
                }
            });
            add.setSelected(true);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // add requires a spec with positive storage and stops at that storage. For
                    // example, with storage 3 the taps go 1→2→3, and add is deselected at 3.
                    if (specSelected == null) {
                        getActivity().showToast("请选择规格");
                    } else if (specSelected.getGoodsStorage() <= 0) {
                        getActivity().showToast("商品库存不足");
                    } else if (amount != specSelected.getGoodsStorage()) {
                        amount++;
                        amountView.setText("" + amount);
                        minus.setSelected(true);
                        v.setSelected(amount != specSelected.getGoodsStorage());
                    }
                }
            });
            buyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (specSelected == null) {
                        getActivity().showToast("请选择规格");
                    } else if (specSelected.getGoodsStorage() <= 0) {
                        getActivity().showToast("商品库存不足");
                    } else if (type == 0 && iWorkResult != null) {//立即购买 type 0是购买,1是加购物车
                        buyDialog.dismiss();
                        iWorkResult.OnPostResult(SHOW_BUY_DIALOG, amount, specSelected);
                    } else {//加购物车
                        getActivity().showProgressDialog("");
                        // The cart request carries a single item: common id, chosen spec goodsId
                        // and quantity.
                        ShopModel parm = new ShopModel();
                        List<ShopModel> models = new ArrayList<ShopModel>();
                        parm.setGoodsCommonid(bean.getGoodsCommonid());
                        parm.buyNum = amount;
                        parm.goodsId = specSelected.goodsId;
                        models.add(parm);
                        new HttpMall(mContext, new OnRequestCallback() {
                            @Override
                            public void onFailure(Call call, int tag, String msg) {
                                getActivity().dismissProgressDialog();
                                getActivity().showToast("加入购物车失败~");
                            }

                            @Override
                            public void onSucsess(Call call, int tag, int code, String msg, NetResult mR) {
                                getActivity().dismissProgressDialog();
                                // Notifies local receivers of "action_car_refresh". amount still
                                // holds the quantity when shopcarAnim reads it, because dismiss
                                // clears only specSelected.
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("action_car_refresh"));
                                buyDialog.dismiss();
                                shopcarAnim();
                            }
                        }).HttpAddToShopingCar(models);
                    }
                }
            });
            FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.tags);
            // Clears the views and tags left by a previous dialog before adding one tag per spec
            // in bean.goodsList, which must not be null.
            flowLayout.removeAllViews();
            tagViews.clear();
            for (ShopSpecificationModel specModel : bean.goodsList) {
                TagView tag = new TagView(mContext);
                tag.setTextColor(ContextCompat.getColor(mContext, R.color.mall_black));
                tag.setBackgroundResource(R.drawable.mall_shape_gray_yellow_btn);
                tag.setText(specModel.goodsSpecName);
                int margin5 = ViewUtil.dip2px(mContext, 5);
                flowLayout.addView(tag);
                tag.setTag(specModel);
                tagViews.add(tag);
                ((ViewGroup.MarginLayoutParams) tag.getLayoutParams()).setMargins(margin5, margin5, margin5, margin5);
                tag.setOnCheckedChangeListener(new TagView.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(TagView view, boolean isChecked) {
                        // Any check or uncheck resets the quantity to 1, so a quantity picked for
                        // one spec never carries over to another.
                        amount = 1;
                        amountView.setText("" + amount);
                        if (isChecked) {
                            specSelected = (ShopSpecificationModel) view.getTag();
                            shop_price.setText(specSelected.getGoodsPrice());
                            shop_count.setText("剩余库存:" + specSelected.getGoodsStorage());
                            view.setTextColor(ContextCompat.getColor(mContext, R.color.mall_white));
                            for (TagView tag : tagViews) {
                                ShopSpecificationModel model = (ShopSpecificationModel) tag.getTag();
                                // Unchecks every other checked tag, so at most one tag is checked.
                                // Each uncheck re-enters this listener with isChecked false, and
                                // that branch leaves specSelected alone because the goodsId
                                // differs.
                                if (view != tag && (specSelected.goodsId != model.goodsId) && tag.isChecked()) {//其他view
                                    view.setTextColor(ContextCompat.getColor(mContext, R.color.mall_black));
                                    tag.setChecked(false);
                                }
                            }
                        } else {//取消选中，
                            ShopSpecificationModel model = (ShopSpecificationModel) view.getTag();
                            // Only unchecking the currently selected spec clears it and restores
                            // the price range and the overall stock.
                            if (specSelected != null && specSelected.goodsId == model.goodsId) {
                                view.setTextColor(ContextCompat.getColor(mContext, R.color.mall_black));
                                specSelected = null;
                                shop_price.setText(bean.getPriceRange());
                                shop_count.setText("剩余库存:" + bean.getGoodsStorage2());
                            }
                        }
                        // Final recolor: only the tag just changed can be white, and every other
                        // tag turns black.
                        view.setTextColor(ContextCompat.getColor(mContext, isChecked ? R.color.mall_white : R.color.mall_black));
                        for (TagView tagView : tagViews) {
                            if (tagView != view) {
                                tagView.setTextColor(ContextCompat.getColor(mContext, R.color.mall_black));
                            }
                        }
                    }
                });
            }
            int size = bean.goodsList.size();
            // With exactly one spec, it is checked automatically, which fires the listener and
            // fills specSelected, price and stock.
            if (size == 1) {
                tagViews.get(0).setChecked(true);
            }
            buyDialog.show();
        }
    }

    /**
     * A 20 dp circle showing amount flies from the horizontal center of bottomBar to the shopCar
     * position offset by 20 dp on each axis, starting after 50 ms.
     */
    private void shopcarAnim() {
        int width = ViewUtil.dip2px(mContext, 20);
        TextView target = new TextView(mContext);
        target.setText("" + amount);
        target.setGravity(Gravity.CENTER);
        target.setTextColor(Color.WHITE);
        target.setBackgroundResource(R.drawable.mall_circle_theme_bg);
        target.setLayoutParams(new ViewGroup.LayoutParams(width, width));
        int[] start = new int[2];
        int[] end = new int[2];
        getModel().bottomBar.getLocationInWindow(start);
        start[0] = start[0] + getModel().bottomBar.getWidth() / 2;
        getModel().shopCar.getLocationInWindow(end);
        end[0] += width;
        end[1] += width;
        new FlyAnim(getActivity()).setAnimView(target).setStartLocation(start).setEndLocation(end).setAnimationListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the flight ends, shopCar pulses: scaleX 1→1.1→1, then scaleY the same. Each
                // takes 250 ms because the set's duration applies to both, so the pulse lasts 500
                // ms in total.
                ObjectAnimator obj = ObjectAnimator.ofFloat(getModel().shopCar, "scaleX", 1f, 1.1f, 1f);
                ObjectAnimator obj1 = ObjectAnimator.ofFloat(getModel().shopCar, "scaleY", 1f, 1.1f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(250);
                animatorSet.playSequentially(obj, obj1);
                animatorSet.start();
            }
        }).startDelay(50);
    }
}
