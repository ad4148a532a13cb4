// Stand-in for the consent SDK's web view client: forwards page load results and URLs to the form.
package com.google.android.ump;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ConsentWebViewClient extends WebViewClient {

    public final ConsentWebView webView;

    public ConsentWebViewClient(ConsentWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.form().onPageLoaded();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        CharSequence description = error == null ? null : error.getDescription();
        webView.form().onPageError(String.valueOf(description));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return webView.handleUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return request != null && request.getUrl() != null && webView.handleUrl(request.getUrl().toString());
    }
}
