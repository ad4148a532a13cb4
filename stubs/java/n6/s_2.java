// Stand-in for the components library's lazy set: providers queue in a until b is resolved.
package n6;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class s_2 {
    public final Set<Object> a = Collections.newSetFromMap(new ConcurrentHashMap<Object, Boolean>());
    public volatile Set<Object> b;
}
