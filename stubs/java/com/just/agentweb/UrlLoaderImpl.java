/**
 * Stand-in for AgentWeb's UrlLoaderImpl: loads a URL into the WebView. Its TAG is the log tag the
 * library's users borrow.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class UrlLoaderImpl {

    public static final String TAG = UrlLoaderImpl.class.getSimpleName();

    private final WebView webView;

    UrlLoaderImpl(WebView webView) {
        this.webView = webView;
    }

    void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
