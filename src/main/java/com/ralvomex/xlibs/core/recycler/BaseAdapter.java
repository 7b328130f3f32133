/*
 * Generic RecyclerView adapter that owns its item list: subclasses give a layout id and a
 * bindView, every holder inflates that one layout, and each bind hands the item at that position
 * to bindView. Add and remove methods change the list and fire the matching notify call. Protected
 * helpers find child views through ViewHolder.get to set text, visibility and clicks, all routed
 * to one part-click listener. Images load either through NetImageView with a square size computed
 * once per adapter, or through the global callback from AIJKMallconfig.
 */
package com.ralvomex.xlibs.core.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.xlibs.utils.ViewHolder;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    /**
     * Public so subclasses and helpers can inflate layouts and read resources with it.
     */
    public Context mContext;
    /**
     * Created empty in the constructor and never replaced; getList returns this live list, and
     * changes made through it skip the notify calls.
     */
    private List<T> mList;
    /**
     * Optional; setOnClick checks it at click time, so it may be set after rows are bound.
     */
    private OnListItemPartClickListener mItemClick;

    public List<T> getList() {
        return mList;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    public BaseAdapter setItemClick(OnListItemPartClickListener itemClick) {
        mItemClick = itemClick;
        return this;
    }

    public BaseAdapter(Context mContext) {
        this.mContext = mContext;
        this.mList = new ArrayList<>();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first equal element; since its position is unknown the whole list is refreshed,
     * even when nothing matched.
     */
    public void removeItem(T bean) {
        mList.remove(bean);
        notifyDataSetChanged();
    }

    /**
     * Notifies only the removed slot so the removal animates; later items shift down by one, and
     * an out-of-range position throws.
     */
    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * The parameter shadows the field; items are appended to the field's list.
     */
    public void addItems(List<T> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Inserts before the item at postion; postion equal to the size appends at the end.
     */
    public void addItem(int postion, T item) {
        mList.add(postion, item);
        notifyItemInserted(postion);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same layout.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position, List<Object> payloads) {
        // Empty payloads means a full bind, and super routes it to the two-argument
        // onBindViewHolder below; otherwise only the first payload is used, taken unchecked as a
        // T, for a partial update.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            T bean = (T) payloads.get(0);
            bindTargetView(holder, position, bean);
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        T bean = this.mList.get(position);
        this.bindView(holder.getView(), position, bean);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public abstract void bindView(View view, int position, T bean);

    public abstract int getLayoutId();

    /**
     * Does nothing by default, so a payload update leaves the row unchanged unless a subclass
     * overrides this.
     */
    public void bindTargetView(BaseHolder holder, int position, T bean) {
    }

    protected TextView setText(View view, int id, String content) {
        TextView tv = (TextView) ViewHolder.get(view, id);
        tv.setText(content);
        return tv;
    }

    /**
     * A NetImageView goes through the resized loader with the default picture and def is not used;
     * any other view uses the global callback with def, and if none is set nothing loads.
     */
    protected ImageView loadImage(View view, int id, String url, int def) {
        View v = ViewHolder.get(view, id);
        if (v instanceof NetImageView) {
            loadNetImage((NetImageView) v, url);
        } else {
            if (AIJKMallconfig.getOnImageLoadCallback() != null) {
                AIJKMallconfig.getOnImageLoadCallback().load((ImageView) v, url, def);
            }
        }
        return (ImageView) v;
    }

    /**
     * obj and state are passed on unchanged, so one listener can tell which item and which part
     * was clicked.
     */
    protected void setOnClick(View view, final Object obj, final int state) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    mItemClick.onListItemPartClick(v, obj, state);
                }
            }
        });
    }

    public int getColor(int colorId) {
        return mContext.getResources().getColor(colorId);
    }

    public Drawable getDrawable(int resId) {
        return mContext.getResources().getDrawable(resId);
    }

    protected int getDefaultPic() {
        return R.drawable.mall_pic;
    }

    /**
     * Cached image size in pixels; 0 means not computed yet.
     */
    protected int reWidth;

    /**
     * Computed on first use and reused; a screen 1080 px wide gives 540, used for both width and
     * height. A result of 0 or less is not cached and is computed again next call.
     */
    protected int getProperSizeForImage() {
        if (reWidth > 0) {
            return reWidth;
        }
        reWidth = createProperSize();
        return reWidth;
    }

    /**
     * Override to change the size every resized image uses.
     */
    protected int createProperSize() {
        return ViewUtil.getScreenWidth(mContext) / 2;
    }

    /**
     * @param view      item view
     * @param id        imageview id
     * @param path      local path or http link
     * @param isResized whether to resize the image to the proper size
     */
    protected void loadNetImage(View view, int id, Object path, boolean isResized) {
        // Views that are not NetImageView are skipped without loading anything.
        ImageView iv = (ImageView) ViewHolder.get(view, id);
        if (iv instanceof NetImageView) {
            loadNetImage((NetImageView) iv, path, isResized, false, 0);
        }
    }

    protected void loadNetImageWithCorner(View view, int id, Object path, int cornerRidus) {
        ImageView iv = (ImageView) ViewHolder.get(view, id);
        if (iv instanceof NetImageView) {
            loadNetImage((NetImageView) iv, path, true, false, cornerRidus);
        }
    }

    protected void loadNetImageWithCircle(View view, int id, Object path) {
        ImageView iv = (ImageView) ViewHolder.get(view, id);
        if (iv instanceof NetImageView) {
            loadNetImage((NetImageView) iv, path, true, true, 0);
        }
    }

    protected void loadNetImage(NetImageView iv, Object path, boolean isResized) {
        loadNetImage(iv, path, isResized, false, 0);
    }

    protected void loadNetImage(NetImageView iv, Object path) {
        loadNetImage(iv, path, true);
    }

    protected void loadNetImageWithCircle(NetImageView iv, Object path, boolean isCircle) {
        loadNetImage(iv, path, true, isCircle, 0);
    }

    protected void loadNetImageWithCorner(NetImageView iv, Object path, int cornerRidus) {
        loadNetImage(iv, path, true, false, cornerRidus);
    }

    /**
     * A null view does nothing; resizing requests a square of the cached size, and getDefaultPic
     * is the placeholder passed to the view.
     */
    private void loadNetImage(NetImageView iv, Object path, boolean isResized, boolean isCircle, int cornerRidus) {
        if (iv != null) {
            if (isResized) {
                iv.resize(getProperSizeForImage(), getProperSizeForImage());
            }
            iv.load(path, getDefaultPic(), isCircle, cornerRidus, false);
        }
    }

    /**
     * These visibility helpers look the child up by id and ignore a null view.
     */
    protected void GONE(View view, int id) {
        View target = ViewHolder.get(view, id);
        GONE(target);
    }

    protected void VISIBLE(View view, int id) {
        View target = ViewHolder.get(view, id);
        VISIBLE(target);
    }

    protected void INVISIBLE(View view, int id) {
        View target = ViewHolder.get(view, id);
        INVISIBLE(target);
    }

    protected void GONE(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    protected void VISIBLE(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void INVISIBLE(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

}
