/*
 * A mall home screen fragment with a banner carousel, a grid of goods categories, one card per
 * home section with its own goods list, and a cart-count badge. initUI wires the views once the
 * activity exists. startFirstLoad and pull-to-refresh both call initData, which sends the
 * home-index request through one shared HttpMall; onSucsess and onFailure are the callbacks for
 * every request and branch on the request tag. A successful home load fills the banner and
 * category grid and has initTags rebuild the section cards; it also sets hasFirstLoad, which later
 * decides whether failures show an empty view and whether visibility changes start or stop the
 * banner. The lifecycle and visibility callbacks stop and restart banner looping, and each resume
 * re-requests the cart count.
 */
package com.ralvomex.mall.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallHomeShopTagsBinding;
import com.ralvomex.mall.model.BakImgModel;
import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.mall.model.HomeIndexModel;
import com.ralvomex.mall.model.HomeIndexShopModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.adapter.HomeDiscountAdapter;
import com.ralvomex.mall.view.adapter.HomeFindAdapter;
import com.ralvomex.mall.view.adapter.HomeLikesAdapter;
import com.ralvomex.mall.view.adapter.HomeNewGoodsAdapter;
import com.ralvomex.mall.view.adapter.HomeRankAdapter;
import com.ralvomex.mall.view.adapter.HomeTagsAdapter;
import com.ralvomex.mall.view.adapter.MallAdapter;
import com.ralvomex.xlibs.core.MallBaseFragment;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.GallerySnapHelper;
import com.ralvomex.xlibs.core.recycler.OnListItemPartClickListener;
import com.ralvomex.xlibs.core.recycler.RecyclerSpaceDivider;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.ApiUtils;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.AdvertLayout;
import com.ralvomex.xlibs.widget.MallNestedScrollView;
import com.ralvomex.xlibs.widget.badge.BadgeView;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class FragmentMallMainV4 extends MallBaseFragment implements View.OnClickListener, OnRequestCallback {
	private int[] res = new int[] {R.drawable.mall_sc_mrbq_icon ,
			R.drawable.mall_sc_qzmy_top ,
			R.drawable.mall_sc_yybj_tp ,
			R.drawable.mall_sc_smdq_tp ,
			R.drawable.mall_sc_mzgh_tp ,
			R.drawable.mall_sc_jjbh_tp ,
			R.drawable.mall_sc_ydjs_tp ,
			R.drawable.mall_sc_cryp_top};
	/**
	 * Replaced by the category list of each successful home-index response, then copied into
	 * home_tags_adapter.
	 */
	List<CategoryModel> tagVos = new ArrayList<>();
	/**
	 * Marks the fragment as a ViewPager page, so onResume takes banner visibility from
	 * getUserVisibleHint() instead of !isHidden().
	 */
	public void setFitViewpager() {
		inViewPager = true;
	}
	/**
	 * Cart badge; it stays hidden while the count is zero or the user is logged out.
	 */
	private BadgeView countView;
	/**
	 * Created lazily by initData, so getCartNum sends nothing until the first home request has
	 * been made.
	 */
	private HttpMall mHttpMall;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The root is inflated without attaching and kept in the inherited mainView field.
		mainView = inflater.inflate(R.layout.mall_fragment_main4, container, false);
		return mainView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
	}
	private void initData() {
		// One HttpMall is reused across the first load, pull-to-refresh and empty-view retries.
		if (mHttpMall == null) {
			mHttpMall = new HttpMall(mContext, this);
		}
		mHttpMall.HttpMallHome();
	}
	@Override
	public void onFailure(Call call, int tag, String msg) {
		showToast(msg);
		// The spinner is hidden 500 ms later on both the failure and success paths.
		refresh_layout.postDelayed(new Runnable() {
			@Override public void run() {
				refresh_layout.setRefreshing(false);
			}
		}, 500);
		// The fallback banner and an empty view with retry appear only before the first successful
		// home load; afterwards the existing content stays and only the toast is shown. A failed
		// cart-count request before that point also reaches this branch.
		if (!hasFirstLoad) {
			mAd.setAdvertData(Collections.singletonList(R.drawable.mall_banner));
			showEmptyView("请求失败", R.drawable.mall_error, false, new Handler.Callback() {
				@Override public boolean handleMessage(Message msg) {
					initData();
					return false;
				}
			});
		}
	}
	@Override
	public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
		// Set only when the home index succeeds, so a later failure no longer shows the empty
		// view.
		if (tag == HttpMall.HttpMallHome) {
			hasFirstLoad = true;
		}
		switch (tag) {
			case HttpMall.HttpMallHome:
				HomeIndexModel model = (HomeIndexModel) mResult.getResultData();
				// The category header stays hidden unless the response carries categories.
				GONE($(R.id.mall_home_tips));

				if (model != null) {

					List<BakImgModel> list = model.getBanners();
					if (Utils.isEmpty(list)) {
						mAd.setAdvertData(Collections.singletonList(R.drawable.mall_banner));
					} else {
						mAd.setAdvertData(list,"imgUrl");
					}



					// Looping applies only with two or more banners, e.g. 3 banners keep all 3
					// pages alive, jump to page 1 after one second and start auto-scrolling; a
					// single banner is never started.
					if (list != null && list.size() > 1) {
						vp.setOffscreenPageLimit(list.size());
						vp.postDelayed(new Runnable() {
							@Override
							public void run() {
								vp.setCurrentItem(1, true);
							}
						}, 1000);
						mAd.setLoop(true);
						mAd.start();

					}
					tagVos = model.getGoodsClass();
					if (!Utils.isEmpty(tagVos)) {
						VISIBLE($(R.id.mall_home_tips));
						home_tags_adapter.clear();
						home_tags_adapter.addItems(tagVos);
					} else {
						GONE($(R.id.mall_home_tips));
					}

					// initTags decides between the content and the empty view, so the loading view
					// ends there.
					initTags(model);

				} else {
					mAd.setAdvertData(Collections.singletonList(R.drawable.mall_banner));
					showEmptyView("暂无商品");
				}

				break;
			case HttpMall.HttpGetShopingCarCount:
				// A null count is treated as 0, which hides the badge; for example a count of 3
				// shows the text "3".
				int total = 0;
				if (mResult.getResultData() != null) {
					total = (int) mResult.getResultData();
				}
				if (total == 0) {
					GONE(countView);
				} else {
					VISIBLE(countView);
					countView.setText(total + "");
				}
				break;
		}
		// Reached after every tag, including unknown ones, so the refresh spinner always stops.
		refresh_layout.postDelayed(new Runnable() {
			@Override public void run() {
				refresh_layout.setRefreshing(false);
			}
		}, 500);
	}

	/**
	 * Holds one card per home section that has goods; rebuilt on every home response.
	 */
	private LinearLayout tags_parent;

	/**
	 * Each section is inflated and bound, but only sections with goods are added to tags_parent.
	 * isEmpty turns false on the first such section, so if every section, e.g. all three of three,
	 * has no goods, the empty view is shown instead of hiding the loader.
	 */
	private void initTags(HomeIndexModel model) {
		List<HomeIndexShopModel> shopModels = model.getTags();
		boolean isEmpty = true;
		// Clearing first keeps a refresh from stacking duplicate cards.
		tags_parent.removeAllViews();
		if (!Utils.isEmpty(shopModels)) {
			BaseAdapter adapter;
			MallHomeShopTagsBinding itemBinding;
			RelativeLayout layout;
			for (HomeIndexShopModel tagShopsModel : shopModels) {
				itemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),R.layout.mall_home_shop_tags,tags_parent,false);
				layout = (RelativeLayout) itemBinding.getRoot();
				ViewUtil.setDrawableToText(mContext,tagShopsModel.getIcon(),itemBinding.homeTagName);

				itemBinding.homeTagBg.setImageResource(tagShopsModel.getResBg());

				itemBinding.setTag(tagShopsModel);

				adapter = initTagsRecyclerview(itemBinding.homeTagGoodsList,tagShopsModel.getTagCode());
				if (!Utils.isEmpty(tagShopsModel.getGoods())) {
					isEmpty = false;
					adapter.clear();
					adapter.addItems(tagShopsModel.getGoods());
					// The "more" button carries its section model as the view tag; onClick reads
					// it back.
					itemBinding.homeTagMore.setTag(tagShopsModel);
					itemBinding.homeTagMore.setOnClickListener(this);
					tags_parent.addView(layout);
				}

			}

			if (isEmpty) {
				showEmptyView("暂无商品");
			} else {
				hideLoadView();
			}
		} else {
			showEmptyView("暂无商品");
		}




	}

	private RecyclerView home_tags_list;
	private HomeTagsAdapter home_tags_adapter;
	private int pading10;

	/**
	 * Picks a layout manager and adapter by section code: todayBest and findBest use a 4-column
	 * grid, newGoods a horizontal list with gallery snapping, hot a 2-column staggered grid,
	 * guessEnjoy a 2-column grid with spacing, and any other code falls back to the findBest
	 * setup. A null tagCode throws NullPointerException in the String switch. Every adapter shares
	 * goodItemClick.
	 */
	private BaseAdapter initTagsRecyclerview(RecyclerView recyclerView,String tagCode) {
		recyclerView.setNestedScrollingEnabled(false);
		BaseAdapter adapter;
		switch (tagCode) {
			case "todayBest":
				initTagsGridRecyclerView(recyclerView, 4, 0);
				adapter = new HomeDiscountAdapter(mContext).setItemClick(goodItemClick);
				recyclerView.setAdapter(adapter);
				break;
			case "newGoods":
				LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				recyclerView.setLayoutManager(layoutManager);
				adapter = new HomeNewGoodsAdapter(mContext).setItemClick(goodItemClick);
				recyclerView.setAdapter(adapter);
				// A new snap helper is attached to each freshly inflated card's list.
				new GallerySnapHelper().attachToRecyclerView(recyclerView);
				break;

			case "findBest":
				initTagsGridRecyclerView(recyclerView, 4, 0);
				adapter = new HomeFindAdapter(mContext).setItemClick(goodItemClick);
				recyclerView.setAdapter(adapter);
				break;
			case "hot":
				recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
				adapter = new HomeRankAdapter(mContext).setItemClick(goodItemClick);
				recyclerView.setAdapter(adapter);

				break;
			case "guessEnjoy":
				initTagsGridRecyclerView(recyclerView, 2, 3);
				adapter = new HomeLikesAdapter(mContext).setItemClick(goodItemClick);
				recyclerView.setAdapter(adapter);
				break;
			default:
				initTagsGridRecyclerView(recyclerView, 4, 0);
				adapter = new HomeFindAdapter(mContext).setItemClick(goodItemClick);
				recyclerView.setAdapter(adapter);
				break;
		}
		return adapter;
	}

	/**
	 * dpDivider only switches the divider on; its spacing is fixed at 3dp converted to pixels,
	 * spread over spance columns.
	 */
	private void initTagsGridRecyclerView(RecyclerView recyclerView, int spance,int dpDivider) {
		recyclerView.setLayoutManager(new GridLayoutManager(mContext, spance));
		if (dpDivider > 0) {
			recyclerView.addItemDecoration(new RecyclerSpaceDivider(ViewUtil.dip2px(mContext,3),spance,true));
		}
		// Nested scrolling stays off so the outer scroll view does all scrolling, with each list
		// laid out at full height inside it.
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
	}

	/**
	 * Assumes each clicked item is a ShopModel; any other object throws ClassCastException.
	 */
	private OnListItemPartClickListener goodItemClick = new OnListItemPartClickListener() {
		@Override public void onListItemPartClick(View view, Object obj, int state) {
			long id = ((ShopModel)obj).getGoodsCommonid();
			AIJKMallconfig.openGoodsDetail(mContext,id);
		}
	};

	protected BaseAdapter<ShopModel> initAdapter() {
		return new MallAdapter(mContext);
	}

	/**
	 * errorIcon is ignored; every empty view here uses the mall error drawable.
	 */
	@Override
	public View showEmptyView(String mErrorToast, int errorIcon) {
		return super.showEmptyView(mErrorToast, R.drawable.mall_error);
	}

	/**
	 * True while the last scroll event was already past the fade distance, letting later events
	 * past it return early.
	 */
	boolean hasReach;
	private int screenWith;
	@Override
	public void onClick(View v) {
		if (isClick(v)) {
			int viewId = v.getId();
			// The section's code and name become a CategoryModel for the category screen.
			if (viewId == R.id.home_tag_more) {
				HomeIndexShopModel shopModel = (HomeIndexShopModel) v.getTag();
				if (shopModel != null) {
					CategoryModel categoryModel = new CategoryModel(shopModel.getTagCode(),shopModel.getTagName());
					AIJKMallconfig.openMallMain(mContext,categoryModel);
				}



			} else if (viewId == R.id.shopingCar) {
				AIJKMallconfig.openMallCar(mContext);
			} else if (viewId == R.id.ll_search) {
				// The anonymous MallIntent supplies the search action from a string resource.
				// Request code 900 is passed both to IntentHelper and to startActivityForResult,
				// whose result goes to the host activity; "mall_search" names the shared element
				// for the transition from the tapped view.
				MallIntent mallIntent = new MallIntent() {
					@Override
					public String createUri(Context mCtx) {
						return mCtx.getResources().getString(R.string.action_mall_search);
					}
				};
				Intent intent = IntentHelper.openClass(mContext, mallIntent, 900, true);
				ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
						getActivity(), v, "mall_search");
				ActivityCompat.startActivityForResult(getActivity(), intent, 900, options.toBundle());
			}
		}
	}



	@Override
	protected void startFirstLoad() {
		// The loading view stays until initTags hides it or an empty view replaces it.
		showLoadView();
		initData();
	}

	@Override
	public void onDestroy() {
		// Banner looping is stopped on both onStop and onDestroy.
		if (mAd != null) {
			mAd.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mAd != null) {
			mAd.stop();
		}
	}

	@Override
	public void onResume() {
		// After the first resume, banner playback follows the current visibility; inViewPager
		// chooses which signal counts.
		if (!isFirstResume) {
			onBannerShowing(inViewPager ? getUserVisibleHint() : !isHidden());
		}
		super.onResume();
		// The cart count is refreshed on every resume, for example after returning from the cart.
		getCartNum();
	}

	private void getCartNum() {
		// Needs both a login and an HttpMall that initData has already created.
		if (AIJKMallconfig.isLogin(mContext) && mHttpMall != null) {
			mHttpMall.HttpGetShopingCarCount();
		} else {
			GONE(countView);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Covers fragments shown and hidden by transactions rather than by a ViewPager.
		onBannerShowing(!hidden);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Can run before initUI, so onBannerShowing null-checks mAd and vp.
		onBannerShowing(isVisibleToUser);
	}

	/**
	 * Does nothing before the first successful home load, and only toggles looping when the pager
	 * has more than one child, matching the multi-banner case in which looping was started.
	 */
	private void onBannerShowing(boolean isShowing) {
		if (hasFirstLoad) {
			if (isShowing) {
				if (mAd != null && vp != null && vp.getChildCount() > 1) {
					mAd.start();
				}
			} else {
				if (mAd != null && vp != null && vp.getChildCount() > 1) {
					mAd.stop();
				}
			}
		}
	}
	/**
	 * The AdvertLayout's own ViewPager, used for paging, the page limit and child counts.
	 */
	ViewPager vp;
	MallNestedScrollView scrollView;

	protected void initUI() {
		pading10 = ViewUtil.dip2px(mContext,10);
		screenWith = ViewUtil.getScreenWidth(mContext);
		tags_parent = (LinearLayout) $(R.id.tags_parent);


		// When ApiUtils.isKitKat() holds, the top bar grows by the status bar height, e.g. a 72 px
		// status bar plus 50dp at density 3 (150 px) gives 222 px.
		if (ApiUtils.isKitKat() ) {
			int dp50 = ViewUtil.getStateBarHeight(mContext);
			$(R.id.ll_top).getLayoutParams().height = dp50 + ViewUtil.dip2px(mContext,50);
		}
		countView = (BadgeView) $(R.id.shopingCar_count);
		GONE(countView);
		// ll_search and shopingCar are the ids onClick handles.
		$(this,R.id.ll_search,R.id.shopingCar);


		refresh_layout = (SwipeRefreshLayout) $(R.id.refresh_layout);
		refresh_layout.setColorSchemeColors(ContextCompat.getColor(mContext,R.color.mall_color_accent));
		// The refresh spinner moves from 50dp to 100dp, keeping it below the top bar.
		int start = ViewUtil.dip2px(mContext, 50);
		int end = start*2;
		refresh_layout.setProgressViewOffset(true, start, end);
		refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() {
				initData();
			}
		});

		home_tags_list = (RecyclerView) $(R.id.home_tags_list);
		home_tags_list.setLayoutManager(new GridLayoutManager(mContext,4));
		home_tags_list.setNestedScrollingEnabled(false);
		home_tags_adapter = new HomeTagsAdapter(mContext);
		// Category taps open the mall screen with the tapped CategoryModel.
		home_tags_adapter.setItemClick(new OnListItemPartClickListener() {
			@Override public void onListItemPartClick(View view, Object obj, int state) {
				CategoryModel tag = (CategoryModel) obj;
				AIJKMallconfig.openMallMain(mContext,tag);
			}
		});
		home_tags_list.setAdapter(home_tags_adapter);

		mAd = (AdvertLayout) $(R.id.advertLayout);
		vp = mAd.getViewPager();
		// The banner is half the screen width tall, e.g. 540 px on a 1080 px screen; the holder
		// gets the same height so the touch area it delegates matches the banner.
		mAd.getLayoutParams().height = screenWith /2;
		$(R.id.mall_bannerLayout_holder).getLayoutParams().height = screenWith /2;
		mAd.setOnTouchDelegate($(R.id.mall_bannerLayout_holder));
		mAd.setFlagShowWithData();
		mAd.setDefImgResId(R.drawable.mall_banner);
		mAd.setOnAdvertClick(advertItemClick);

		scrollView = (MallNestedScrollView) $(R.id.scrollView);

		final View titleBg = $(R.id.title_backgroud);
		View mainBg = $(R.id.main_bg);
		View titleDivider = $(R.id.title_divider);
		View supportbg = $(R.id.supportbg);
		View ll_search_bg = $(R.id.ll_search_bg);
		View shopingCar_g = $(R.id.shopingCar_g);
		// The title-bar layers start fully transparent and fade in through the scroll listener.
		ViewHelper.setAlpha(titleBg,0);
		ViewHelper.setAlpha(mainBg,0);
		ViewHelper.setAlpha(titleDivider,0);
		ViewHelper.setAlpha(supportbg,0);
		ViewHelper.setAlpha(ll_search_bg,0);
		ViewHelper.setAlpha(shopingCar_g,0);

		// Fade the title bar in and move the banner with a parallax offset while scrolling
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

			@Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// distance is banner height minus top bar height, e.g. 540 − 222 = 318 px. alpha =
				// scrollY / distance, capped at 1, so scrollY 159 gives 0.5. Past the distance,
				// only the first event applies alpha 1, and the banner's -0.35 × scrollY parallax
				// (100 px scroll → −35 px) then stops updating until scrolling returns below it.
				int distance = screenWith /2 - $(R.id.ll_top).getHeight();
				final float cur = Float.parseFloat(scrollY + "");
				if (cur > distance) {
					if (hasReach) {
						return;
					}
					hasReach = true;
				} else {
					hasReach = false;
				}
				float alpha =  cur / distance;
				if (alpha > 1) {
					alpha = 1;
				}
				ViewHelper.setTranslationY(mAd, -scrollY * 0.35f);
				ViewHelper.setAlpha(mainBg,alpha);
				ViewHelper.setAlpha(titleBg,alpha);
				ViewHelper.setAlpha(titleDivider,alpha);
				ViewHelper.setAlpha(ll_search_bg,alpha);
				ViewHelper.setAlpha(shopingCar_g,alpha);
				// supportbg fades only when all four OS checks agree; otherwise it keeps the 0
				// alpha set above.
				if (ApiUtils.isKitKat() && !ApiUtils.isMeizuFlymeOS()
						&& !ApiUtils.isXiaomiMIUIOS()
						&& !ApiUtils.isMarshmallow()) {
					ViewHelper.setAlpha(supportbg,alpha);
				}
			}
		});



	}

	AdvertLayout mAd;
	SwipeRefreshLayout refresh_layout;

	private AdvertLayout.OnAdvertClick advertItemClick = new AdvertLayout.OnAdvertClick() {
		@Override
		public void onClick(View v,Object object, int position) {
			if (object instanceof BakImgModel) {
				BakImgModel model = (BakImgModel) object;
				switch (model.category) {
					case 1:
						Intent itent = new Intent(mContext, MallImageTextActivity.class);
						itent.putExtra("id", model.id);
						startActivity(itent);
						break;
					case 2:
						if (!TextUtils.isEmpty(model.url) && !model.url.startsWith("http")) {
							model.url = "http://"+model.url;
						}
						AIJKMallconfig.openMallWeb(mContext, model.url, "");
						break;
					case 3:
						AIJKMallconfig.parseAIJKURL(mContext, model.url);
						break;

					default:
						AIJKMallconfig.openMallMain(mContext);
						break;
				}
			} else {
				AIJKMallconfig.openMallMain(mContext);
			}
		}
	};


	/**
	 * Set only by setFitViewpager; read in onResume.
	 */
	private boolean inViewPager;

}
