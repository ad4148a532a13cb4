// Stand-in for the consent SDK's form description: the page's base URL and HTML.
package com.google.android.ump;

public final class FormData {

    public final String baseUrl;
    public final String html;

    public FormData(String baseUrl, String html) {
        this.baseUrl = baseUrl;
        this.html = html;
    }
}
