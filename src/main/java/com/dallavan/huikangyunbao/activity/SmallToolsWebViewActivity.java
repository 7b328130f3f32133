/*
 * Shows one web page with a progress bar. onCreate reads both extras, enables JavaScript and DOM
 * storage, hooks load progress to the bar and loads the URL. onDestroy tears the web view down.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;

/**
 * @Describe 小工具页面：extra "title" 为标题，"url" 为工具网页
 */

public class SmallToolsWebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_tools_web_view);
        initTitle(getIntent().getStringExtra("title"));
        initBack();
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // JavaScript and DOM storage are turned on so pages that rely on scripts and localStorage
        // can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides; at 40 it is shown and set to 40. This lets the bar
                // reappear when a later navigation starts loading.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy(), while the activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
