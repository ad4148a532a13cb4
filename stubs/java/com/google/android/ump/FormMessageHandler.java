// Stand-in for the consent SDK's page message handler: turns consent:// URLs into form actions.
package com.google.android.ump;

import android.net.Uri;

public final class FormMessageHandler {

    public final ConsentFormImpl form;

    public FormMessageHandler(ConsentFormImpl form) {
        this.form = form;
    }

    /** Handles e.g. consent://answer?status=3&personalized=1; returns whether it was understood. */
    public boolean handle(String url) {
        Uri uri = Uri.parse(url);
        if (!"consent".equals(uri.getScheme()) || !"answer".equals(uri.getHost())) {
            return false;
        }
        int status;
        try {
            String value = uri.getQueryParameter("status");
            status = value == null ? ConsentStore.STATUS_OBTAINED : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return false;
        }
        form.onAnswer(status, "1".equals(uri.getQueryParameter("personalized")));
        return true;
    }
}
