// Stand-in for the encoders library's value encoder: writes a value to a stream.
package com.google.firebase.encoders.proto;

import java.io.IOException;
import java.io.OutputStream;

public interface ProtobufEncoder {
    void encode(Object value, OutputStream out) throws IOException;
}
