/*
 * Hosts one web page in an Android WebView and wraps it with a title bar, a simulated progress
 * bar, an error view with retry, and rules for which links are handled natively. onCreate reads
 * the intent extras into fields, builds the UI and clients in initUI, then loads through
 * loadContent and toLoadUrl, so initUI must run before any load. The progress bar is driven by one
 * self-reposting Runnable and a reset Handler that share count, Max and speed, while hasError is
 * shared between the error callbacks and the finish and title callbacks. Back navigation depends
 * on backFinish, which is taken from URL query parameters, and on backCanFinish, which comes from
 * the intent.
 */
package com.ralvomex.xlibs.core;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.xlibs.bigimage.ImageActivity;
import com.ralvomex.xlibs.utils.LogCat;
import com.ralvomex.xlibs.widget.MallWebKitView;
import com.ralvomex.xlibs.widget.TitleBar;
import com.ralvomex.xlibs.widget.XDialog;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 *
 *         基类WebView
 *
 */
public class MallWebviewActivity extends MallBaseActivity implements View.OnClickListener {
    /**
     * Boolean extra read into backCanFinish; when it is true, back closes the activity even if the
     * WebView has history.
     */
    public static final String KEY2 = "key2";
    public static final String TITLE = "title";
    public static final String URL = "url";
    /**
     * Type codes passed to moreFeatures; there, only the refresh and browser codes trigger an
     * action.
     */
    public static final int WEBVIEW_REFRESH = 0;
    public static final int WEBVIEW_BROWSER = 1;
    public static final int WEBVIEW_SHARE_WX_CIRCLR = 2;
    public static final int WEBVIEW_SHARE_WX_FRIENDS = 3;
    /**
     * Boolean extra read into isNeedHeader; when it is set, toLoadUrl routes the URL through
     * signUrl.
     */
    public static final String NEEDHEAD = "needHead";

    /**
     * Boolean extra that picks the right title-bar button: the share icon that opens the features
     * dialog, or a text close button.
     */
    public static final String SHOW_FEATURES = "show_features";
    protected String title;
    /**
     * Updated by onPageLoadFinished with every finished page's URL.
     */
    protected String lastLoadUrl;
    protected boolean isNeedHeader;
    protected MallWebKitView mWebView;
    protected String mUrl;
    protected int shareType;
    public boolean backCanFinish;
    /**
     * Set by the error callbacks and cleared in onPageStarted; while it is true, onPageFinished
     * keeps the error view and the failure title instead of hiding the loading view.
     */
    protected boolean hasError = false;

    /**
     * Pending file-chooser callbacks, one per WebView API style; each is delivered once in
     * onActivityResult and then cleared.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFileAboveL;
    private static final int FILE_CHOOSER_RESULT_CODE = 8888;
    private TextView mCloseBtn;
    private ImageButton mRightBtn;
    public Dialog featuresDialog;
    private boolean isShowFeatures;
    private TitleBar titleBar;
    private TextView titleView;
    /**
     * Sent as the Referer header; it comes from the intent extra, else from initReferer, else from
     * the first URL loaded.
     */
    private String referer;
    /**
     * Null means normal back handling; "close" finishes the activity and "index" pops to the root
     * activity. It is set from the backclick query parameter in checkLoadUrl and by
     * hidenShowBackBtn.
     */
    private String backFinish = null;

    public static final String BACKCLICK_PARAM_KEY = "backclick";
    public static final String BACKCLICK_VALUE_CLOSE = "close";
    public static final String BACKCLICK_VALUE_INDEX = "index";

    public static final String TITLEBAR_PARAM_KEY = "titlebar";
    public static final String TITLEBAR_HIDEN_VALUE = "hide";
    /**
     * Compared with a lowercased copy of each intercepted URL, so letter case in the scheme and
     * path does not matter.
     */
    public static final String CLOSE_URL = "hcn://native/page/close";

    public static final String CLOSE_PARAM_KEY = "backevent";// index回到首页
    /**
     * Query parameter read only for http and https links in checkLoadUrl; "_blank" opens a new
     * instance of this activity and "_browser" hands the URL to an external app.
     */
    public static final String OPEN_TARGER_PARAM_KEY = "target";
    public static final String OPEN_BLANK_VALUE = "_blank";
    public static final String OPEN_BROWSER_VALUE = "_browser";

    public static final String REFERER_KEY = "referer";

    private ProgressBar progress;
    /**
     * count is the value shown, Max is the target it climbs toward, and speed is the delay in
     * milliseconds between ticks.
     */
    private int count = 0;
    private int Max;
    private int speed = 30;// 设置refresh的时间
    /**
     * Each tick moves count one step toward Max and reposts itself. When count reaches a Max below
     * 100, neither branch runs, so the loop stops until something posts it again. For example,
     * with Max at 40 and count at 0, it takes 40 ticks of 30 ms, about 1.2 s, then idles.
     */
    private Runnable run = new Runnable() {// 进度条自动增长
        public void run() {
            if (count == Max && count == 100) {
                // loadDone fires only for a page with no back history, which is the first page in
                // this WebView.
                if (!mWebView.canGoBack())
                    loadDone();
                // The fade animator is created once and reused; its end listener sends message 0,
                // which resets the bar through handler.
                if (objectAnimator == null) {
                    objectAnimator = ObjectAnimator.ofFloat(progress, "alpha", 1f, 0f).setDuration(500);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animation) {
                            handler.sendEmptyMessage(0);
                        }
                    });
                }
                // run can be posted more than once, so this guard keeps a fade that is already
                // running from restarting.
                if (!objectAnimator.isRunning()) {
                    objectAnimator.start();
                }

            } else if (count != Max) {
                // count passes 100 only when Max has dropped below count. For example, with count
                // at 50 and Max at 10, count never equals Max and climbs to 101. Here both are
                // clamped to 100, and the next tick starts the fade.
                if (count > 100) {
                    count = Max = 100;
                } else
                    count++;
                progress.setProgress(count);
                handler.postDelayed(this, speed);
            }
        }
    };
    ObjectAnimator objectAnimator;
    /**
     * Any message resets the bar: count and speed return to their defaults, the bar is hidden, the
     * alpha is restored to 1 so the next page shows it, and pending ticks are removed. Returning
     * false lets the Handler's own no-op handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            count = 0;
            speed = 30;
            // 进度条隐藏
            progress.setProgress(0);
            progress.setVisibility(View.GONE);
            ViewHelper.setAlpha(progress, 1f);
            handler.removeCallbacks(run);
            return false;
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityContentView());
        // handleIntent must run first, because it fills title, the flags and referer, which the
        // fallback below and initUI read.
        String url = handleIntent();
        if (TextUtils.isEmpty(referer)) {
            referer = initReferer();
        }
        // An empty string from initReferer is kept as it is; only null falls back to the starting
        // URL.
        if (referer == null) {
            referer = url;
        }
        initUI();
        loadContent(url);
    }

    /**
     * Hook for subclasses to supply a Referer; null means the first loaded URL is used.
     */
    public String initReferer() {
        return null;
    }

    /**
     * The layout must provide the webview, progressBar1 and empty_layout ids that initUI and the
     * load methods look up.
     */
    public int getActivityContentView() {
        return R.layout.mall_activity_webview;
    }

    /**
     * 加载url
     *
     * @param url
     */
    public void loadContent(String url) {
        // A null or empty URL only shows the empty view; the WebView is never touched.
        if (TextUtils.isEmpty(url)) {
            showEmptyView("数据加载失败");
        } else {
            if (url.startsWith("www.")) {
                url = "http://" + url;
            }
            GONE($(R.id.empty_layout));
            toLoadUrl(url);
        }
    }

    protected void toLoadUrl(String url) {
        // If signing throws, the error is logged and the unsigned URL is loaded.
        if (isNeedHeader) {
            try {
                url = signUrl(url);
            } catch (UnsupportedEncodingException e) {
                LogCat.e("WebviewActivity checkLoadUrl", e);
            }
        }
        // mUrl keeps the possibly signed URL; hidenShowBackBtn, the _blank check in checkLoadUrl
        // and the browser option in moreFeatures all compare against or open it.
        mUrl = url;
        String query = getUrlQuery(url);
        HashMap<String, String> params = parseUrlParams(query);
        String titleBar = params.get(TITLEBAR_PARAM_KEY);
        if (TITLEBAR_HIDEN_VALUE.equals(titleBar)) {
            showTitleBar(false);
        } else {
            showTitleBar(true);
        }
        mWebView.loadUrl(url);
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", referer);
        mWebView.loadUrl(url, extraHeaders);
    }

    /**
     * 返回签名后的url
     */
    protected String signUrl(String url) throws UnsupportedEncodingException {
        // Default signing returns the URL unchanged; subclasses override it to add signature
        // parameters.
        return url;
    }

    /**
     * 处理intent
     *
     * @return
     */
    public String handleIntent() {
        // With no extras, the fields keep their defaults and "" is returned; with extras but no
        // URL, getString gives null. Both cases lead loadContent to show the empty view.
        Bundle bundle = getIntent().getExtras();
        String url = "";
        if (null != bundle) {
            title = bundle.getString(TITLE);
            url = bundle.getString(URL);
            isNeedHeader = bundle.getBoolean(NEEDHEAD);// 是否需要签名
            backCanFinish = bundle.getBoolean(KEY2);
            isShowFeatures = bundle.getBoolean(SHOW_FEATURES, false);
            referer = bundle.getString(REFERER_KEY);
        }
        return url;
    }

    public String getUrlQuery(String url) {
        int idx = url.indexOf("?");
        if (idx != -1) {
            return url.substring(idx + 1);
        }
        return null;
    }

    /**
     * Splits on '&' and then '='; the key is trimmed and the value is trimmed and URL-decoded as
     * UTF-8. Pairs without a value, such as "flag" or "k=", are dropped, because split removes
     * trailing empty strings. For "k=a=b" only "a" is kept. A later duplicate key overwrites an
     * earlier one. A null query gives an empty map, and a pair that fails to decode is logged and
     * skipped. For example, "titlebar=hide&target=_blank" gives titlebar→hide and target→_blank.
     */
    public HashMap<String, String> parseUrlParams(String queryString) {

        HashMap<String, String> result = new HashMap<String, String>();
        if (null != queryString) {
            String[] pp = queryString.split("&");
            for (String p : pp) {
                String[] pvs = p.split("=");
                if (pvs.length >= 2) {
                    try {
                        String value = URLDecoder.decode(pvs[1].trim(), "UTF-8");
                        result.put(pvs[0].trim(), value);
                    } catch (Exception e) {
                        LogCat.e("IntentUtils", "parseUrlParams", e);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The WebView is stopped and detached from its parent before destroy is called on it.
            mWebView.stopLoading();
            ViewGroup vg = (ViewGroup) mWebView.getParent();
            if (null != vg) {
                vg.removeView(mWebView);
            }
            mWebView.destroy();
        }
        // CookieManager is shared by the whole process, so this clears the cookies of every
        // WebView in the app, not only this one.
        removeCookie();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An explicit backclick value set by a page takes priority over the WebView's history.
        if (backFinish != null && BACKCLICK_VALUE_CLOSE.equals(backFinish)) {
            finish();
        } else if (backFinish != null && BACKCLICK_VALUE_INDEX.equals(backFinish)) {
            popToRootActivity();
        } else {
            if (mWebView.canGoBack() && !backCanFinish) {
                // Hides an error view left by a failed page so that it does not cover the previous
                // page.
                GONE($(R.id.empty_layout));
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    protected void hidenShowBackBtn(boolean flag) {

        if (mUrl != null) {
            String tmpUrl = mUrl.split("\\?")[0];
            if (tmpUrl.equals(mWebView.getUrl())) {
                backFinish = BACKCLICK_VALUE_CLOSE;
            }
        }
    }

    protected void showTitleBar(boolean isShow) {
        if (isShow) {
            // Needs titleBar, which initUI sets, so this only works after initUI.
            VISIBLE(titleBar.getTitle_bar_layout());
        } else {
            GONE(titleBar.getTitle_bar_layout());
        }
    }

    /**
     * 初始化UI元素
     */
    private void initUI() {
        // A missing or empty title still creates the action bar, with an empty title, because
        // titleView and the right-hand button depend on it.
        if (!TextUtils.isEmpty(title)) {
            titleBar = addActionBar(title);
        } else {
            titleBar = addActionBar("");
        }

        titleView = titleBar.getTitle();
        if (isShowFeatures) {
            mRightBtn = titleBar.setRightImage(R.drawable.mall_news_share);
            addClickEffect(mRightBtn).setOnClickListener(this);
        } else {
            mCloseBtn = titleBar.getRight("关闭");
            mCloseBtn.setOnClickListener(this);
        }

        mWebView = (MallWebKitView) $(R.id.webview);
        progress = (ProgressBar) $(R.id.progressBar1);
        // The max of 100 matches the value at which run ends the animation and fades the bar.
        progress.setMax(100);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progress.setVisibility(View.VISIBLE);
                // Network images stay blocked until onPageFinished unblocks them.
                mWebView.getSettings().setBlockNetworkImage(true);
                // Restarts the tick loop, and clears any error state left from the previous page.
                handler.postDelayed(run, speed);
                hasError = false;
                onPageLoadStart(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebView.getSettings().setBlockNetworkImage(false);
                // Setting the target to 100 makes run climb to 100 and fade out, even if
                // onProgressChanged never reported 100.
                Max = 100;
                handler.postDelayed(run, speed);
                if (!hasError) {
                    hideLoadView();
                    onReceivedHtmlTitle(mWebView, mWebView.getTitle());
                }
                if (view.canGoBack()) {
                    hidenShowBackBtn(true);
                } else {
                    hidenShowBackBtn(false);
                }
                onPageLoadFinished(view, url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Used on platform versions before the request-based overload below; it shows the
                // error layout with a retry callback that shows the loading view and reloads.
                VISIBLE($(R.id.empty_layout));
                hasError = true;
                showEmptyView("加载失败,重试以刷新", R.drawable.mall_error, false, new Handler.Callback() {
                    public boolean handleMessage(Message msg) {
                        showLoadView();
                        mWebView.reload();
                        return false;
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, final WebResourceError error) {
                // Only main-frame failures replace the page; failed images or scripts are ignored.
                if (!request.isForMainFrame()) {
                    return;
                }
                VISIBLE($(R.id.empty_layout));
                hasError = true;
                showEmptyView("加载失败,重试以刷新", R.drawable.mall_error, false, new Handler.Callback() {
                    public boolean handleMessage(Message msg) {
                        showLoadView();
                        mWebView.reload();
                        return false;
                    }
                });
            }

            // 监听网页请求返回错误
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                LogCat.e("===========onReceivedHttpError:" + request.getUrl().toString());
                // HTTP errors count only when the failing request is the page's own URL, not one
                // of its subresources.
                if (view.getUrl().equals(request.getUrl().toString())) {
                    VISIBLE($(R.id.empty_layout));
                    hasError = true;
                    onReceivedHtmlTitle(view, "加载失败");
                    showEmptyView("加载失败,重试以刷新", R.drawable.mall_error, false, new Handler.Callback() {

                        @Override
                        public boolean handleMessage(Message msg) {
                            showLoadView();
                            mWebView.reload();
                            return false;
                        }
                    });
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself.
                boolean isOverride = checkLoadUrl(view, url);
                if (isOverride) {
                    return true;
                } else {

                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                LogCat.w("文件大小=" + contentLength);
                try {
                    // Downloads are handed to whatever app handles ACTION_VIEW for the URL; if no
                    // app can start, the exception is caught and a toast is shown.
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (Exception e) {
                    LogCat.e("下载文件打开错误", e);
                    showToast("抱歉，您当前设备无法下载该文件");
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            // 改变标题,判断错误
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogCat.i("HtmlTitle=" + title);

                // onReceivedHttpError is only called from API 23 onward, so older versions detect
                // error pages from keywords in the title.
                if (Build.VERSION.SDK_INT < 23
                        && (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页"))) {
                    hasError = true;
                    onReceivedHtmlTitle(view, "加载失败");
                    showEmptyView("加载失败,重试以刷新", R.drawable.mall_error, false, new Handler.Callback() {

                        @Override
                        public boolean handleMessage(Message msg) {
                            showLoadView();
                            mWebView.reload();
                            return false;
                        }
                    });
                }

                if (!hasError) {
                    onReceivedHtmlTitle(view, title);
                }
                // hasError is cleared here after each title, so a title error marks only this one
                // title update.
                hasError = false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only moves the target and the speed; it does not repost run, so the new Max is
                // picked up only while the tick loop is running. With speed at 10 ms, finishing
                // from 60 to 100 takes about 0.4 s instead of 1.2 s.
                Max = newProgress;
                if (newProgress == 100) {// 网页加载完毕
                    speed = 10;
                } else {// 未加载完毕
                    if (!progress.isShown()) {// 如果进度条没有显示
                        progress.setVisibility(View.VISIBLE);
                    }
                }
            }

            // 定位
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);

                final String allowItem = "允许获取位置";
                XDialog.showListDialog(mContext, origin, new String[]{allowItem, "拒绝"}, new XDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String item) {
                        // Permission is granted only if the chosen item is the allow text; retain
                        // is false, so the page is asked again next time.
                        callback.invoke(origin, allowItem.equals(item), false);
                    }
                });
            }

            // 5.0以下
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadFile = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                             FileChooserParams fileChooserParams) {
                // 5.0及以上
                uploadFileAboveL = valueCallback;
                openImageChooserActivity();
                // Returning true means the WebView waits for valueCallback, which onActivityResult
                // must always deliver, even if that delivery is null.
                return true;
            }
        });

        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean result = false;
                WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                // Only image hits are handled and consumed; other hit types return false, so the
                // default long-press behaviour still runs.
                switch (hitTestResult.getType()) {
                    case WebView.HitTestResult.IMAGE_TYPE:
                        final String imageUrl = hitTestResult.getExtra();
                        XDialog.showListDialog(mContext, "图片", new String[]{"查看大图"}, new XDialog.DialogItemClickListener() {
                            @Override
                            public void confirm(String item) {
                                if ("查看大图".equals(item)) {
                                    LogCat.i("查看大图:" + imageUrl);
                                    Intent intent = new Intent(mContext, ImageActivity.class);
                                    // ImageActivity receives the image URL under the "key1" extra.
                                    intent.putExtra("key1", imageUrl);
                                    startActivity(intent);
                                }

                            }
                        });
                        result = true;
                        break;
                    default:
                        break;
                }

                return result;
            }
        });

    }

    public void onPageLoadStart(WebView view, String url) {
        LogCat.i("开始加载页面：" + url);
    }

    protected void onPageLoadFinished(WebView view, String url) {
        // Subclasses that override this should call super to keep lastLoadUrl current.
        lastLoadUrl = url;
    }

    public void onReceivedHtmlTitle(WebView view, String title) {
        // A null or empty title leaves the current title text unchanged.
        if (!TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(title)) {
                title = "详情";
            }
            titleView.setText(title);
        }
    }

    /**
     * 加载完成
     */
    public void loadDone() {
    }

    /***
     * 判断url是否被拦截
     */

    @SuppressWarnings("deprecation")
    public boolean checkLoadUrl(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Both the success and failure paths return true, so the WebView never loads these payment
        // links itself.
        if (url.contains("wx.tenpay.com") || url.startsWith("weixin://wap/pay?") || url.startsWith("http://weixin/wap/pay")) {
            Intent i = new Intent();
            i.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            i.setData(uri);
            try {
                startActivity(i);
                return true;// 微信支付
            } catch (Exception e) {
                showToast("抱歉，您当前设备不支持支付");
                return true;// 微信支付
            }

        }

        // 不进入web页面，直接调用本地方法
        if (url.startsWith("aijk://") && AIJKMallconfig.parseAIJKURL(mContext, url)) { // 判断AIJK原生调通
            return true;
        }

        String query = getUrlQuery(url);
        HashMap<String, String> params = parseUrlParams(query);


        if (url.toLowerCase().startsWith(CLOSE_URL)) {
            // The backevent value is read from the query without changing its case, so only
            // exactly "index" pops to root.
            String backclick = params.get(CLOSE_PARAM_KEY);
            if (backclick != null && BACKCLICK_VALUE_INDEX.equals(backclick)) {
                popToRootActivity();
                return true;
            } else {
                finish();
                return true;
            }
        }


        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (params.containsKey(OPEN_TARGER_PARAM_KEY)) {
                String target = params.get(OPEN_TARGER_PARAM_KEY);
                if (OPEN_BLANK_VALUE.equals(target)) {
                    // When the link equals mUrl, or mUrl is null, it falls through to a normal
                    // in-place load instead of opening a new activity.
                    if (mUrl != null && !mUrl.equals(url)) {
                        // The new instance gets the URL and flags but no title or referer, so its
                        // referer falls back to initReferer or that URL.
                        Intent intent = new Intent(mContext, MallWebviewActivity.class);
                        intent.putExtra(URL, url);
                        intent.putExtra(NEEDHEAD, isNeedHeader);
                        intent.putExtra(KEY2, backCanFinish);
                        intent.putExtra(SHOW_FEATURES, isShowFeatures);
                        startActivity(intent);
                        return true;
                    }
                } else if (OPEN_BROWSER_VALUE.equals(target)) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        return true;
                    } catch (Exception e) {
                        LogCat.e("外部浏览器打开url错误", e);
                        // If no external app can open the link, false lets the WebView load it in
                        // place instead.
                        return false;
                    }
                }
            }
            // Reset on every in-place http navigation so that a backclick value from an earlier
            // page does not carry over.
            backFinish = null;
            if (params.containsKey(BACKCLICK_PARAM_KEY)) {
                backFinish = params.get(BACKCLICK_PARAM_KEY);
            }

            String titleBar = params.get(TITLEBAR_PARAM_KEY);
            if (TITLEBAR_HIDEN_VALUE.equals(titleBar)) {
                showTitleBar(false);
            } else {
                showTitleBar(true);
            }
            return false;
        } else {
            // Other schemes, such as tel or mailto, go to the system; true is returned even when
            // no app handles them, so the WebView never tries to load them.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

    }

    public void moreFeatures(int type) {
        titleView.getText().toString();
        if (type == WEBVIEW_REFRESH) {
            // The reset message is queued before run, so the bar is cleared first, and then run
            // climbs from 0 to the Max of 100 while the page reloads.
            handler.sendEmptyMessage(0);
            Max = 100;
            handler.post(run);
            mWebView.reload();
        } else if (type == WEBVIEW_BROWSER) {
            Uri uri = Uri.parse(mUrl);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // featuresDialog must already exist; it does when this is reached from onClick, because
        // these buttons live inside that dialog.
        featuresDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_right_img) {
            // The dialog is built the first time the share icon is tapped and reused afterwards.
            if (featuresDialog == null) {
                featuresDialog = createFeaturesDialog();
            }
            featuresDialog.show();
        } else if (id == R.id.webview_refresh) {
            featuresDialog.dismiss();
            moreFeatures(WEBVIEW_REFRESH);
        } else if (id == R.id.webview_share_to_wx_circle) {
            featuresDialog.dismiss();
            moreFeatures(WEBVIEW_SHARE_WX_CIRCLR);
        } else if (id == R.id.webview_share_to_wx_friend) {
            featuresDialog.dismiss();
            moreFeatures(WEBVIEW_SHARE_WX_FRIENDS);
        } else if (id == R.id.webview_open_url_in_other_browser) {
            featuresDialog.dismiss();
            moreFeatures(WEBVIEW_BROWSER);
        } else if (id == R.id.webview_feature_cancel) {
            featuresDialog.dismiss();
        } else if (v == mCloseBtn) {
            finish();
        }

    }

    public Dialog createFeaturesDialog() {
        Dialog dialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.mall_layout_base_webview_features, null);
        dialog.setContentView(view);
        addClickEffect(view.findViewById(R.id.webview_refresh)).setOnClickListener(this);
        addClickEffect(view.findViewById(R.id.webview_share_to_wx_circle)).setOnClickListener(this);
        addClickEffect(view.findViewById(R.id.webview_share_to_wx_friend)).setOnClickListener(this);
        addClickEffect(view.findViewById(R.id.webview_open_url_in_other_browser)).setOnClickListener(this);
        view.findViewById(R.id.webview_feature_cancel).setOnClickListener(this);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Makes the dialog as wide as the screen, anchored to the bottom, with the dialogAnim
        // window animation.
        lp.width = getScreenWidth(mContext);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.dialogAnim);
        mWindow.setAttributes(lp);
        return dialog;
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only image content is offered; the pick comes back to onActivityResult under
        // FILE_CHOOSER_RESULT_CODE.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"),
                FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Other request codes, or a result when no chooser is pending, pass straight to super.
            if (null == uploadFile && null == uploadFileAboveL) return;
            if (null != uploadFileAboveL) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (null != uploadFile) {
                // A cancelled pick or a missing intent delivers null, which still releases the
                // WebView's pending chooser; the callback is then cleared so it fires only once.
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                uploadFile.onReceiveValue(result);
                uploadFile = null;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadFileAboveL == null)
            return;
        Uri[] results = null;
        // Anything other than RESULT_OK, or a null intent, delivers null.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is always invoked and then cleared, even when there are no results, so the
        // next file input can open a chooser again.
        uploadFileAboveL.onReceiveValue(results);
        uploadFileAboveL = null;

    }

    /**
     * WebView注销后删除cookie
     */
    @SuppressWarnings("deprecation")
    private void removeCookie() {
        // createInstance must be called before CookieSyncManager.getInstance can be used below;
        // sync then writes the cleared cookie store out.
        CookieSyncManager.createInstance(MallWebviewActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        CookieSyncManager.getInstance().startSync();
    }

}
