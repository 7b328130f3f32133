/*
 * Hosts the mall screen. On a first launch it adds a FragmentMallMall to the container view and
 * passes it this activity's intent extras as arguments. init configures the AIJKMallconfig
 * singleton through a builder chain: WeChat key, app credentials, main activity class, payment and
 * image callbacks, then build(this).
 */
package com.ralvomex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.WXPayModel;
import com.ralvomex.mall.view.FragmentMallMall;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.MallBaseFragmentActivity;

public class AIJKMallMainAct extends MallBaseFragmentActivity {
    FragmentMallMall mFragmentMall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mall_act_mall_main);
        mFragmentMall = new FragmentMallMall();
        // getExtras returns null when the launching intent carries no extras, so the fragment then
        // gets null arguments.
        mFragmentMall.setArguments(getIntent().getExtras());
        // After recreation the fragment manager restores the earlier fragment, so adding again
        // would stack a second copy; mFragmentMall then holds a new instance that is never added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragmentMall).commit();
        }

    }

    public void init() {
        // Each setter returns the same config object, which is why the calls can chain before
        // build finalises the setup.
        AIJKMallconfig.getInstance()
                .setWXKey("YOUR_WX_APP_ID")
                .setConfig("YOUR_APP_KEY", "YOUR_APP_SECRET", "1.0")
                .setMainActivity(this.getClass())
                .setPayDelegate(new AIJKMallconfig.PayDelegate() {

                    @Override
                    public void onStartAliPay(MallBaseActivity payActivity, String orderInfo) {
                    }

                    @Override
                    public void onStartWeChatPay(MallBaseActivity payActivity, WXPayModel orderInfo) {

                    }
                })
                .setImageDelegate(new AIJKMallconfig.OnImageLoadCallback() {
                    @Override
                    public void load(ImageView imageView, String uri, int defDrawable) {
                        // Each image callback shows only the given default drawable resource,
                        // whatever uri is passed.
                        imageView.setImageResource(defDrawable);
                    }

                    @Override
                    public void loadWithCircle(ImageView imageView, String uri, int defDrawable) {
                        imageView.setImageResource(defDrawable);
                    }

                    @Override
                    public void loadWithRounded(ImageView imageView, String uri, int defDrawable, int radius) {
                        imageView.setImageResource(defDrawable);
                    }
                })
                .build(this);
    }
}
