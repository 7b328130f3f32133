/*
 * Configures a WebView for in-app pages: every constructor runs webSetting, which enables
 * JavaScript, zoom without on-screen controls, DOM and database storage and geolocation, and
 * appends a fixed marker to the user agent. Network images stay blocked until a page finishes
 * loading, when the WebViewClient unblocks them. Geolocation requests and JavaScript alert,
 * confirm and prompt dialogs all go through XDialog, and each dialog button resolves the pending
 * callback or result.
 */
package com.ralvomex.xlibs.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @类作用 公共WebView
 */

@SuppressLint("SetJavaScriptEnabled")
public class MallWebKitView extends WebView {
    /**
     * Kept for the XDialog calls and for locating the app-private database directory.
     */
    Context context;
    private WebSettings webSet;
    public static final String ALIDAOWEBVIEWFLAG = "aijk/WebView(Version 2.0)";

    public MallWebKitView(Context context) {
        super(context);
        this.context = context;
        webSetting();
    }

    public MallWebKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        webSetting();
    }

    public MallWebKitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        webSetting();
    }

    /**
     * Only delegates to WebView; webSetting installs its own client through it.
     */
    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        super.setWebViewClient(webViewClient);
    }

    /**
     * 设置WebView属性、设置WebViewClient，以实现WebView的各种诡异功能：）
     */
    private void webSetting() {
        // Sets a white background and keeps over-scroll glow off; these run even in the layout
        // editor.
        setBackgroundColor(Color.parseColor("#ffffff"));
        requestFocus();//请求获取焦点
        requestFocusFromTouch();//触摸时请求获取焦点
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//在内容上方绘制滚动条
        setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // Settings are skipped in the layout editor, but the clients below are still installed.
        if (!isInEditMode()) {
            webSet = getSettings();
            webSet.setJavaScriptEnabled(true);
            webSet.setSupportZoom(true);//设置是否支持缩放
            webSet.setBuiltInZoomControls(true);//设置是否使用其内置的变焦机制
            webSet.setDisplayZoomControls(false);// 隐藏webview缩放按钮
            webSet.setRenderPriority(WebSettings.RenderPriority.HIGH);//设置WebView中内容的渲染优先级
            webSet.setTextZoom(100);//设置一个文本比例

            webSet.setAllowFileAccess(true);//允许访问文件
            webSet.setAppCacheEnabled(true);//开启 Application Caches 功能
            webSet.setSupportZoom(true);  //支持缩放，默认为true
            webSet.setBuiltInZoomControls(true); //设置内置的缩放控件

            webSet.setBlockNetworkImage(true); // 把图片加载放在最后加载渲染
            webSet.setDomStorageEnabled(true); //开启DOM对本地存储的缓存
            webSet.setBlockNetworkImage(true);

            webSet.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
            webSet.setSupportMultipleWindows(true); // 设置支持多窗口
            webSet.setJavaScriptCanOpenWindowsAutomatically(true);//设置JS可以自动打开窗口
            // Zoom controls stay hidden on API 11 and later; API 21 and later also allow mixed
            // HTTP and HTTPS content in compatibility mode.
            if (Build.VERSION.SDK_INT >= 11) {
                // 隐藏缩放按钮
                webSet.setDisplayZoomControls(false);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                webSet.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Appends the marker only when the agent does not already end with it, so setting up
            // again leaves a single copy, separated by one space.
            String ua = webSet.getUserAgentString();
            if (!ua.endsWith(ALIDAOWEBVIEWFLAG)) {
                ua += " " + ALIDAOWEBVIEWFLAG;
                webSet.setUserAgentString(ua);
            }

            // getDir creates the private database directory if absent; it holds geolocation
            // permission data.
            String dir = context.getApplicationContext()
                    .getDir("database", Context.MODE_PRIVATE).getPath();   //设置数据库缓存路径
            webSet.setDatabaseEnabled(true);   //开启 database storage API 功能
            webSet.setDomStorageEnabled(true);

            webSet.setGeolocationEnabled(true);     //开启定位功能
            webSet.setGeolocationDatabasePath(dir);
        }

        setWebViewClient(new WebViewClient() {


            // Loads every link in this same view; returning true tells WebView the navigation was
            // handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set during setup, so pictures load only after the page
                // itself has finished.
                view.getSettings().setBlockNetworkImage(false);
            }

            // Load errors are ignored and no fallback page is shown.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {


            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                XDialog.showSelectDialog(context, origin + " 请求获取您的位置信息，是否允许?",
                        new XDialog.DialogClickListener() {
                            @Override
                            public void confirm() {
                                callback.invoke(origin, true, false);
                            }

                            @Override
                            public void cancel() {
                                callback.invoke(origin, false, false);
                            }
                        });
            }

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {

                // Confirm and cancel both resolve the JsResult.
                XDialog.showSelectDialog(context, message,
                        new XDialog.DialogClickListener() {
                            @Override
                            public void confirm() {
                                result.confirm();
                            }

                            @Override
                            public void cancel() {
                                result.cancel();
                            }
                        });

                // Returning true tells WebView this client shows the dialog and will resolve
                // result itself.
                return true;

            }

            // Same flow as onJsAlert: returning true means one of the two dialog buttons must
            // resolve result.
            @Override
            public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
                XDialog.showSelectDialog(context, message,
                        new XDialog.DialogClickListener() {
                            @Override
                            public void confirm() {
                                result.confirm();
                            }

                            @Override
                            public void cancel() {
                                result.cancel();
                            }
                        });

                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, final String defaultValue, final JsPromptResult result) {
                XDialog.showSelectDialog(context, message,
                        new XDialog.DialogClickListener() {
                            @Override
                            public void confirm() {
                                // No text entry is offered, so confirming always answers with the
                                // page's default value.
                                result.confirm(defaultValue);
                            }

                            @Override
                            public void cancel() {
                                result.cancel();
                            }
                        });

                return true;
            }


        });
    }
}
