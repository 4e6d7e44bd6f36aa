// Stand-in for Retrofit's CompletableFuture call adapter factory, which retrofit2.Retrofit adds itself on Java 8 platforms.
package network;

public final class FutureCallAdapterFactory implements CallAdapterFactory {
    public static final FutureCallAdapterFactory INSTANCE = new FutureCallAdapterFactory();
}
