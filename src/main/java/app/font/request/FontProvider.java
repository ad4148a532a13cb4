package app.font.request;

import fontdata.FontRequest;

/**
 * deliver takes a FontRequest; getKey returns a String key.
 */
public interface FontProvider {
    void deliver(FontRequest fontRequest);
    String getKey();
}
