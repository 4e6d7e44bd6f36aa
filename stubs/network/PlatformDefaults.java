// Stand-in for Retrofit's Android platform defaults: callbacks on the main thread, Java 8 types from API 24.
package network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class PlatformDefaults {
    public static final PlatformDefaults current = new PlatformDefaults();

    public final boolean java8Supported = Build.VERSION.SDK_INT >= 24;

    public Executor callbackExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
