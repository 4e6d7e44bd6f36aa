// Stands in for okio's immutable byte string.
package stream;

import java.nio.charset.StandardCharsets;

public final class ByteString {
    public final byte[] data;
    /** The bytes decoded as UTF-8; null until first needed. */
    public String utf8;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public String utf8() {
        if (utf8 == null) utf8 = new String(data, StandardCharsets.UTF_8);
        return utf8;
    }
}
