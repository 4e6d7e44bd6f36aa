// Stands in for the profile library's format versions: the 4-byte version tag each API level reads.
package a2;

public final class h_2 {
    /** API 31 to 33. */
    public static final byte[] i = {'0', '1', '5', 0};
    /** API 28 to 30. */
    public static final byte[] j = {'0', '1', '0', 0};
    /** API 27. */
    public static final byte[] k = {'0', '0', '9', 0};
    /** API 26. */
    public static final byte[] l = {'0', '0', '5', 0};
    /** API 24 and 25. */
    public static final byte[] m = {'0', '0', '1', 0};
}
