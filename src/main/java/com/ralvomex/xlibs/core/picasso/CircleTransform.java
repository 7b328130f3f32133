/*
 * Picasso transformation that cuts the centred square out of the picture and draws it as a disc
 * onto a new ARGB_8888 bitmap, whose corners stay transparent. For example, a 300×200 source gives
 * a size of 200, a square taken from x=50, y=0, and a circle of radius 100 centred at (100,100).
 */
package com.ralvomex.xlibs.core.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Crops the picture to the circle of its middle square.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // createBitmap may return the source itself when the square covers the whole picture, so
        // the source is recycled only when a copy was made.
        if (square != source) {
            source.recycle();
        }
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        square.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso adds this key to its cache key, and because the transform has no parameters a
        // constant is enough.
        return "circle";
    }
}
