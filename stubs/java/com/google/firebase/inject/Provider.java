// Stand-in for the components library's provider.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
