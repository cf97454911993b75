/*
 * Shows a link in a WebView. The title and address come from a WebIntent passed as a serializable
 * extra, and the page's own title is used when the intent gives none. Links starting with "http"
 * stay in this view, and back walks the page history before it closes the screen.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.intent.WebIntent;

import butterknife.BindView;

public class WebActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    // 意图
    private WebIntent webIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // 获取意图
        webIntent = (WebIntent) getIntent().getSerializableExtra(INTENT_OBJ);

        // The extra must be a WebIntent. initData and the title callback both read webIntent, so
        // they need this line to have run first.
        setTitle(webIntent.getTitle());

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are switched on so that scripted pages can run here.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when the intent's title is null or empty. An intent
                // title is never replaced.
                if (TextUtils.isEmpty(webIntent.getTitle()))
                    setTitle(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Addresses starting with "http", which includes https, are loaded in this
                // WebView. For any other scheme it returns false and the WebView handles the
                // address itself.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(webIntent.getLink());
    }

    @Override
    public int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the history has one, and closes the screen only
        // when it has none.
        if (webView.canGoBack())
            webView.goBack();
        else
            finish();
    }
}
