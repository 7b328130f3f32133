/*
 * Fades pages by their distance from the centre: alpha is 1 at position 0, falls linearly to
 * MINALPHA at ±1 and stays there beyond. For example, position -0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
 */
package com.dallavan.huikangyunbao.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaTransformer implements ViewPager.PageTransformer{
    private float MINALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MINALPHA);
        } else if (position <= 0) { // [-1,0]
            page.setAlpha(MINALPHA + (position + 1) * (1 - MINALPHA));
        } else { // (0,1]
            page.setAlpha(MINALPHA + (1 - position) * (1 - MINALPHA));
        }
    }
}
