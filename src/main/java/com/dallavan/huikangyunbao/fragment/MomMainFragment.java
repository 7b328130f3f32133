/*
 * Builds the mother-side home screen, whose header, small-tools grid, news and video lists change
 * with a mode number passed in the arguments (1 preparing for pregnancy, 2 pregnant, 3 parenting).
 * onViewCreated builds a 100-day date pager first, then the adapters, then the header for the
 * selected day, then the network loads. Each header loader reads the day under the pager through
 * calendarList and currentPosition, so swiping re-runs the loader for the stored state. Every Rx
 * request registers its Disposable in one CompositeDisposable, which is cleared when the view is
 * destroyed. Results from the city picker and the tools screen come back through onActivityResult.
 */
package com.dallavan.huikangyunbao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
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
import com.dallavan.huikangyunbao.activity.AppointmentRegisterActivity;
import com.dallavan.huikangyunbao.activity.ChooseCityActivity;
import com.dallavan.huikangyunbao.activity.CompleteInformationActivity;
import com.dallavan.huikangyunbao.activity.LoginActivity;
import com.dallavan.huikangyunbao.activity.QueryReportActivity;
import com.dallavan.huikangyunbao.activity.SmallToolsActivity;
import com.dallavan.huikangyunbao.adapter.MainBannerVpAdapter;
import com.dallavan.huikangyunbao.adapter.NewsMainRvAdapter;
import com.dallavan.huikangyunbao.adapter.PagerAdapter;
import com.dallavan.huikangyunbao.adapter.SmallToolsRvAdapter;
import com.dallavan.huikangyunbao.adapter.VideoMainRvAdapter;
import com.dallavan.huikangyunbao.base.BaseFragment;
import com.dallavan.huikangyunbao.bean.BabyBeanForNotLogin;
import com.dallavan.huikangyunbao.bean.HomeDateVpBean;
import com.dallavan.huikangyunbao.bean.HomeNewsBean;
import com.dallavan.huikangyunbao.bean.MenstrualPeriodBean;
import com.dallavan.huikangyunbao.bean.PregnancyBean;
import com.dallavan.huikangyunbao.bean.SmallToolsMainBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.AlphaTransformer;
import com.dallavan.huikangyunbao.utils.BabyImageUtils;
import com.dallavan.huikangyunbao.utils.DayUtils;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;
import com.jude.rollviewpager.RollPagerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home fragment; callers must put an int "type" in its arguments before it is shown, because
 * onViewCreated reads it unconditionally.
 */
public class MomMainFragment extends BaseFragment {

    @BindView(R.id.rollViewPager)
    RollPagerView rollViewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lin_guahao)
    LinearLayout linGuahao;
    @BindView(R.id.lin_pay)
    LinearLayout linPay;
    @BindView(R.id.lin_paidui)
    LinearLayout linPaidui;
    @BindView(R.id.lin_queryReport)
    LinearLayout linQueryReport;
    @BindView(R.id.rv_NewsList)
    RecyclerView rvNewsList;
    @BindView(R.id.rv_VideoList)
    RecyclerView rvVideoList;
    @BindView(R.id.viewPageDate)
    ViewPager viewPageDate;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_head1)
    TextView tvHead1;
    @BindView(R.id.tv_head2)
    TextView tvHead2;
    @BindView(R.id.tv_topHead1)
    TextView tvTopHead1;
    @BindView(R.id.tv_topHead2)
    TextView tvTopHead2;
    @BindView(R.id.tv_vpData)
    ImageView tvVpData;
    @BindView(R.id.lin_chat)
    LinearLayout linChat;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * views are only valid between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    /**
     * Grid adapter fed from bodyBeanList; it is only refreshed through notifyDataSetChanged after
     * that list is changed in place.
     */
    private SmallToolsRvAdapter smallToolsRvAdapter;
    /**
     * Server-provided tools plus one trailing "all tools" entry that the success callbacks append.
     */
    private List<SmallToolsMainBean.BodyBean> bodyBeanList = new ArrayList<>();
    /**
     * Current mode (1, 2 or 3); picks the usertype sent to the tools request and is stamped on the
     * "all tools" entry, and refreshView replaces it.
     */
    private int type;
    /**
     * One HomeDateFragment per day, kept at the same index as calendarList so a pager position
     * maps straight to its Calendar.
     */
    private List<Fragment> datefragmentList = new ArrayList<>();
    private NewsMainRvAdapter newsMainRvAdapter;
    /**
     * Mixed list: a String section title followed by up to two news beans.
     */
    private List<Object> newsList = new ArrayList<>();
    private VideoMainRvAdapter videoMainRvAdapter;
    /**
     * Day offsets -50 through 49 from today; index 50 is today, so index 49 is yesterday and index
     * 0 is fifty days back.
     */
    private List<Calendar> calendarList = new ArrayList<>();
    /**
     * Mixed list: a String section title followed by exactly two video beans once a load succeeds.
     */
    private List<Object> videoList = new ArrayList<>();
    /**
     * Pager index of the day whose data the header shows; starts at 50 (today) and is overwritten
     * by onPageSelected.
     */
    private int currentPosition;
    /**
     * Holds every request subscription so onDestroyView can stop callbacks from reaching views
     * that have been unbound.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Passed to doOnSubscribe on each request so its Disposable lands in compositeDisposable as
     * soon as it subscribes.
     */
    private final Consumer<Disposable> addDisposable = new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) {
            compositeDisposable.add(disposable);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mom_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Writes a city name into the header; only usable while the view is bound, since tvCity is
     * null before onCreateView and after unbinding.
     */
    public void changeCity(String city) {
        tvCity.setText(city);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters below: the date pager must fill calendarList and set currentPosition
        // before initHeadView reads them, and the adapters must exist before initData's callbacks
        // notify them.
        type = getArguments().getInt("type");

        initDateViewPager();
        initView();
        initHeadView();
        initData();
    }

    /**
     * 初始化顶部数据
     */
    private void initHeadView() {
        // Any value other than 1, 2 or 3 leaves the header with its layout defaults.
        switch (type) {
            //备孕
            case 1:
                initMenstrualPeriod();
                break;

            //孕产
            case 2:
                initPregnancy();
                break;

            //育儿期
            case 3:
                initHasBaby();
                break;
        }
    }

    //设置适配器
    private void initView() {
        //小工具recyclerview设置适配器
        smallToolsRvAdapter = new SmallToolsRvAdapter(mContext, bodyBeanList);
        recyclerView.setAdapter(smallToolsRvAdapter);
        // Four columns, so the trailing "all tools" entry lands wherever the server count leaves
        // it, for example the second slot of row two when the server returns four tools.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        //banner适配器
        rollViewPager.setAdapter(new MainBannerVpAdapter());

        //newsRecyclerView
        newsMainRvAdapter = new NewsMainRvAdapter(mContext, newsList);
        rvNewsList.setAdapter(newsMainRvAdapter);
        rvNewsList.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so these lists scroll with their parent instead of on
        // their own.
        rvNewsList.setNestedScrollingEnabled(false);

        //videoRecyclerView
        videoMainRvAdapter = new VideoMainRvAdapter(mContext, videoList);
        rvVideoList.setAdapter(videoMainRvAdapter);
        rvVideoList.setLayoutManager(new LinearLayoutManager(mContext));
        rvVideoList.setNestedScrollingEnabled(false);
    }


    private void initDateViewPager() {
        // Loop runs for i from -50 up to 49, giving 100 pages; count is the page index, so i
        // equals count minus 50.
        int i = -50;
        int count = 0;
        while (i < 50) {
            // A fresh Calendar per page, each shifted from the current moment, so every stored
            // entry keeps today's time of day.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, i);
            calendarList.add(calendar);
            HomeDateVpBean homeDateVpBean = new HomeDateVpBean();
            // Label is month and day; MONTH is zero-based in Calendar, hence the +1.
            homeDateVpBean.setDate(calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
            // Exactly one page, index 50, is flagged as today.
            homeDateVpBean.setToday(i == 0);
            homeDateVpBean.setPosition(count++);

            HomeDateFragment homeDateFragment = new HomeDateFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("homeDateVpBean", homeDateVpBean);
            homeDateFragment.setArguments(bundle);

            datefragmentList.add(homeDateFragment);

            i += 1;
        }

        // Keeps three pages on each side of the current one alive, and the margin spaces pages for
        // the alpha transformer.
        viewPageDate.setOffscreenPageLimit(3);
        viewPageDate.setPageMargin(40);
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), datefragmentList);
        viewPageDate.setAdapter(adapter);

        viewPageDate.setPageTransformer(false, new AlphaTransformer());

        // Starts on today's page, which sits at index 50 because the first offset is -50.
        currentPosition = 50;
        viewPageDate.setCurrentItem(currentPosition);

        //ViewPager滑动监听
        viewPageDate.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                // Stores the new index first, because every header loader reads
                // calendarList.get(currentPosition) for its date.
                currentPosition = position;

                // Uses the state saved in preferences, not the type field, to decide which header
                // to reload for the newly selected day.
                switch (SharedPreferencesManager.instance().getNowState()) {
                    //备孕
                    case 1:
                        initMenstrualPeriod();
                        break;

                    //孕产
                    case 2:
                        initPregnancy();
                        break;

                    //育儿期
                    case 3:
                        initHasBaby();
                        break;
                }


                // The back-to-today button shows on any page other than today's (index 50) and
                // hides on today's.
                if (position != 50) {
                    tvVpData.setVisibility(View.VISIBLE);
                } else {
                    tvVpData.setVisibility(View.GONE);
                }
            }
        });

    }


    private void initData() {
        //设置city
        tvCity.setText(SharedPreferencesManager.instance().getCity());

        //设置小工具数据
        List<Object> mainSmallToolsBody = new ArrayList<>();
        Map<String, String> mainSmallToolsMap = new HashMap<>();
        // Request body is a one-element list holding this map; usertype is added only for modes 1
        // to 3.
        mainSmallToolsMap.put("userid", SharedPreferencesManager.instance().getHUIKANGUid());


        switch (type) {
            //备孕
            case 1:
                mainSmallToolsMap.put("usertype", "yunq");
                break;

            //孕产
            case 2:
                mainSmallToolsMap.put("usertype", "yunc");
                break;

            //育儿期
            case 3:
                mainSmallToolsMap.put("usertype", "yuer");
                break;
        }
        mainSmallToolsBody.add(mainSmallToolsMap);

        Map<String, String> stringStringMap = HttpHeadUtils.getHead("cbs_mch.UserToolsinfoService", "getUsertoolsarr");
        RetrofitFactory.getInstance().getSmallToolsMainBean(stringStringMap, mainSmallToolsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(addDisposable)
                .subscribe(new BaseObserver<SmallToolsMainBean>() {
                    @Override
                    protected void onHandleSuccess(SmallToolsMainBean smallToolsMainBean) {
                        // Replaces the list contents in place and then appends the "all tools"
                        // entry; an empty server list still leaves that single entry.
                        bodyBeanList.clear();
                        bodyBeanList.addAll(smallToolsMainBean.getBody());

                        SmallToolsMainBean.BodyBean bodyBean = new SmallToolsMainBean.BodyBean();
                        bodyBean.setName("全部工具");
                        bodyBean.setImgname("");
                        // The entry carries the mode it was built under, read from the field at
                        // the moment the response arrives.
                        bodyBean.setType(type);
                        bodyBeanList.add(bodyBean);

                        smallToolsRvAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {

                    }
                });


        //课堂与头条接口
        Map<String, String> informationListMap = HttpHeadUtils.getHead("cbs_mch.NewsService", "getTextList");
        List<Object> newsListList = new ArrayList<>();
        // Body is the saved state as a String followed by the number 0.
        newsListList.add(String.valueOf(SharedPreferencesManager.instance().getNowState()));
        newsListList.add(0);

        RetrofitFactory.getInstance().getHomeNewsBean(informationListMap, newsListList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(addDisposable)
                .subscribe(new BaseObserver<HomeNewsBean>() {
                    @Override
                    protected void onHandleSuccess(HomeNewsBean homeNewsBean) {
                        // Title first, then at most two news items: five news items give three
                        // rows, one item gives two, and none gives only the title.
                        List<HomeNewsBean.BodyBean.NewsBean> news = homeNewsBean.getBody().getNews();
                        newsList.clear();
                        newsList.add("今日热点");
                        int i1;
                        for (i1 = 0; i1 < 2 && i1 < news.size(); i1++) {
                            newsList.add(news.get(i1));
                        }
                        newsMainRvAdapter.notifyDataSetChanged();

                        List<HomeNewsBean.BodyBean.VideoBean> video = homeNewsBean.getBody().getVideo();
                        // Video rows are rebuilt only when at least two videos arrive; with fewer,
                        // whatever videoList held before stays on screen.
                        if (video.size() >= 2) {
                            videoList.clear();
                            videoList.add("精选课堂");
                            for (i1 = 0; i1 < 2; i1++) {
                                videoList.add(video.get(i1));
                            }
                            videoMainRvAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {

                    }
                });

    }

    /**
     * 育儿期
     */
    private void initHasBaby() {
        tvTitle.setText("育儿期");
        // Parenting mode uses a single text line, so the second line is hidden.
        tvHead2.setVisibility(View.GONE);
        getBabyCopyWriting();
    }

    /**
     * 孕产期
     */
    private void initPregnancy() {
        tvTitle.setText("孕产期");
        getPregnancy();
    }

    /**
     * 获取育儿期文案
     */
    public void getBabyCopyWriting() {
        //显示宝宝头像
        if (SharedPreferencesManager.instance().getBabySex().equals("男")) {
            ivHead.setImageResource(R.mipmap.yeq_nan_tx);
        } else {
            ivHead.setImageResource(R.mipmap.yeq_nv_tx);
        }

        String babyBirth = SharedPreferencesManager.instance().getBabyBirth();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The day shown is the pager's selected day, not necessarily today, so swiping recomputes
        // the baby's age for that date.
        Calendar calendar = calendarList.get(currentPosition);
        Date date = calendar.getTime();
        String today = df.format(date);

        // The name is set before the try, so it still shows if the date arithmetic throws.
        tvTopHead1.setText(SharedPreferencesManager.instance().getBabyName());

        try {
            // countDays and coutBabyAge both work on "yyyy-MM-dd" strings; the birth date must use
            // that pattern or a ParseException skips the age text and the request.
            int days = DayUtils.countDays(babyBirth, today);
            tvTopHead2.setText(DayUtils.coutBabyAge(babyBirth, today));

            List<Object> bodyList = new ArrayList<>();
            // The request body is just the day count, which the server uses to pick the text for
            // that age.
            bodyList.add(days);

            RetrofitFactory.getInstance().getBabyBeanForNotLogin(HttpHeadUtils.getHead("cbs_mch.YunQiService", "getBabyDic"), bodyList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(addDisposable)
                    .subscribe(new BaseObserver<BabyBeanForNotLogin>() {
                        @Override
                        protected void onHandleSuccess(BabyBeanForNotLogin babyBeanForNotLogin) {
                            if (babyBeanForNotLogin.getBody() != null) {
                                BabyBeanForNotLogin.BodyBean body = babyBeanForNotLogin.getBody();

                                tvHead1.setText(body.getInformation());
                            } else {
                                ToastUtil.to("sss");
                            }


                        }

                        @Override
                        protected void onHandleError(Throwable e, int errorCode) {

                        }
                    });
        } catch (ParseException e) {
        }

    }

    /**
     * 获取孕产期文案
     */
    public void getPregnancy() {

        // Compares the selected pager day with the saved expected due date, both as "yyyy-MM-dd"
        // strings.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = calendarList.get(currentPosition);
        Date date = calendar.getTime();
        String firstDate = df.format(date);
        String secondDate = SharedPreferencesManager.instance().getExpectedDateOfConfinement();
        // Removing the dashes turns each date into an eight-digit yyyyMMdd number whose numeric
        // order matches calendar order, so a plain integer comparison tells whether the selected
        // day is past the due date.
        int first = Integer.valueOf(firstDate.replace("-", ""));
        int secoed = Integer.valueOf(secondDate.replace("-", ""));
        if (first > secoed) {
            ToastUtil.to("当前日期已超过预产期，无数据");
        } else {
            try {
                // day counts from the selected date up to the due date; the week and day-of-week
                // values below are both derived from it.
                int day = DayUtils.countDays(firstDate, secondDate);
                tvTopHead1.setText("距离预产期还有" + day + "天");
                String gestationalDay = DayUtils.countGestationalDay(day);
                // The "+N天" suffix is added only when the gestational-day string is non-empty.
                tvTopHead2.setText("孕" + DayUtils.countGestationalWeeks(day) + "周" + (gestationalDay.isEmpty() ? "" : "+" + gestationalDay + "天"));
                //设置宝宝头像
                ivHead.setImageResource(BabyImageUtils.string2int(Integer.valueOf(DayUtils.countGestationalWeeks(day))));

                List<Object> pregnancyList = new ArrayList<>();
                Map<String, String> pregnancyMap = new HashMap<>();
                // The same week and day strings shown in the header are sent as the request body.
                pregnancyMap.put("GESTATIONAL_WEEK", DayUtils.countGestationalWeeks(day));
                pregnancyMap.put("GESTATIONAL_AGE", DayUtils.countGestationalDay(day));
                pregnancyList.add(pregnancyMap);

                RetrofitFactory.getInstance().getHomePregnancyBean(HttpHeadUtils.getHead("cbs_mch.YunQiService", "getChange"), pregnancyList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(addDisposable)
                        .subscribe(new BaseObserver<PregnancyBean>() {
                            @Override
                            protected void onHandleSuccess(PregnancyBean pregnancyBean) {
                                if (pregnancyBean.getBody() != null) {
                                    PregnancyBean.BodyBean body = pregnancyBean.getBody();

                                    // The label gets a white background and theme-colored text
                                    // across its whole length, then the server text is appended
                                    // unstyled after two spaces.
                                    SpannableString babyChangeString = new SpannableString("宝宝变化");
                                    babyChangeString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.colorWhite)), 0, babyChangeString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    babyChangeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themeColor)), 0, babyChangeString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    // Clearing first and then appending keeps the styled label and
                                    // the plain text in one TextView.
                                    tvHead1.setText("");
                                    tvHead1.append(babyChangeString);
                                    tvHead1.append("  " + body.getBaby_STATUS());
                                    // The second line is made visible again here because the
                                    // parenting and preparing headers hide it.
                                    tvHead2.setVisibility(View.VISIBLE);

                                    SpannableString momChangeString = new SpannableString("妈妈变化");
                                    momChangeString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.colorWhite)), 0, babyChangeString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    momChangeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themeColor)), 0, babyChangeString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    tvHead2.setText("");
                                    tvHead2.append(momChangeString);
                                    tvHead2.append("  " + body.getMommy_STATE());
                                }
                            }

                            @Override
                            protected void onHandleError(Throwable e, int errorCode) {

                            }
                        });
            } catch (ParseException e) {
                ToastUtil.to("预产期计算错误");
            }

        }
    }

    /**
     * 备孕期
     */
    private void initMenstrualPeriod() {
        // These texts and the icon are set right away; the probability and advice line fill in
        // when the response arrives.
        tvTitle.setText("备孕期");
        tvTopHead1.setText("您当前处于备孕期");
        tvHead2.setVisibility(View.GONE);
        ivHead.setImageResource(R.mipmap.ic_menstrual_period);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        List<Object> menstrualPeriodList = new ArrayList<>();
        Map<String, String> menstrualPeriodMap = new HashMap<>();
        // Body is one map holding the saved user id and the selected pager day, so each swipe
        // requests data for a different date.
        menstrualPeriodMap.put("EMPIID", SharedPreferencesManager.instance().getHUIKANGUid());
        Calendar calendar = calendarList.get(currentPosition);
        Date date = calendar.getTime();
        String dateString = df.format(date);
        menstrualPeriodMap.put("CALCULATE_DATE", dateString);
        menstrualPeriodList.add(menstrualPeriodMap);
        RetrofitFactory.getInstance().getHomeMenstrualPeriodBean(HttpHeadUtils.getHead("cbs_mch.YunQiService", "getUserXin"), menstrualPeriodList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(addDisposable)
                .subscribe(new BaseObserver<MenstrualPeriodBean>() {
                    @Override
                    protected void onHandleSuccess(MenstrualPeriodBean menstrualPeriodBean) {
                        if (menstrualPeriodBean.getBody() != null) {
                            MenstrualPeriodBean.BodyBean body = menstrualPeriodBean.getBody();

                            // Probability is shown as a percentage after the label "怀孕几率"; with a
                            // null body the header keeps the previous text.
                            tvTopHead2.setText("怀孕几率" + body.getProbability() + "%");

                            tvHead1.setText(body.getContent());
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {

                    }
                });
    }

    /**
     * Switches the whole screen to another mode; the header loaders do not read the type field,
     * but initData does, so the field is stored between them.
     */
    public void refreshView(int type) {
        switch (type) {
            //备孕
            case 1:
                initMenstrualPeriod();
                break;

            //孕产
            case 2:
                initPregnancy();
                break;

            //育儿期
            case 3:
                initHasBaby();
                break;
        }
        this.type = type;
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes pending requests but leaves the container usable, which matters because
        // the field is created once while the view can be rebuilt.
        compositeDisposable.clear();
        unbinder.unbind();
    }

    @OnClick({R.id.lin_guahao, R.id.lin_queryReport, R.id.lin_chat, R.id.lin_pay, R.id.lin_paidui, R.id.tvStart, R.id.tvEnd, R.id.tv_city, R.id.tv_vpData,R.id.relativeLayout, 2131296554})
    public void onViewClicked(View view) {
        // One Intent is reused; only some branches give it a target class and start it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tvStart:
                // Steps one day back; the pager's onPageSelected then overwrites currentPosition
                // and reloads the header for the new day.
                currentPosition--;
                viewPageDate.setCurrentItem(currentPosition);
                break;

            case R.id.tv_vpData:
                // Jumps back to today's page, index 50.
                currentPosition = 50;
                viewPageDate.setCurrentItem(currentPosition);
                break;

            case R.id.tvEnd:
                currentPosition++;
                viewPageDate.setCurrentItem(currentPosition);
                break;

            case R.id.tv_city:
                intent.setClass(mContext, ChooseCityActivity.class);
                // Request code 100 pairs with onActivityResult, which reads the "city" extra when
                // the result code is also 100.
                startActivityForResult(intent, 100);
                break;

            case R.id.lin_guahao:
                // Not logged in goes to login; logged in without real-name verification goes to
                // the information screen; only verified users reach the booking screen.
                if (!SharedPreferencesManager.instance().getIsLogin()) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    if (SharedPreferencesManager.instance().getIsRealName()) {
                        intent.setClass(mContext, AppointmentRegisterActivity.class);
                    } else {
                        intent.setClass(mContext, CompleteInformationActivity.class);
                    }
                }
                startActivity(intent);
                break;

            case R.id.lin_queryReport:
                // Same three-way login and verification gate as booking, ending at the report
                // query screen.
                if (!SharedPreferencesManager.instance().getIsLogin()) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    if (SharedPreferencesManager.instance().getIsRealName()) {
                        intent.setClass(mContext, QueryReportActivity.class);
                    } else {
                        intent.setClass(mContext, CompleteInformationActivity.class);
                    }
                }
                startActivity(intent);
                break;
            case R.id.lin_chat:
                ToastUtil.to("该服务即将上线, 敬请期待!");
                break;

            case R.id.lin_pay:
                ToastUtil.to("该服务即将上线, 敬请期待!");
                break;

            case R.id.lin_paidui:
                ToastUtil.to("该服务即将上线, 敬请期待!");
                break;

            case R.id.relativeLayout:
                // Logged-in users open the tools screen for result with request code 10, which
                // onActivityResult answers by reloading the tools grid.
                if (!SharedPreferencesManager.instance().getIsLogin()) {
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mContext, SmallToolsActivity.class);
                    intent.putExtra("smallTools",true);
                    startActivityForResult(intent, 10);
                }
                break;
        }
    }

    //刷新小工具
    public void refreshSmallTools() {
        // Same tools request as in initData, but wrapped in the loading indicator, which is
        // dismissed on both success and error.
        showLoading();
        //设置小工具数据
        List<Object> mainSmallToolsBody = new ArrayList<>();
        Map<String, String> mainSmallToolsMap = new HashMap<>();
        mainSmallToolsMap.put("userid", SharedPreferencesManager.instance().getHUIKANGUid());

        switch (type) {
            //备孕
            case 1:
                mainSmallToolsMap.put("usertype", "yunq");
                break;

            //孕产
            case 2:
                mainSmallToolsMap.put("usertype", "yunc");
                break;

            //育儿期
            case 3:
                mainSmallToolsMap.put("usertype", "yuer");
                break;
        }
        mainSmallToolsBody.add(mainSmallToolsMap);

        Map<String, String> stringStringMap = HttpHeadUtils.getHead("cbs_mch.UserToolsinfoService", "getUsertoolsarr");
        RetrofitFactory.getInstance().getSmallToolsMainBean(stringStringMap, mainSmallToolsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(addDisposable)
                .subscribe(new BaseObserver<SmallToolsMainBean>() {
                    @Override
                    protected void onHandleSuccess(SmallToolsMainBean smallToolsMainBean) {
                        dismissLoading();
                        bodyBeanList.clear();
                        bodyBeanList.addAll(smallToolsMainBean.getBody());

                        SmallToolsMainBean.BodyBean bodyBean = new SmallToolsMainBean.BodyBean();
                        bodyBean.setName("全部工具");
                        bodyBean.setImgname("");
                        bodyBean.setType(type);
                        bodyBeanList.add(bodyBean);

                        smallToolsRvAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 100 and 100 for the city picker, whose Intent must carry a "city"
        // extra, and 10 and 10 for the tools screen.
        if (requestCode == 100 && resultCode == 100) {
            String city = data.getStringExtra("city");
            tvCity.setText(city);
        } else if (requestCode == 10 && resultCode == 10) {
            refreshSmallTools();
        }
    }
}
