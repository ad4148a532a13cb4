// Stand-in for the transport runtime's encoding name (e.g. "proto").
package com.google.android.datatransport;

public final class Encoding {
    public final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        return new Encoding(name);
    }
}
