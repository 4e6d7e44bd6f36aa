package app.sdk;

public abstract class SdkVersion {

    /**
     * Null when the API level cannot be read or is not positive; callers must handle null before
     * comparing.
     */
    public static final Integer SDK_INT = getSdkInt();

    // Read reflectively so this also works off Android; non-positive values count as unknown.
    private static Integer getSdkInt() {
        Integer sdkInt;
        try {
            final Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            sdkInt = value instanceof Integer ? (Integer) value : null;
        } catch (final Throwable ignore) {
            sdkInt = null;
        }
        // Missing, non-integer and non-positive values all collapse to null, so zero never reaches
        // callers.
        return sdkInt != null && (sdkInt > 0) ? sdkInt : null;
    }
}
