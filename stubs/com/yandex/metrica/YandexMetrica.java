// Stands in for the analytics library's entry point: records the activation.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    public static volatile YandexMetricaConfig activeConfig;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
    }

    /** Auto tracking needs the activated library; with nothing to send to, there is nothing more to do. */
    public static void enableActivityAutoTracking(Application application) {
        if (activeConfig == null) {
            throw new IllegalStateException("activate must be called first");
        }
    }
}
