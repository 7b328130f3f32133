/*
 * Report lookup screen. It first calls a remote endpoint with the user's name, id number and
 * phone, then opens a WebView page built from the returned value. The url field starts as the base
 * page address and is extended once, on success. onBackPressed compares the WebView's current
 * address with that field to decide whether to leave the screen or step back in page history. On
 * failure only a toast appears, and the WebView stays blank.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.LiShuiUserBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;

/**
 * @Describe 报告查询
 */

public class QueryReportActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Base report page address. onHandleSuccess appends the returned user id and a timestamp, and
     * onBackPressed compares against the extended value.
     */
    String url = "http://www.report-host.example/FSFY/ABY/DY/SCTJBG/record01.html?sUserID=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_report);
        ButterKnife.bind(this);
        initTitle("报告查询");
        initBack();
        initData();
    }

    private void initData() {
        // The name is URL-encoded because it may hold characters not allowed in a query. The
        // one-argument encode uses the platform default charset.
        String encode = URLEncoder.encode(SharedPreferencesManager.instance().getUserName());
        // sParams joins the encoded name, the id number and the phone with "$" separators, in that
        // order. Only the name is encoded.
        RetrofitFactory.getInstance()
                .getLiShuiUserBean("http://www.report-host.example/FSFY/disPatchJson?clazz=READDATA&UITYPE=HKYB_YY_READ&sUserID=1&sParams="+ encode + "$" +SharedPreferencesManager.instance().getIdNumber()+"$"+SharedPreferencesManager.instance().getUserPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LiShuiUserBean>() {
                    @Override
                    protected void onHandleSuccess(LiShuiUserBean liShuiUserBean) {

                        long time = System.currentTimeMillis();

                        // Gives, for example, base + "<d1>&timestamp=1700000000000". The
                        // millisecond timestamp makes each load's address different.
                        url = url + liShuiUserBean.getD1() + "&timestamp=" +String.valueOf(time);
                        WebSettings webSettings = webView.getSettings();
                        // DOM storage, the app cache in the app's cache directory, file access and
                        // JavaScript are all set up before loadUrl runs.
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        webSettings.setDomStorageEnabled(true);
                        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
                        webSettings.setAppCachePath(cacheDirPath);
                        webSettings.setAllowFileAccess(true);
                        webSettings.setAppCacheEnabled(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setWebChromeClient(new WebChromeClient() {
                            @Override
                            public void onProgressChanged(WebView view, int newProgress) {
                                super.onProgressChanged(view, newProgress);
                                // At 100 the bar is hidden. Any other value shows it at that
                                // percentage, so a new page load makes it visible again.
                                if (newProgress == 100) {
                                    progressBar.setVisibility(View.GONE);
                                } else {
                                    progressBar.setVisibility(View.VISIBLE);
                                    progressBar.setProgress(newProgress);
                                }
                            }
                        });
                        webView.loadUrl(url);
                        // Returning true after view.loadUrl keeps every followed link inside this
                        // WebView instead of handing it to another app.
                        webView.setWebViewClient(new WebViewClient() {

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return true;
                            }
                        });

                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        ToastUtil.to("未查询到相关记录");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // With no history the activity closes. With history it still closes if the page is back at
        // the starting address; otherwise it steps back one page.
        if (webView.canGoBack()) {
            if (webView.getUrl().equals(url)) {
                super.onBackPressed();
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy to release its resources while the
        // activity is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
