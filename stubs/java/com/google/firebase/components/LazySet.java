// Stand-in for the components library's lazy set: providers queue until the actual set exists.
package com.google.firebase.components;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySet {
    public final Set<Object> providers = Collections.newSetFromMap(new ConcurrentHashMap<Object, Boolean>());
    public volatile Set<Object> actualSet;
}
