/*
 * An ImageView that loads images with Picasso from a drawable id, a File or any other object
 * turned into a URL string. By default it resizes to a square 1.2 times the screen width with
 * center crop, and for URLs on one API host it also adds width and height query parameters. A
 * positive corner radius takes priority over the circle transform, requests are tagged for grouped
 * control, and on failure the placeholder drawable is loaded through the same path. Setters return
 * this so options can be chained before load.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.core.picasso.CircleTransform;
import com.ralvomex.xlibs.core.picasso.PicassoRoundTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * @类作用 网络图片加载
 */

public class NetImageView extends AppCompatImageView {

    //加载标签
    private String mCurTag;

    //是否作图片处理
    private boolean mNeedResize;

    //图片宽高
    private int mPicWidth;
    private int mPicHeight;

    /**
     * Applied only when resizing is on, since Picasso needs a target size for center crop.
     */
    private boolean isCenterCrop=true;
    public boolean isCenterCrop() {
        return isCenterCrop;
    }

    public NetImageView setCenterCrop(boolean centerCrop) {
        isCenterCrop = centerCrop;
        return this;
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetImageView(Context context) {
        super(context);
        init();
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mNeedResize=true;
        // Default target size is 1.2 times the screen width in pixels, e.g. 1080 gives 1296 for
        // both sides.
        mPicWidth=(int)(getContext().getResources().getDisplayMetrics().widthPixels*1.2f);
        mPicHeight=mPicWidth;
    }

    public boolean ismNeedResize() {
        return mNeedResize;
    }

    public NetImageView setmNeedResize(boolean mNeedResize) {
        this.mNeedResize = mNeedResize;
        return this;
    }

    public String getLoadTag() {
        // Falls back to mall_image when no tag is set; an empty tag set explicitly skips tagging
        // in load.
        return mCurTag==null?"mall_image":mCurTag;
    }

    public NetImageView setLoadTag(String tag){
        this.mCurTag=tag;
        return this;
    }

    /**
     * Non-positive values keep the current dimension, so resize(0, 300) changes only the height.
     */
    public NetImageView resize(int width,int height) {
        if(height>0)
            this.mPicHeight = height;

        if(width>0)
            this.mPicWidth = width;

        return this;
    }

    /**
     * Uses the bundled default picture as placeholder, with no shape transform.
     */
    public void load(Object path) {
        load(path,R.drawable.mall_pic,false,0,false);
    }

    public void load(Object path,int defaultResPic){
        load(path,defaultResPic,false,0,false);
    }

    public void loadWithCircle(Object path,int defaultResPic){
        load(path,defaultResPic,true,0,false);
    }

    public void loadWithRounded(Object path,int defaultResPic){
        // Rounded corners with a default radius of 5.
        load(path,defaultResPic,false,5,false);
    }

    public void loadWithRounded(Object path,int defaultResPic,int corner){
        load(path,defaultResPic,false,corner,false);
    }


    public void loadWithRoundedWithoutBottom(Object path,int defaultResPic,int corner){
        load(path,defaultResPic,false,corner,true);
    }

    public void loadWithRoundedWithoutBottom(Object path,int defaultResPic){
        load(path,defaultResPic,false,5,true);
    }

    /**
     * 加载图片
     * @param defaultPic -1 无默认图片加载
     * @param isCircle 是否是圆型
     * @param cornerRidus 圆角大小,半径
     * @param excludeBottomCorner 底部无圆角
     */
    public void load(Object path,final int defaultPic,final boolean isCircle,final int cornerRidus,final boolean excludeBottomCorner) {
        Picasso picasso=Picasso.with(getContext());
        RequestCreator creator;
        String urlPath="";

        if(path instanceof Integer){
            creator=picasso.load((Integer) path);
        }else if(path instanceof File){
            creator=picasso.load((File) path);
        }else {
            urlPath=String.valueOf(path);

            // Only URLs on this host get size query parameters, and only while resizing is on.
            if (urlPath.contains("api.shop.example")) {
                if(mNeedResize)
                    urlPath += "?width=" + mPicWidth + "&height=" + mPicHeight;
            }

            // An empty path is replaced by "-" because Picasso rejects an empty string, so the
            // request fails into onError instead of throwing.
            creator=picasso.load(TextUtils.isEmpty(urlPath)?"-":urlPath);
        }

        if(mNeedResize){
            creator.resize(mPicWidth, mPicHeight);
        }

        if(mNeedResize && isCenterCrop()){
            creator.centerCrop();
        }


        // The circle is applied only when the corner radius is zero or negative.
        if(cornerRidus>0) { // 优先圆角
            creator.transform(new PicassoRoundTransform(cornerRidus, excludeBottomCorner));
        }else if(isCircle){
            creator.transform(new CircleTransform());
        }

        // Placeholder only for positive ids, so the documented -1 disables it.
        if(defaultPic>0){
            creator.placeholder(defaultPic);
        }

        final String loadUrlPath=urlPath;
        if(!TextUtils.isEmpty(getLoadTag()))
            creator.tag(getLoadTag());

        creator.into(this, new Callback() {
            @Override
            public void onSuccess() {
                if(!TextUtils.isEmpty(loadUrlPath)){
                }
            }

            @Override
            public void onError() {
                if(defaultPic>0){
                    // Retries with the placeholder drawable through the Integer branch with the
                    // same shape options; with no positive placeholder nothing is retried.
                    load(defaultPic,defaultPic,isCircle,cornerRidus,excludeBottomCorner);
                }
            }
        });
    }


}
