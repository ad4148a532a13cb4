// Stand-in for the messaging library's event encoder holder: encodes an event message as a JSON object.
package d7;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class z {
    /** Writes an e7.b_2 as a UTF-8 JSON object of its values. */
    public static final t6.h_2 a = (value, out) ->
            out.write(new JSONObject(((e7.b_2) value).values).toString().getBytes(StandardCharsets.UTF_8));

    private z() {
    }
}
