// Stands in for the profile library's format versions: the 4-byte version tag each API level reads.
package profile;

public final class ProfileVersion {
    /** API 31 to 33. */
    public static final byte[] V015_S = {'0', '1', '5', 0};
    /** API 28 to 30. */
    public static final byte[] V010_P = {'0', '1', '0', 0};
    /** API 27. */
    public static final byte[] V009_O_MR1 = {'0', '0', '9', 0};
    /** API 26. */
    public static final byte[] V005_O = {'0', '0', '5', 0};
    /** API 24 and 25. */
    public static final byte[] V001_N = {'0', '0', '1', 0};
}
