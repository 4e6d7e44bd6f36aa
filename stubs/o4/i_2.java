// Stands in for okio's immutable byte string.
package o4;

import java.nio.charset.StandardCharsets;

public final class i_2 {
    public final byte[] data;
    /** The bytes decoded as UTF-8; null until first needed. */
    public String b;

    public i_2(byte[] data) {
        this.data = data;
    }

    public String utf8() {
        if (b == null) b = new String(data, StandardCharsets.UTF_8);
        return b;
    }
}
