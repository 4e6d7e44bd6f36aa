// Stands in for the coroutine library's system settings: the number of processors available.
package kotlinx.coroutines.internal;

public final class o {
    public static final int a = Math.max(1, Runtime.getRuntime().availableProcessors());
}
