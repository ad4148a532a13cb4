// Stand-in for the messaging library's event message: a set of named values.
package com.google.firebase.messaging.reporting;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MessagingClientEventExtension {
    public final Map<String, Object> values = new LinkedHashMap<String, Object>();
}
