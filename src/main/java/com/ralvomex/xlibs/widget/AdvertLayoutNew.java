/*
 * Shows a horizontally paged banner of images with a row of indicator dots below it. Each page's
 * image comes from a list item, which can be a drawable resource id, a URL string, or an object
 * whose named field holds the URL. When loop mode is on, the inner adapter reports 500 times the
 * real item count and maps each page back with a modulo. Automatic paging works through this view
 * as a Runnable posted with a delay. onPageSelected moves the highlighted dot, notifies the page
 * listener and posts the next step, so the cycle keeps running only through page selections.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.graphics.Color;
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

public class AdvertLayoutNew<T> extends RelativeLayout implements Runnable, ViewPager.OnPageChangeListener {
    /**
     * Delay in milliseconds between automatic page advances, used both by start and by the
     * reschedule in onPageSelected.
     */
    private final long loopTime = 4 * 1000;
    private ViewPagerAdapter mAdapter;
    /**
     * Real index (0 to item count minus 1) of the highlighted dot. onPageSelected compares against
     * it to skip repeats.
     */
    int mCurrentPosition;
    private ViewPager viewPager;
    /**
     * Dot views in data order, so a dot's list index equals the real position it stands for.
     */
    private ArrayList<ImageView> mAdvertFlag;
    //最下面的错落的红点点，也可禁用
    private LinearLayout mFlagLayout;
    /**
     * These two drawables are shared by every dot, so recoloring or resizing one changes all dots
     * that show it.
     */
    private GradientDrawable soildCircle, whiteCircle;
    private int circleColor;
    private OnAdvertClick onAdvertClick;
    private OnPagerChanged onPagerChanged;
    private int ScreenWidth;
    private int mDefImgResId;
    private boolean isShowFlagWithData;
    private boolean isAutoRun;
    private boolean showLastFlag;
    private boolean isClipRounded;
    private boolean isLoop;

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public void setClipRounded(boolean clipRounded) {
        isClipRounded = clipRounded;
    }

    public void reset() {
        mAdapter = new ViewPagerAdapter(null);
        viewPager.setAdapter(mAdapter);
    }

    public AdvertLayoutNew(Context context) {
        super(context);
        init();
    }

    public AdvertLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvertLayoutNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ScreenWidth = ViewUtil.getScreenWidth(getContext());
        showLastFlag = true;
        // The pager starts with an empty adapter, so start and run can read a count before any
        // data is set.
        viewPager = new ViewPager(getContext());
        mAdapter = new ViewPagerAdapter(null);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(this);
        // An id is required because the flag layout's ALIGN_BOTTOM rule below refers to the pager
        // by id.
        viewPager.setId(R.id.ad_viewpager);
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(getContext());//滚动速率
        viewPagerScroller.initViewPagerScroll(viewPager);
        addView(viewPager);
        // Asks ancestors not to intercept the gesture, so a scrolling parent does not steal
        // horizontal swipes. Returning false leaves the event unconsumed.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        mDefImgResId = R.drawable.mall_pic_rectangle;

        mFlagLayout = new LinearLayout(getContext());
        mFlagLayout.setPadding(0, 10, 0, 10);
        mFlagLayout.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewPager.getId());
        layoutParams.bottomMargin = 5;
        mFlagLayout.setLayoutParams(layoutParams);
        addView(mFlagLayout);
        int dx = ViewUtil.dip2px(getContext(), 10);
        whiteCircle = new GradientDrawable();
        whiteCircle.setSize(dx, dx);
        whiteCircle.setColor(Color.WHITE);
        whiteCircle.setCornerRadius(5);
        whiteCircle.setShape(GradientDrawable.OVAL);
        // The default selected dot uses the accent color and unselected dots are white, both 10dp.
        circleColor = getResources().getColor(R.color.mall_color_accent);
        createSolidCircle(circleColor, Color.WHITE);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnPagerChanged(OnPagerChanged onPagerChanged) {
        this.onPagerChanged = onPagerChanged;
    }

    public AdvertLayoutNew setFlagPoint(FlagPoint flagPoint) {
        switch (flagPoint) {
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
     * 外部可以以点的形式设置状态选中时颜色和未选中时颜色，点默认大小10dp
     */
    public AdvertLayoutNew createSolidCircle(int selectedColor, int defaultColor) {
        // Converts 10dp to pixels and passes it as both width and height, so both dot kinds are
        // equal-sized ovals.
        int dx = ViewUtil.dip2px(getContext(), 10);
        setFlagState(selectedColor, defaultColor, dx);
        return this;
    }

    /**
     * 可以进行点的大小调整
     */
    public AdvertLayoutNew setFlagState(int selFlagColor, int defFlagColor, int size) {
        // A new selected drawable is built, but the unselected one is resized and recolored in
        // place. Existing dots are then repainted according to the Boolean tag that onPageSelected
        // sets.
        soildCircle = new GradientDrawable();
        soildCircle.setSize(size, size);
        whiteCircle.setSize(size, size);
        soildCircle.setColor(selFlagColor);
        whiteCircle.setColor(defFlagColor);
        soildCircle.setCornerRadius(5);
        soildCircle.setShape(GradientDrawable.OVAL);
        if (!Utils.isEmpty(mAdvertFlag)) {
            for (ImageView mImageView : mAdvertFlag) {
                if (Boolean.TRUE.equals(mImageView.getTag()))
                    mImageView.setImageDrawable(soildCircle);
                else mImageView.setImageDrawable(whiteCircle);
            }
        }
        return this;
    }

    /**
     * 可以创建圆角矩形
     */
    public AdvertLayoutNew setFlagState(int selFlagColor, int defFlagColor, int selWidth, int defWidth, int height) {
        // Builds both drawables anew with a corner radius of half the height, giving pills. For
        // example, selWidth 30, defWidth 10 and height 10 give radius 5: a 30x10 pill for the
        // selected page and 10x10 circles for the others. Integer division rounds an odd height
        // down.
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
                if (Boolean.TRUE.equals(mImageView.getTag()))
                    mImageView.setImageDrawable(soildCircle);
                else mImageView.setImageDrawable(whiteCircle);
            }
        }
        return this;
    }

    public AdvertLayoutNew hideFlags() {
        mFlagLayout.setVisibility(GONE);
        return this;
    }

    public AdvertLayoutNew setShowLastFlag(boolean showLastFlag) {
        this.showLastFlag = showLastFlag;
        return this;
    }

    public AdvertLayoutNew setDefImgResId(int defImgResId) {
        mDefImgResId = defImgResId;
        return this;
    }

    public AdvertLayoutNew setFlagShowWithData() {
        isShowFlagWithData = true;
        return this;
    }

    public LinearLayout getFlagLayout() {
        return mFlagLayout;
    }

    /**
     * 更新数据
     */
    public AdvertLayoutNew<T> setAdvertData(List<T> list, String urlPropertyName) {
        // For null or empty input, the placeholder background is shown, flags are hidden and the
        // adapter is emptied.
        if (list == null || list.size() == 0) {
            setBackgroundResource(mDefImgResId);
            mFlagLayout.setVisibility(GONE);
            mAdapter.setData(new ArrayList<T>(), urlPropertyName);
        } else {
            // When setFlagShowWithData was not called, visibility is left untouched, so a GONE set
            // by an earlier empty list stays in effect.
            int size = list.size();//至少1个
            if (isShowFlagWithData)
                mFlagLayout.setVisibility(size == 1 ? GONE : VISIBLE);
            // All dot views are rebuilt from scratch for each new list, one per item.
            boolean isOneAdd = true;
            mAdvertFlag = new ArrayList<>();
            mFlagLayout.removeAllViews();
            for (int index = 0; index < size; index++) {
                ImageView imgItem = (new ImageView(getContext()));
                imgItem.setPadding(5, 0, 5, 0);
                // The first dot starts highlighted, looping or not.
                if (isOneAdd) {
                    isOneAdd = false;
                    imgItem.setImageDrawable(soildCircle);
                } else imgItem.setImageDrawable(whiteCircle);
                mFlagLayout.addView(imgItem);
                mAdvertFlag.add(imgItem);
            }
            // Resets the real position to 0 before the adapter change, so the first selection that
            // lands on a different page repaints the dots. In loop mode, the adapter's
            // finishUpdate may then move the pager from item 0 to item count, which is still real
            // page 0.
            mCurrentPosition = 0;
            mAdapter.setData(list, urlPropertyName);
            viewPager.setCurrentItem(0, false);
        }
        return this;
    }

    public AdvertLayoutNew setOnAdvertClick(OnAdvertClick onAdvertClick) {
        this.onAdvertClick = onAdvertClick;
        return this;
    }

    public AdvertLayoutNew start() {
        // Nothing is scheduled when there is no data. Only one callback is posted here; later ones
        // come from onPageSelected.
        if (viewPager.getAdapter().getCount() > 0) {
            viewPager.postDelayed(this, loopTime);
            isAutoRun = true;
        }
        return this;
    }

    public void stop() {
        isAutoRun = false;
        viewPager.removeCallbacks(this);
    }

    @Override
    public void run() {
        // At the last adapter page it jumps back to 0 without animation; otherwise it animates one
        // page forward. For example, with 3 items and no loop, current item 2 gives 2+1 == 3, so
        // it jumps to 0.
        if (viewPager.getCurrentItem() + 1 == viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(0, false);
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Binds the click to the item and its real position, as computed in instantiateItem, so
     * listeners never see the inflated loop index.
     */
    private void advertClick(View view, final Object object, final int position) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdvertClick != null)
                    onAdvertClick.onClick(v, object, position);
            }
        });
    }

    private String getUrl(Object object, String urlName) {
        String link = "";
        try {
            // The field is looked up on the object's class and its superclasses and made
            // accessible. Any failure is caught and leaves an empty string. A null field value
            // becomes the text "null".
            Field field = null;
            // The loop stops at the first class that declares the name, so a subclass field hides
            // a same-named field in a parent class.
            for (Class<?> c = object.getClass(); field == null && c != null; c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField(urlName);
                } catch (NoSuchFieldException ignored) {
                }
            }
            field.setAccessible(true);
            link = field.get(object) + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return link;
    }

    @Override//包括滑动和惯性滑动引起选中发生变化
    public void onPageSelected(int position) {
        // The early return below also skips the reschedule. A move that lands on the same real
        // page, such as a loop jump from item 0 to item count, posts nothing.
        int p = mAdapter.toRealPosition(position);
        if (p == this.mCurrentPosition) {
            return;
        } else {
            this.mCurrentPosition = p;
        }
        // The tags set here are what both setFlagState overloads read to decide which dot gets the
        // selected drawable.
        for (int i = 0; i < mAdvertFlag.size(); i++) {
            ImageView img = mAdvertFlag.get(i);
            if (i == p) {
                img.setImageDrawable(soildCircle);
                img.setTag(true);
            } else {
                img.setTag(false);
                img.setImageDrawable(whiteCircle);
            }
        }
        if (onPagerChanged != null)
            onPagerChanged.onPageChanged(p);
        // Removing before posting keeps at most one pending advance, so a manual swipe restarts
        // the full 4-second wait.
        if (isAutoRun) {
            viewPager.removeCallbacks(this);
            viewPager.postDelayed(this, loopTime);
        }
    }

    public interface OnAdvertClick {
        void onClick(View view, Object object, int position);
    }

    /**
     * 外部添加回调统计等
     */
    public interface OnPagerChanged {
        void onPageChanged(int position);
    }

    /**
     * 不建议使用
     */
    @Deprecated
    public void isShowLastFlag(boolean show) {
        this.showLastFlag = show;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public ViewPagerAdapter getViewPagerAdapter() {
        return mAdapter;
    }

    /**
     * Maps to LEFT, RIGHT or CENTER gravity of the dot row in setFlagPoint.
     */
    public enum FlagPoint {
        LEFT,
        RIGHT,
        CENTER
    }

    /**
     * 广告适配器，可根据List泛型，自动识别广告图片资源ID整型（传入数据不能混用）
     * 如果本地没有该资源，请自己传入网络链接
     * 对象中url字段名不同，自行填入字段名以便解释
     */
    public class ViewPagerAdapter<T> extends PagerAdapter {
        /**
         * In loop mode, getCount multiplies the real count by this factor, giving a long strip
         * that can be swiped either way. For example, 3 items give 1500 pages.
         */
        private final int MULTIPLE_COUNT = 500;
        List<T> viewLists;
        String urlPropertyName;

        public ViewPagerAdapter(List<T> viewLists) {
            this.viewLists = viewLists == null ? new ArrayList<T>() : viewLists;
        }

        public List<T> getViewLists() {
            return viewLists;
        }

        public void setData(List<T> lists, String urlPropertyName) {
            this.viewLists = lists;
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
            // so replaced data never shows stale images.
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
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

        public int getRealCount() {
            return viewLists == null ? 0 : viewLists.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Keeps the pager off the two ends. In loop mode, item 0 is moved to item count, which
            // is the same real page, so swiping back still works. For example, 3 items move it
            // from 0 to 3. At the last page it is moved to real count minus 1, which maps to the
            // same real item. Any IllegalStateException from the move is swallowed so the update
            // can finish.
            int position = viewPager.getCurrentItem();
            if (position == 0) {
                if (isLoop)
                    position = getRealCount();
                else position = 0;
            } else if (position == getCount() - 1) {
                position = getRealCount() - 1;
            }
            try {
                viewPager.setCurrentItem(position, false);
            } catch (IllegalStateException ignored) {
            }
        }

        public int toRealPosition(int position) {
            int realCount = getRealCount();
            if (realCount == 0)
                return 0;
            // With 3 items, page 1501 maps to 1501 % 3 = 1. An empty list returns 0 instead of
            // dividing by zero.
            return position % realCount;
        }

        /**
         * 在此方法中，position不能直接使用。需要采用 position % getRealCount()的方式进行取余，然后获取实际数据
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The real index is used both to read the item and to report clicks. The item type
            // then picks the source: an Integer is a drawable resource, a String is a URL, and
            // anything else is read through the field named by urlPropertyName.
            position = toRealPosition(position);
            T object = viewLists.get(position);
            NetImageView mImageView = new NetImageView(getContext());
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.resize(ScreenWidth, ViewUtil.dip2px(getContext(), 89));
            mImageView.setPadding(ViewUtil.dip2px(getContext(), 15), 0, ViewUtil.dip2px(getContext(), 15), 0);
            advertClick(mImageView, object, position);
            try {
                // Any failure while loading is printed and the page is still added, so the pager
                // keeps a page at this position. For network images, mDefImgResId serves as the
                // placeholder, and rounded clipping uses a radius of 10.
                if (object instanceof Integer)
                    mImageView.setImageResource((Integer) object);
                else if (object instanceof String)
                    if (isClipRounded)
                        mImageView.loadWithRounded((String) object, mDefImgResId, 10);
                    else
                        mImageView.load((String) object, mDefImgResId);
                else {
                    String url = getUrl(object, urlPropertyName);
                    if (isClipRounded)
                        mImageView.loadWithRounded(url, mDefImgResId, 10);
                    else
                        mImageView.load(url, mDefImgResId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The container is set to a white background each time a page is created, which shows
            // through the 15dp side padding of each image.
            container.setBackgroundColor(Color.parseColor("#ffffff"));
            container.addView(mImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return mImageView;
        }

    }

}
