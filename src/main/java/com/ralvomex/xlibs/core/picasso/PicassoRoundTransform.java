/*
 * Makes a rounded-corner copy of a bitmap for Picasso by painting a white rounded rectangle on a
 * new ARGB_8888 bitmap and then drawing the source over it with SRC_ATOP, so only pixels inside
 * the shape keep the image. A constructor fixes the radius in pixels from dp times the system
 * display density, and expectBottom can push the bottom corners off the canvas. key() folds both
 * settings into Picasso's cache key, so images transformed with different settings are cached
 * apart.
 */
package com.ralvomex.xlibs.core.picasso;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Picasso圆角转化
 */

public class PicassoRoundTransform implements Transformation {
    /**
     * Corner radius in pixels, not dp.
     */
    private float radius = 0f;
    /**
     * When true, the rounded rectangle is stretched below the bitmap, so only the top corners come
     * out round.
     */
    private boolean expectBottom = false;

    public PicassoRoundTransform() {
        // Default of 5 dp; at density 2.0 this gives a 10 px radius.
        this(5);
    }

    public PicassoRoundTransform(int dp) {
        // Uses the system display density rather than an app context, so it can run without a
        // Context.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public PicassoRoundTransform(int dp, boolean isExpectBottom) {
        expectBottom = isExpectBottom;
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int widthLight = source.getWidth();
        int heightLight = source.getHeight();

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paintColor = new Paint();
        paintColor.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintColor.setColor(Color.WHITE);
        //矩形
        RectF rectF;
        if (expectBottom) {
            // Example: for a 100x80 bitmap with radius 10 the shape reaches y=90, so its bottom
            // arcs fall outside the 80 px canvas and the bottom edge stays square.
            rectF = new RectF(new Rect(0, 0, widthLight, (int) (heightLight + radius)));
        } else {
            //矩形
            rectF = new RectF(new Rect(0, 0, widthLight, heightLight));
        }
        //绘制圆角矩形
        canvas.drawRoundRect(rectF, radius, radius, paintColor);
        Paint paintImage = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_ATOP keeps the destination alpha, so the image shows only where the white shape was
        // drawn and the corners stay transparent.
        paintImage.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        //绘制图片
        canvas.drawBitmap(source, 0, 0, paintImage);
        // Picasso's Transformation contract requires recycling the input when a new bitmap is
        // returned; the source must not be used after this.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Radius and flag both go into the key, so two instances with different settings never
        // share cached results.
        return "roundcorner(radius=" + radius + ",expectBottom=" + expectBottom + ")";
    }

}
