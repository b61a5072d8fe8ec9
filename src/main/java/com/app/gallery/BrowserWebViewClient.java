/*
 * WebView client whose URL-override decision defers to AgentWeb's WebViewClient, while
 * onPageStarted has an empty body that never calls the base method.
 */
package com.app.gallery;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

public final class BrowserWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // 调用默认实现
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 页面开始加载时不做处理
    }
}
