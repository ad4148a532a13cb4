package app.font.request;

import sqlite.FontRequest;

/**
 * deliver takes a FontRequest; getKey returns a String key.
 */
public interface FontProvider {
    void deliver(FontRequest fontRequest);
    String getKey();
}
