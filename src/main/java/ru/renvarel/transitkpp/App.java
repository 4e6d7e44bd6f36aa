/*
 * Starts the application: activates metrics reporting with a key read from string resources, turns
 * on automatic activity tracking, and then builds the dependency container from a preferences
 * module, a network module and the application itself.
 */
package ru.renvarel.transitkpp;

import app.di.AppContainer;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import network.NetworkModule;
import network.PreferencesModule;

public final class App
extends Application
{
    /**
     * Null until onCreate runs, so nothing may read it before the application object has been
     * created.
     */
    public static AppContainer container;

    @Override
    public final void onCreate() {
        super.onCreate();
        final var appMetricaKey = this.getResources().getString(R.string.app_metrica_key);
        final var yandexConfig = YandexMetricaConfig.newConfigBuilder(appMetricaKey).build();
        YandexMetrica.activate(this.getApplicationContext(), yandexConfig);
        YandexMetrica.enableActivityAutoTracking(this);
        App.container = new AppContainer(new PreferencesModule(), new NetworkModule(), this);
    }
}
