/*
 * Chrome client whose title callback only defers to AgentWeb's WebChromeClient and adds no
 * handling of its own.
 */
package com.app.gallery;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public final class BrowserChromeClient extends WebChromeClient {
    @Override
    public final void onReceivedTitle(WebView view, String title) {
        // 调用默认实现
        super.onReceivedTitle(view, title);
    }
}
