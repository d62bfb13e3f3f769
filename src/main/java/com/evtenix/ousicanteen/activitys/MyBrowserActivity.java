/*
 * Shows the page named in the "loadUrl" intent extra in a WebView and takes the title bar's text
 * from that page. After each page finishes loading, injected JavaScript passes the page's first
 * title element to the local_obj bridge. The bridge runs off the UI thread, so it posts the text
 * to the handler, which shows it as a scrolling marquee title. On API 23 and above, scrolling
 * fades the title bar in and swaps the back button background.
 */
package com.evtenix.ousicanteen.activitys;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.Tools;

public class MyBrowserActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView tvTitle1;
    private ImageView ivBack;
    private WebView webView;
    private View viewTitleBg;
    private String loadUrl;
    /**
     * Bridge callbacks cannot touch views directly. This handler is created on the thread that
     * constructs the activity, and it applies the title on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String html = (String) msg.obj;
            tvTitle1.setText(html);
            // A marquee scrolls only when the text is single-line and focused, which is why focus
            // and single-line are set together here.
            tvTitle1.setMarqueeRepeatLimit(Integer.MAX_VALUE);
            tvTitle1.setFocusable(true);
            tvTitle1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvTitle1.setSingleLine();
            tvTitle1.setFocusableInTouchMode(true);
            tvTitle1.setHorizontallyScrolling(true);
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_browser);
        // The base class title bar is hidden because this layout supplies its own title and back
        // button.
        rlTitleBar.setVisibility(View.GONE);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setBackgroundResource(R.drawable.shape_full_round_black);
        viewTitleBg = findViewById(R.id.view_title_bg);
        tvTitle1 = (TextView) findViewById(R.id.tv_title_1);
        loadUrl = getIntent().getStringExtra("loadUrl");
        webView = (WebView) findViewById(R.id.wbvw);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                disMissLoading();
                // If the page has no title element, the script fails inside the page and
                // showSource is never called, so the previous title stays.
                view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('title')[0].innerHTML);");
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(loadUrl);
        share_image.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // alpha is scrollY divided by 80. For example, a scroll of 40 px gives 0.5,
                    // and 80 px gives 1, which is fully opaque.
                    float alpha = (float) (scrollY / 80.0);
                    // This returns early only when alpha is exactly 2, that is, when scrollY is
                    // 160. The views keep the alpha they had before.
                    if (alpha / 2 == 1) {
                        return;
                    }
                    viewTitleBg.setAlpha(alpha);
                    tvTitle1.setAlpha(alpha);
                    // At the very top the back button uses the black round background; once
                    // scrolled, it uses the white one.
                    if (scrollY == 0) {
                        ivBack.setBackgroundResource(R.drawable.shape_full_round_black);
                    } else {
                        ivBack.setBackgroundResource(R.drawable.shape_white);
                    }
                }
            });
        }
        ivBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void showSource(final String html) {
            Tools.printLog("HTML:" + html);
            // Empty titles are ignored, so the title bar keeps its last text.
            if (TextUtils.isEmpty(html)) {
                return;
            }
            Message message = new Message();
            message.obj = html;
            handler.sendMessage(message);
        }
    }
}
