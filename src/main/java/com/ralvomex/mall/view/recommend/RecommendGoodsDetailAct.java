/*
 * Shows a sheet for picking one spec of a product, read from the serializable extra Key1, with the
 * seller uid from Key2. The user picks one spec tag, sets a quantity within that spec's stock, and
 * sees the total price. The listeners share state through amount, specSelected and tagViews.
 * Changing a tag resets amount to 1 and unchecks the other tags. Adding to the cart requires
 * login, a chosen spec and non-zero stock; a successful request then plays a fly-to-cart
 * animation, which sets RESULT_OK and finishes.
 */
package com.ralvomex.mall.view.recommend;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.model.ShopSpecificationModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.ApiUtils;
import com.ralvomex.xlibs.utils.FlyAnim;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.md.MaterialBackgroundDetector;
import com.ralvomex.xlibs.widget.tag.FlowLayout;
import com.ralvomex.xlibs.widget.tag.TagView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecommendGoodsDetailAct extends MallBaseActivity{


    /**
     * All spec tags, walked to uncheck the others and reset text colours so only one spec looks
     * selected.
     */
    private List<TagView> tagViews=new ArrayList<>();
    private long openUid;

    public static final String ACTION_LOGIN_RECMMEDNX="action_mall_login_recmmendx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_act_recmmend_goods_detail);
        // Must not be null, because initUI reads its name, prices, storage and goodsList right
        // away.
        bean = (ShopModel)getIntent().getSerializableExtra("Key1");
        openUid = getIntent().getLongExtra("Key2",0);
        initUI();
    }

    @Override
    protected void initStatusBarColor() {
        ApiUtils.setStatusBarColorData(this,0);
    }

    private ShopModel bean;
    /**
     * Quantity, kept between 1 and the selected spec's storage by the minus and plus handlers, and
     * reset to 1 on every tag change.
     */
    private int amount;
    /**
     * Null while no spec is chosen; setTotalPrice then shows ￥0.00 and the cart button only shows
     * a toast.
     */
    private ShopSpecificationModel specSelected;

    private void initUI() {

        // Any touch on the outer view closes the sheet; returning false leaves the event
        // unconsumed.
        $(R.id.mainView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return false;
            }
        });
        final TextView shop_name = $(R.id.shop_name);
        shop_name.setText(bean.getGoodsName());
        final TextView shop_price = $(R.id.shop_price);
        shop_price.setText(bean.getGoodsPrice());
        final TextView shop_count = $(R.id.shop_count);
        final TextView total_price = $(R.id.total_price);
        // Shows product-level storage until a spec is picked; the tag listener swaps in the spec's
        // storage.
        shop_count.setText("剩余库存:"+bean.getGoodsStorage());
        // Replaces the single price set above with the price range.
        shop_price.setText(bean.getPriceRange());
        final TextView amountView = $(R.id.amount);
        amount = 1;
        addClickEffect($(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final ImageView minus= $(R.id.goodNumReduce);
        final ImageView add = $(R.id.goodNumAdd);
        // Both buttons start disabled; choosing a tag enables plus when amount is below that
        // spec's storage.
        minus.setEnabled(false);
        add.setEnabled(false);
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 is the floor. For example, with storage 5 and amount 3, a tap gives 2 and plus
                // is enabled again because 2 < 5.
                if(amount!=1) {
                    amount--;
                    amountView.setText(amount+"");
                    if (amount == 1) {
                        minus.setEnabled(false);
                    }
                    add.setEnabled(!(amount>=specSelected.getGoodsStorage()));
                    setTotalPrice(total_price);
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: no spec, zero stock, already at stock (nothing happens),
                // then increment. The enabled state is computed before the increment: with storage
                // 3 and amount 2, the button stays enabled and amount becomes 3.
                if (specSelected==null){
                    showToast("请选择规格");
                }else if(specSelected.getGoodsStorage()==0){
                    showToast("商品暂无库存!");
                }else if(amount==specSelected.getGoodsStorage()){

                }else{
                    add.setEnabled(amount < specSelected.getGoodsStorage());
                    minus.setEnabled(true);
                    amount++;
                    amountView.setText(amount+"");
                    setTotalPrice(total_price);
                }
            }
        });
        $(R.id.tv_add_to_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                	// After a successful login the button is clicked again through the animation
                	// callback, so the same checks and request run again.
                	if (!AIJKMallconfig.isLogin(mContext)) {
                    AIJKMallconfig.loginMall(mContext, new AIJKMallconfig.OnRequestCallbackX() {
                        @Override
                        public void onSucsessX() {
                            ((MaterialBackgroundDetector.Callback)$(R.id.tv_add_to_car)).performClickAfterAnimation();
                        }

                        @Override
                        public void onFailureX(String msg) {
                        }
                    });
                } else {
                    if (specSelected == null) {
                        showToast("请选择规格");
                    } else if (specSelected.getGoodsStorage() == 0) {
                        showToast("商品暂无库存!");
                    } else {
                            showProgressDialog("");
                            // The request holds one ShopModel: the common id, quantity, the chosen
                            // spec's goodsId and the seller uid.
                            ShopModel parm = new ShopModel();
                            List<ShopModel> models = new ArrayList<>();
                            parm.setGoodsCommonid(bean.getGoodsCommonid());
                            parm.buyNum = amount;
                            parm.goodsId = specSelected.goodsId;
                            parm.sellerUid = openUid;
                            models.add(parm);
                            new HttpMall(mContext, new OnRequestCallback() {
                                @Override
                                public void onFailure(Call call, int tag, String msg) {
                                    dismissProgressDialog();
                                    showToast("加入购物车失败~");
                                }

                                @Override
                                public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                                    dismissProgressDialog();
                                    // The animation only plays on success; a failure shows a toast
                                    // and the sheet stays open.
                                    shopcarAnim();
                                }
                            }).HttpAddToShopingCar(models);
                        }
                    }
                }
        });
        FlowLayout flowLayout = $(R.id.tags);
        // One tag per spec; the spec model is stored as the view's tag so listeners can recover it
        // from the view.
        for (final ShopSpecificationModel specModel : bean.goodsList) {
            TagView tag = new TagView(mContext);
            tag.setTextColor(ContextCompat.getColor(mContext, R.color.mall_black));
            tag.setBackgroundResource(R.drawable.mall_shop_spec_select_btn);
            tag.setText(specModel.goodsSpecName);
            int margin5 = ViewUtil.dip2px(mContext, 5);
            flowLayout.addView(tag);
            tag.setTag(specModel);
            tagViews.add(tag);

            // The margins are set after addView, so they change the layout params the tag has once
            // it is attached to the FlowLayout.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) tag.getLayoutParams();
            mlp.setMargins(margin5, margin5, margin5, margin5);

            tag.setOnCheckedChangeListener(new TagView.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(TagView view, boolean isChecked) {
                    // Every check change, on or off, resets the quantity to 1 before the selection
                    // is updated.
                    amount = 1;
                    amountView.setText(amount+"");
                    if (isChecked) {
                        specSelected = (ShopSpecificationModel)view.getTag();
                        shop_count.setText("剩余库存:"+specSelected.getGoodsStorage());
                        view.setTextColor(ContextCompat.getColor(mContext, R.color.mall_shop_seleted));
                        // Unchecks every other checked tag whose goodsId differs, so only one
                        // selection remains.
                        for (TagView tag : tagViews) {
                           final ShopSpecificationModel model1 = (ShopSpecificationModel)tag.getTag();
                            if (view != tag && specSelected.goodsId != model1.goodsId) {
                                    if (tag.isChecked()) {
                                        view.setTextColor(ContextCompat.getColor(mContext, R.color.mall_black));
                                        tag.setChecked(false);
                                    }
                            }
                        }
                        if(specSelected.getGoodsStorage()==0){
                            showToast("商品暂无库存!");
                        }
                        add.setEnabled(amount < specSelected.getGoodsStorage());
                    } else {
                        ShopSpecificationModel model = (ShopSpecificationModel)view.getTag();
                        // An uncheck clears the selection only when it is the selected spec;
                        // unchecks caused by selecting another tag leave specSelected alone.
                        if (specSelected != null && specSelected.goodsId == model.goodsId) {
                            view.setTextColor(ContextCompat.getColor(mContext, R.color.mall_black));
                            specSelected = null;
                            shop_count.setText("剩余库存:"+bean.getGoodsStorage());
                        }
                    }
                    setTotalPrice(total_price);
                    // Final colour pass: this tag is coloured by its state and every other tag is
                    // set to black.
                    view.setTextColor(ContextCompat.getColor(mContext, isChecked ? R.color.mall_shop_seleted : R.color.mall_black));
                    for (TagView tagView : tagViews) {
                        if (tagView != view) tagView.setTextColor(ContextCompat.getColor(mContext, R.color.mall_black));
                    }
                }
            });
        }
    }

    /**
     * No selection, or a total of zero or less, shows ￥0.00; otherwise the total is shown with two
     * decimals, so 12.5 shows as ￥12.50.
     */
    private void setTotalPrice(TextView total_price) {
        double totol_price=0;
        if (specSelected!=null){
            ShopModel shop = new ShopModel();
            totol_price = shop.x(Double.valueOf(specSelected.goodsPrice), amount);
        }
        total_price.setText(totol_price<=0 ? "￥0.00" :"￥"+ String.format("%.2f",totol_price));
    }

    /**
     * A 20dp circle showing the amount flies from the horizontal centre of the add button toward
     * the lower right, ending at screen width − 75dp and screen height − 48dp.
     */
    private void shopcarAnim() {
        int width = ViewUtil.dip2px(mContext, 10);
        final TextView target = new TextView(mContext);
        target.setText(amount + "");
        target.setGravity(Gravity.CENTER);
        target.setTextColor(Color.WHITE);
        target.setBackgroundResource(R.drawable.mall_circle_theme_bg);
        target.setLayoutParams(new ViewGroup.LayoutParams(
                width * 2,
                width * 2));
        int[] start = new int[2];
        int[] end = new int[2];
        $(R.id.tv_add_to_car).getLocationInWindow(start);
        start[0] += $(R.id.tv_add_to_car).getWidth()/2;
        end[0] = ViewUtil.getScreenWidth(mContext) - (int) (width * 7.5);
        end[1] = ViewUtil.getScreenHeight(mContext) - (int) (width * 4.8);
        new FlyAnim(this)
                .setAnimView(target)
                .setStartLocation(start)
                .setmInterpolator(new OvershootInterpolator(0.1f))
                .setDuration(500L)
                .setEndLocation(end)
                .setAnimationListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // RESULT_OK lets the caller refresh the cart count after the sheet closes.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }).startDelay(50L);
    }


    @Override
    public void finish() {
        super.finish();
        // Turns off the exit transition for every close path: touch outside, the close button and
        // the end of the animation.
        overridePendingTransition(0,0);
    }
}
