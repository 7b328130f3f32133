/*
 * Shows one news article's HTML in a WebView. initData sends the article id from extra "id" and
 * the user uid to the NewsService getNewsInfo call, and loads the returned information_TEXT into
 * the WebView. onDestroy destroys the WebView before the activity finishes tearing down.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.VideoDetailsBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情：extra "id" 的文章正文（getNewsInfo 的 information_TEXT），标题为 extra "title"。
 */
public class NewsWebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web_view);
        // A missing "title" extra passes null to initTitle.
        initTitle(getIntent().getStringExtra("title"));
        initBack();
        webView = (WebView) findViewById(R.id.webView);
        initData();
    }

    private void initData() {
        List<Object> bodyList = new ArrayList<>();
        // The body order is the article id first and the user uid second.
        bodyList.add(getIntent().getStringExtra("id"));
        bodyList.add(SharedPreferencesManager.instance().getHUIKANGUid());
        RetrofitFactory.getInstance()
                .getVideoDetailsBean(HttpHeadUtils.getHead("cbs_mch.NewsService", "getNewsInfo"), bodyList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VideoDetailsBean>() {
                    @Override
                    protected void onHandleSuccess(VideoDetailsBean videoDetailsBean) {
                        // The article text is passed as raw HTML in UTF-8; with a null base URL,
                        // relative links in it have no site to resolve against.
                        webView.loadDataWithBaseURL(null, videoDetailsBean.getBody().getInformation_TEXT(), "text/html", "utf-8", null);
                    }

                    // A failed request leaves the WebView blank, with no message to the user.
                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; webView must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
