/*
 * Loads images into ImageViews with Glide, either plainly or, for avatars, through
 * CircleTransform, which crops a centered square and draws it as a circle, with a default avatar
 * shown while loading and on failure.
 */
package com.dallavan.huikangyunbao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dallavan.huikangyunbao.R;

/**
 * 图片加载（Glide）。
 */
public class GlideUtils {

    public static void loadWith(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    //头像：圆形，加载中和失败时显示默认头像
    public static void loadHead(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(R.mipmap.yeq_nv_tx).error(R.mipmap.yeq_nv_tx)
                .transform(new CircleTransform(context)).into(imageView);
    }

    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Example: a 300x200 source gives size 200 and a square cut starting at x 50, y 0,
            // which keeps the middle of the wider side.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            // Reuses a pooled bitmap of the square's size when Glide has one, and otherwise
            // allocates one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint();
            // CLAMP shaders paint the square itself; drawing a circle of radius size/2 centered in
            // it leaves the corners out.
            paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide puts this id into its cache key, so it must stay unique to this transformation
            // and change whenever the drawing changes.
            return "GlideUtils.CircleTransform";
        }
    }
}
