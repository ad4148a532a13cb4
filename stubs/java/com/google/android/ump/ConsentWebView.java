// Stand-in for the consent SDK's form web view: sends events to the page and routes consent:// URLs.
package com.google.android.ump;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

public final class ConsentWebView extends WebView {

    public final FormBridge bridge;
    public final Handler mainHandler;
    public final FormMessageHandler messageHandler;

    public ConsentWebView(FormBridge bridge, Handler handler, FormMessageHandler messageHandler) {
        super(bridge.application);
        this.bridge = bridge;
        this.mainHandler = handler;
        this.messageHandler = messageHandler;
    }

    /** The form this web view shows. */
    public ConsentFormImpl form() {
        return bridge.form;
    }

    /** Tells the page about an event; a page without the hook ignores it. */
    public void sendEvent(String event, String args) {
        final String script = "if (window.onConsentEvent) { window.onConsentEvent("
                + JSONObject.quote(event) + ", " + JSONObject.quote(args) + "); }";
        Runnable call = new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        };
        if (Looper.myLooper() == mainHandler.getLooper()) {
            call.run();
        } else {
            mainHandler.post(call);
        }
    }

    /** Returns true when the URL is a consent:// message (handled here), false otherwise. */
    public boolean handleUrl(String url) {
        if (url == null || !url.startsWith("consent://")) {
            return false;
        }
        messageHandler.handle(url);
        return true;
    }
}
