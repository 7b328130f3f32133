/*
 * Loads a product's rich-text description for the "id" extra and shows it in a WebView. A loading
 * view covers the page until HttpMall answers. A null result shows a failure message and an empty
 * note shows an empty message. Any other result has its images constrained to the screen width and
 * is wrapped in a body tag before loading. Links tapped inside the page are offered first to
 * AIJKMallconfig.parseAIJKURL.
 */
package com.ralvomex.mall.view;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.model.ImageTextModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;

import okhttp3.Call;

/**
 * 图文详情
 */
public class MallImageTextActivity extends MallBaseActivity {
    String id_2;
    WebView wv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_act_image_text);
        findView();
        initData();
    }

    public void findView() {
        addActionBar("图文详情");
        id_2 = getIntent().getStringExtra("id");
        wv_content = (WebView) findViewById(R.id.wv_content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, mixed http and https content is allowed in compatibility mode.
            wv_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv_content.setOverScrollMode(View.OVER_SCROLL_NEVER);
        wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps an app-handled link out of the WebView; other URLs fall
                // back to the default behaviour.
                return AIJKMallconfig.parseAIJKURL(mContext, url) ? true : super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    private HttpMall mHttpMall;

    private void initData() {
        showLoadView();
        new HttpMall(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                showEmptyView(msg);
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                ImageTextModel text = (ImageTextModel) mResult.getResultData();
                if (text != null) {
                    if (TextUtils.isEmpty(text.note)) {
                        showEmptyView("没有内容哦~");
                    } else {
                        hideLoadView();
                        // Each "<img" gains an inline style, so "<img src=a>" becomes "<img
                        // style='max-width:100%;height:auto;' src=a>" and images scale down to the
                        // view width.
                        String content = text.note.replaceAll("<img", "<img style='max-width:100%;height:auto;'");
                        String missionDescribe = "<body width=\"100%\">" + content + "</body>";
                        // With a null base URL, relative links in the note have no server to
                        // resolve against.
                        wv_content.loadDataWithBaseURL(null, missionDescribe, "text/html", "utf-8", null);
                    }
                } else {
                    showEmptyView("加载失败~");
                }
            }
        }).HttpGetImgText(id_2);
    }
}
