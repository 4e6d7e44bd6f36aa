package app.coroutines;

/**
 * The delay support used when the main dispatcher offers none.
 */
public final class FallbackExecutor implements DelaySupport {
    public static final FallbackExecutor INSTANCE = new FallbackExecutor();
}
