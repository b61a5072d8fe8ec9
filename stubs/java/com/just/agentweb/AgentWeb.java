// Stand-in for AgentWeb (com.just.agentweb, not served by Maven Central): a plain WebView in the
// given parent, with the given clients, loading the given address. Only the members the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/** A web page shown in a parent view. */
public final class AgentWeb {
  private final WebCreator webCreator;

  private AgentWeb(WebView webView) {
    this.webCreator = new WebCreator(webView);
  }

  public static Builder with(Activity activity) {
    return new Builder(activity);
  }

  public WebCreator getWebCreator() {
    return webCreator;
  }

  /** Holds the web view. */
  public static final class WebCreator {
    private final WebView webView;

    WebCreator(WebView webView) {
      this.webView = webView;
    }

    public WebView getWebView() {
      return webView;
    }
  }

  /** Collects the parent and the clients, then creates the web view and loads the address. */
  public static final class Builder {
    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private android.webkit.WebChromeClient chromeClient;
    private android.webkit.WebViewClient viewClient;

    Builder(Activity activity) {
      this.activity = activity;
    }

    public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
      this.parent = parent;
      this.layoutParams = layoutParams;
      return this;
    }

    /** The progress line's colour; this stand-in draws no progress line. */
    public Builder useDefaultIndicator(int color) {
      return this;
    }

    public Builder setWebChromeClient(android.webkit.WebChromeClient client) {
      this.chromeClient = client;
      return this;
    }

    public Builder setWebViewClient(android.webkit.WebViewClient client) {
      this.viewClient = client;
      return this;
    }

    /** How links to other pages open; the web view here loads them itself. */
    public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
      return this;
    }

    /** Addresses with unknown schemes are not handed to other apps. */
    public Builder interceptUnkownUrl() {
      return this;
    }

    public Builder createAgentWeb() {
      return this;
    }

    public Builder ready() {
      return this;
    }

    public AgentWeb go(String url) {
      WebView webView = new WebView(activity);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setDomStorageEnabled(true);
      if (chromeClient != null) {
        webView.setWebChromeClient(chromeClient);
      }
      webView.setWebViewClient(viewClient != null ? viewClient : new android.webkit.WebViewClient());
      parent.addView(webView, layoutParams);
      if (url != null) {
        webView.loadUrl(url);
      }
      return new AgentWeb(webView);
    }
  }
}
