// Stand-in for the messaging library's event message: a set of named values.
package e7;

import java.util.LinkedHashMap;
import java.util.Map;

public final class b_2 {
    public final Map<String, Object> values = new LinkedHashMap<String, Object>();
}
