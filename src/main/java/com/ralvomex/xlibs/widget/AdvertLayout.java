/*
 * Shows a swiping banner of images with a row of dot indicators and an optional timed
 * auto-advance. setAdvertData fills the inner PagerAdapter and builds one dot per item. The
 * adapter turns each page index into a real item index by modulo, so in loop mode it can expose
 * 500 copies of the list and re-centre the pager in finishUpdate. onPageSelected keeps the dots,
 * mCurrentPosition and the OnPagerChanged callback in step, and reposts the run() tick while
 * auto-run is on, which keeps the slideshow going after start(). Items may be drawable ids, URL
 * strings, or objects whose URL is read by reflection.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.utils.ViewUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告展示
 */
public class AdvertLayout<T> extends RelativeLayout implements Runnable, ViewPager.OnPageChangeListener {

    /**
     * Horizontal placement of the dot row; setFlagPoint applies it through the row's gravity.
     */
    public enum FlagPoint {
        LEFT, RIGHT, CENTER
    }

    /**
     * Delay in milliseconds between automatic advances, used by start() and by each repost in
     * onPageSelected.
     */
    private final long loopTime = 4000;
    /**
     * Screen width in pixels, read once in init() and used as the width each page image is resized
     * to.
     */
    private int ScreenWidth;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * One dot per item, rebuilt by setAdvertData; list indexes match real item positions.
     */
    private ArrayList<ImageView> mAdvertFlag;
    private LinearLayout mFlagLayout;
    /**
     * Real index of the highlighted dot (0 to item count minus 1), not the pager's page index;
     * onPageSelected compares against it so the dots repaint only when the real item changes.
     */
    int mCurrentPosition;
    private int mDefImgResId;
    private OnAdvertClick onAdvertClick;
    /**
     * Drawable for unselected dots; soildCircle is the selected one. setFlagState replaces both
     * and repaints existing dots.
     */
    private GradientDrawable whiteCircle;
    private GradientDrawable soildCircle;
    /**
     * True between start() and stop(); onPageSelected reposts the next tick only while it is set.
     */
    private boolean isAutoRun;
    /**
     * Set by setFlagShowWithData; makes setAdvertData hide the dot row when there is a single
     * item.
     */
    private boolean isShowFlagWithData;
    private OnPagerChanged onPagerChanged;
    private boolean isLoop, isClipRounded;
    private boolean showLastFlag;
    private int circleColor;

    public AdvertLayout(Context context) {
        super(context);
        init();
    }

    public AdvertLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvertLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Loop mode changes getCount (real count times 500, or the real count). Because
     * getItemPosition returns POSITION_NONE, the notify rebuilds every page.
     */
    public void setLoop(boolean loop) {
        this.isLoop = loop;
        if(viewPagerAdapter != null){
            viewPagerAdapter.notifyDataSetChanged();
        }
    }

    public void setClipRounded(boolean clipRounded) {
        this.isClipRounded = clipRounded;
    }

    /**
     * Swaps in a fresh empty adapter; later setAdvertData calls fill this new one.
     */
    public void reset(){
        viewPagerAdapter =  new ViewPagerAdapter(null);
        viewPager.setAdapter(this.viewPagerAdapter);
    }

    private void init() {
        ScreenWidth = ViewUtil.getScreenWidth(getContext());
        showLastFlag = true;
        // The pager is added before the dot row so the dots draw on top of it.
        viewPager = new ViewPager(getContext());
        viewPagerAdapter = new ViewPagerAdapter(null);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // A fixed id is needed so the dot row can be anchored with ALIGN_BOTTOM below.
        viewPager.setId(R.id.ad_viewpager);
        new ViewPagerScroller(getContext()).initViewPagerScroll(viewPager);
        addView(viewPager);
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //可以 下拉刷新与ViewPage不冲突
                requestDisallowInterceptTouchEvent(true);
                // Returning false lets the event continue on to normal handling.
                return false;
            }
        });
        mDefImgResId = R.drawable.mall_pic_rectangle;
        mFlagLayout = new LinearLayout(getContext());
        mFlagLayout.setPadding(0, 10, 0, 10);
        mFlagLayout.setGravity(Gravity.CENTER);
        // Full width, so the gravity from setFlagPoint decides where the dots sit.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_BOTTOM, viewPager.getId());
        layoutParams.bottomMargin = 5;
        mFlagLayout.setLayoutParams(layoutParams);
        addView(mFlagLayout);
        //圆点状态初始化
        circleColor = getResources().getColor(R.color.mall_indicator_color_sel);
        // Builds the default 7 dp selected and unselected dots; setAdvertData hands these
        // drawables to the new dots.
        createSolidCircle(circleColor,getResources().getColor(R.color.mall_indicator_color_nor));
    }

    //将触摸事件转发给ViewPager
    public void setOnTouchDelegate(View view) {
        if (viewPager != null) {
            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
                    // The pager's answer becomes the listener's result, so the delegate's own
                    // handling is skipped whenever the pager consumes the event.
                    return viewPager.dispatchTouchEvent(event);
                }
            });
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnPagerChanged(OnPagerChanged onPagerChanged) {
        this.onPagerChanged = onPagerChanged;
    }

    public AdvertLayout setFlagPoint(FlagPoint mP) {
        switch (mP) {
            case LEFT:
                mFlagLayout.setGravity(Gravity.LEFT);
                break;
            case RIGHT:
                mFlagLayout.setGravity(Gravity.RIGHT);
                break;
            case CENTER:
                mFlagLayout.setGravity(Gravity.CENTER);
                break;
        }
        return this;
    }

    /**
     * Both dots become 7 dp squares, converted to pixels.
     */
    public AdvertLayout createSolidCircle(int selFlagColor, int defFlagColor) {
        int size = ViewUtil.dip2px(getContext(), 7f);
        setFlagState(selFlagColor, defFlagColor, size);
        return this;
    }

    /**
     * Builds oval dots of one size. Existing dots are repainted by their Boolean tag, which only
     * onPageSelected sets, so a dot counts as selected here only once a page change has tagged it.
     */
    public AdvertLayout setFlagState(int selFlagColor, int defFlagColor, int size) {
        soildCircle = new GradientDrawable();
        whiteCircle = new GradientDrawable();
        soildCircle.setSize(size, size);
        whiteCircle.setSize(size, size);
        soildCircle.setColor(selFlagColor);
        whiteCircle.setColor(defFlagColor);
        whiteCircle.setCornerRadius(5f);
        whiteCircle.setShape(GradientDrawable.OVAL);

        soildCircle.setCornerRadius(5f);
        soildCircle.setShape(GradientDrawable.OVAL);
        if (!Utils.isEmpty(mAdvertFlag)) {
            for (ImageView mImageView : mAdvertFlag) {
                if (Boolean.TRUE.equals(mImageView.getTag())) {
                    mImageView.setImageDrawable(soildCircle);
                } else {
                    mImageView.setImageDrawable(whiteCircle);
                }
            }
        }
        return this;
    }

    /**
     * Pill-shaped variant: selected and unselected dots may differ in width but share the height.
     * The corner radius is half the height by integer division, e.g. height 9 gives radius 4.
     */
    public AdvertLayout setFlagState(int selFlagColor, int defFlagColor, int selWidth, int defWidth, int height) {
        soildCircle = new GradientDrawable();
        soildCircle.setSize(selWidth, height);
        soildCircle.setColor(selFlagColor);
        soildCircle.setCornerRadius(height / 2);

        whiteCircle = new GradientDrawable();
        whiteCircle.setSize(defWidth, height);
        whiteCircle.setColor(defFlagColor);
        whiteCircle.setCornerRadius(height / 2);
        if (!Utils.isEmpty(mAdvertFlag)) {
            for (ImageView mImageView : mAdvertFlag) {
                if (Boolean.TRUE.equals(mImageView.getTag())) {
                    mImageView.setImageDrawable(soildCircle);
                } else {
                    mImageView.setImageDrawable(whiteCircle);
                }
            }
        }
        return this;
    }

    /**
     * A later setAdvertData with setFlagShowWithData on can make the row visible again.
     */
    public AdvertLayout hideFlags() {
        mFlagLayout.setVisibility(GONE);
        return this;
    }

    /**
     * 最后一个是否显示为高亮
     */
    public AdvertLayout setShowLastFlag(boolean showLastFlag) {
        this.showLastFlag = showLastFlag;
        return this;
    }

    public AdvertLayout setDefImgResId(int defImgResId) {
        this.mDefImgResId = defImgResId;
        return this;
    }

    public AdvertLayout setFlagShowWithData() {
        this.isShowFlagWithData = true;
        return this;
    }

    public LinearLayout getFlagLayout() {
        return mFlagLayout;
    }

    public AdvertLayout<T> setAdvertData(List<T> list) {
        return setAdvertData(list,"");
    }

    /**
     * urlPropertyName names the field that holds the image URL on items that are neither String
     * nor Integer.
     */
    public AdvertLayout<T> setAdvertData(List<T> list, String urlPropertyName) {
        // With no data the background placeholder shows, the dots hide and the adapter is emptied.
        if (list == null || list.size() == 0) {
            setBackgroundResource(mDefImgResId);
            mFlagLayout.setVisibility(GONE);
            viewPagerAdapter.setData(new ArrayList<T>(), urlPropertyName);
        } else {
            int size = list.size();
            if (isShowFlagWithData) {
                mFlagLayout.setVisibility(size == 1 ? GONE : VISIBLE);
            }
            // The dot list is rebuilt from scratch, so old dots and their tags are dropped and the
            // highlight restarts at item 0.
            mCurrentPosition = 0;
            mAdvertFlag = new ArrayList<ImageView>();
            mFlagLayout.removeAllViews();
            boolean isOneAdd = true;
            for (int len = 0; len < size; len++) {
                ImageView imgItem = new ImageView(getContext());
                imgItem.setPadding(5, 0, 5, 0);
                // The first dot starts highlighted, matching the first real item shown, looping or
                // not.
                //这里可修改序列的明暗
                if (isOneAdd) {
                    isOneAdd = false;
                    imgItem.setImageDrawable(soildCircle);
                } else {
                    imgItem.setImageDrawable(whiteCircle);
                }
                mFlagLayout.addView(imgItem);
                mAdvertFlag.add(imgItem);
            }
            viewPagerAdapter.setData(list,urlPropertyName);
            viewPager.setCurrentItem(0, false);
        }
        return this;
    }

    public AdvertLayout setOnAdvertClick(OnAdvertClick onAdvertClick) {
        this.onAdvertClick = onAdvertClick;
        return this;
    }

    /**
     * Schedules only the first tick, and only when the adapter has pages; later ticks come from
     * onPageSelected.
     */
    public AdvertLayout start() {
        if (viewPager.getAdapter().getCount() > 0) {
            viewPager.postDelayed(this, loopTime);
            isAutoRun = true;
        }
        return this;
    }

    /**
     * Clearing the flag stops onPageSelected from reposting, and removeCallbacks drops the pending
     * tick.
     */
    public void stop() {
        isAutoRun = false;
        viewPager.removeCallbacks(this);
    }

    /**
     * The adapter's T is its own type parameter, separate from the layout's.
     */
    public class ViewPagerAdapter<T> extends PagerAdapter {
        List<T> viewLists;
        /**
         * In loop mode the pager gets this many copies of the list, e.g. 4 items give 2000 pages.
         */
        private final int MULTIPLE_COUNT = 500;
        String urlPropertyName;

        public ViewPagerAdapter(List<T> viewLists) {
            this.viewLists = viewLists == null ? new ArrayList<T>() : viewLists;
        }

        public List<T> getViewLists() {
            return viewLists;
        }

        public void setData(List<T> viewLists,String urlPropertyName) {
            this.viewLists = viewLists;
            this.urlPropertyName = urlPropertyName;
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all live pages,
            // so new data or a loop change shows at once.
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, so nothing is restored when the pager is recreated.
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return isLoop ? getRealCount() * MULTIPLE_COUNT : getRealCount();
        }

        //实际数据条数
        public int getRealCount() {
            return viewLists == null ? 0 : viewLists.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Runs after each pager update. In loop mode, page 0 moves to page realCount so there
            // are pages on both sides (3 items: page 3, still real index 0). The last page is
            // pulled back to realCount - 1, which keeps the same real index (1499 becomes 2 for 3
            // items). Without loop the last page already is realCount - 1; with empty data the
            // pager goes to 0.
            int position = viewPager.getCurrentItem();
            if (position == 0) {
                position = isLoop ? getRealCount() : 0;
            } else if (position == getCount() - 1) {
                position = getRealCount() - 1;
            }
            // An IllegalStateException from the pager is caught and ignored, so the update still
            // completes.
            try {
                viewPager.setCurrentItem(position, false);
            } catch (IllegalStateException e) {
            }
        }

        public int toRealPosition(int position) {
            int realCount = getRealCount();
            // Maps a page to an item by modulo, e.g. page 7 of 3 items is item 1; the zero check
            // avoids division by zero on empty data.
            return realCount == 0 ? 0 : position % realCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The real index is used both for the data lookup and for the click callback, so
            // listeners never see the inflated loop index.
            int tpr = toRealPosition(position);
            final T object = viewLists.get(tpr);
            NetImageView imageView = new NetImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Sized to the screen width and this layout's current height.
            imageView.resize(ScreenWidth, getHeight());
            imageView.setCenterCrop(false);
            advertClick(imageView, object, tpr);
            try {
                // Integer items are drawable resource ids and String items are URLs; any other
                // item's URL comes from getUrl. Rounded mode uses radius 10, and the loaders get
                // mDefImgResId as their default image.
                if (object instanceof Integer) {
                    imageView.setImageResource((int) object);
                } else if (object instanceof String) {
                    if(isClipRounded){
                        imageView.loadWithRounded((String) object, mDefImgResId,10);
                    }else{
                        imageView.load((String) object, mDefImgResId);
                    }
                } else {
                    String url = getUrl(object,urlPropertyName);
                    if(isClipRounded){
                        imageView.loadWithRounded(url, mDefImgResId,10);
                    }else{
                        imageView.load(url, mDefImgResId);
                    }
                }
            } catch (Exception e) {
                // Load errors are only logged; the page is still added below.
                e.printStackTrace();
            }
            // -1 is MATCH_PARENT for both width and height.
            container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
            return imageView;
        }
    }

    public interface OnAdvertClick {
        void onClick(View v, Object obj, int position);
    }

    /**
     * The listener captures the item and its real index when the page is built, but reads
     * onAdvertClick at click time, so a listener set later still fires.
     */
    private void advertClick(View view, final Object object, final int position) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdvertClick != null) {
                    onAdvertClick.onClick(v, object, position);
                }
            }
        });
    }

    /**
     * getDeclaredField only finds fields declared on the item's own class, not inherited ones. The
     * value is joined with an empty string, so a null field yields "null". Any failure, such as a
     * missing field, is logged and leaves the empty result.
     */
    private String getUrl(Object entity,String propertyName) {
        String url = "";
        Field field;
        try {
            Class<?> clazz = entity.getClass();
            field = clazz.getDeclaredField(propertyName);
            field.setAccessible(true);
            Object obj = field.get(entity);
            url = obj + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Works with the real item index, so in loop mode moving between copies of the same item
        // does not repaint the dots.
        int mPosition = viewPagerAdapter.toRealPosition(position);
        if (mPosition != mCurrentPosition) {
            mCurrentPosition = mPosition;
            for (int i = 0; i < mAdvertFlag.size(); i++) {
                ImageView img = mAdvertFlag.get(i);
                if (i == mPosition) {
                    img.setImageDrawable(soildCircle);
                    // The tag marks the selected dot so setFlagState can repaint it correctly.
                    img.setTag(true);
                }
                else {
                    img.setTag(false);
                    img.setImageDrawable(whiteCircle);
                }
            }
            if (onPagerChanged != null) {
                onPagerChanged.onPageChanged(mPosition);
            }

            // Restarting the delay keeps the full interval after a manual swipe too. This repost
            // is what keeps auto-advance running, since run() never reposts itself. It happens
            // only when the real item changes, so with a single item auto-advance ends after one
            // tick.
            if (isAutoRun) {
                viewPager.removeCallbacks(this);
                viewPager.postDelayed(this, loopTime);
            }
        }
    }

    public interface OnPagerChanged {
        void onPageChanged(int position);
    }

    @Override
    public void run() {
        // On the last page it jumps to page 0 without animation; otherwise it advances one page
        // with animation, which fires onPageSelected and so the next tick.
        if (viewPager.getCurrentItem() + 1 == viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(0, false);
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    public ViewPagerAdapter getViewPagerAdapter() {
        return viewPagerAdapter;
    }

    @Deprecated
    public void isShowLastFlag(boolean showLastFlag) {
        this.showLastFlag = showLastFlag;
    }
}
