// Stands in for the analytics library's entry point: records the activation and the activities it tracks.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class YandexMetrica {
    public static volatile YandexMetricaConfig activeConfig;
    public static volatile Context activeContext;
    /** Class names of the activities resumed since auto tracking was enabled, oldest first. */
    public static final List<String> trackedActivities = new CopyOnWriteArrayList<>();

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        activeContext = context;
        activeConfig = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        if (activeConfig == null) {
            throw new IllegalStateException("activate must be called first");
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                trackedActivities.add(activity.getClass().getName());
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
