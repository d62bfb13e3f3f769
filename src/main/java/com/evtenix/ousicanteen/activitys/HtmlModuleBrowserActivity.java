/*
 * Sets up a WebView with JavaScript and DOM storage on, keeps http and https navigation inside it,
 * and sends other schemes to an outside app through ACTION_VIEW. The page title replaces the bar
 * title. Back steps through the WebView's history before leaving. A delayed runnable shows a toast
 * if onPageFinished has not yet set loaded, and onDestroy cancels that runnable and destroys the
 * WebView.
 */
package com.evtenix.ousicanteen.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.WebView.MySPTool;
import com.evtenix.ousicanteen.utils.Tools;

/**
 * In-app browser for the H5 functions (menu tiles with a page_url, scanned links, about pages). It
 * loads the "loadUrl" extra as given; links to other apps (weixin://, alipays://) are handed to
 * them. A page that has not finished after getHintTime() seconds gets a hint.
 */
public class HtmlModuleBrowserActivity extends BaseActivityNew {
    protected WebView webView;
    private TextView tvEmpty;
    private String loadUrl;
    /**
     * Set by the first onPageFinished and never reset, so later slow pages get no hint.
     */
    private boolean loaded;
    /**
     * Created in the activity's onCreate, so the hint runnable runs on the main thread and can
     * show a toast.
     */
    private Handler handler = new Handler();
    private Runnable loadHint = new Runnable() {
        @Override
        public void run() {
            if (!loaded) {
                Tools.showToast("网页加载时间较长，请检查网络");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_module_browser);
        mainMenu.setVisibility(View.VISIBLE);
        share_image.setVisibility(View.GONE);
        tvTitle.setText("");
        webView = findViewById(R.id.wv_html);
        tvEmpty = findViewById(R.id.tv_empty);
        loadUrl = getIntent().getStringExtra("loadUrl");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays pages out at their viewport width and zooms out
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with http, https included, reloads in this WebView; returning
                // true below stops the default handling.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                } else {
                    try {
                        // Other schemes open in whatever app handles them. With none installed,
                        // startActivity throws, and the catch turns that into a toast.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        Tools.showToast("未安装可打开该链接的应用");
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loaded = true;
                disMissLoading();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title that is itself a URL is ignored, so the previous title stays.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    tvTitle.setText(title);
                }
            }
        });

        // With no URL, the empty view is shown instead and no hint is scheduled.
        if (TextUtils.isEmpty(loadUrl)) {
            webView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        webView.loadUrl(loadUrl);
        // getHintTime is in seconds, so e.g. 10 posts the check after 10000 ms; the long multiply
        // keeps large values from overflowing int.
        handler.postDelayed(loadHint, getHintTime() * 1000L);
    }

    /**
     * 授权网页加载时间
     */
    protected int getHintTime() {
        // Subclasses may override this to change the delay before the slow-load hint.
        return MySPTool.getAuthWindowHintTime();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending hint stops it from showing a toast after the screen is gone; the
        // WebView is destroyed before the activity's own teardown.
        handler.removeCallbacks(loadHint);
        webView.destroy();
        super.onDestroy();
    }
}
