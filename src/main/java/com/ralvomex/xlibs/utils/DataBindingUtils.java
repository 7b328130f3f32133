package com.ralvomex.xlibs.utils;

import android.databinding.BindingAdapter;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.widget.NetImageView;

/**
 * Binding adapters of the mall's layouts.
 */
public class DataBindingUtils {

    /**
     * Loads the image at url, with the mall's placeholder.
     */
    @BindingAdapter("imageLoder")
    public static void imageLoder(NetImageView view, String url) {
        view.load(url, R.drawable.mall_pic);
    }
}
