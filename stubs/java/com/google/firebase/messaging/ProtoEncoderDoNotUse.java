// Stand-in for the messaging library's event encoder holder: encodes an event message as a JSON object.
package com.google.firebase.messaging;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class ProtoEncoderDoNotUse {
    /** Writes a MessagingClientEventExtension as a UTF-8 JSON object of its values. */
    public static final ProtobufEncoder ENCODER = (value, out) ->
            out.write(new JSONObject(((MessagingClientEventExtension) value).values).toString().getBytes(StandardCharsets.UTF_8));

    private ProtoEncoderDoNotUse() {
    }
}
