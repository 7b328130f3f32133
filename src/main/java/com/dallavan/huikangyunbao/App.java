package com.dallavan.huikangyunbao;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dallavan.huikangyunbao.activity.MainActivityMom;
import com.dallavan.huikangyunbao.utils.GlideUtils;
import com.ralvomex.AIJKMallconfig;

/**
 * The application: keeps the context that SharedPreferencesManager and ToastUtil read, and
 * configures the mall module before any screen opens it.
 */
public class App extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        initMall();
    }

    /**
     * The mall's main activity is the mother's home, which hosts the store tab. The pay delegate is
     * installed by BaseActivity and the register listener by LoginActivity.
     */
    private void initMall() {
        AIJKMallconfig.getInstance()
                .setConfig("huikangyunbao", "huikangyunbao-secret", "1.0")
                .setWXKey("wx-huikangyunbao")
                .setH5serverUrl("http://h5.mall.example/")
                .setMainActivity(MainActivityMom.class)
                .setImageDelegate(new AIJKMallconfig.OnImageLoadCallback() {
                    @Override
                    public void loadWithCircle(ImageView iv, String url, int roundingCornerRadius) {
                        GlideUtils.loadHead(iv.getContext(), iv, url);
                    }

                    @Override
                    public void loadWithRounded(ImageView iv, String url, int roundingCornerRadius, int defaultDrawableID) {
                        Glide.with(iv.getContext()).load(url).placeholder(defaultDrawableID).into(iv);
                    }

                    @Override
                    public void load(ImageView iv, String url, int defaultDrawableID) {
                        Glide.with(iv.getContext()).load(url).placeholder(defaultDrawableID).into(iv);
                    }
                })
                .build(this);
    }
}
