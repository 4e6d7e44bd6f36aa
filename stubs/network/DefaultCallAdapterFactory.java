// Stand-in for Retrofit's default call adapter factory, which retrofit2.Retrofit adds itself with the same callback executor.
package network;

import java.util.concurrent.Executor;

public final class DefaultCallAdapterFactory implements CallAdapterFactory {
    public final Executor callbackExecutor;

    public DefaultCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
}
