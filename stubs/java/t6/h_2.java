// Stand-in for the encoders library's value encoder: writes a value to a stream.
package t6;

import java.io.IOException;
import java.io.OutputStream;

public interface h_2 {
    void a(Object value, OutputStream out) throws IOException;
}
