/*
 * Wires the app's objects by hand, each built once in dependency order: context, API client,
 * preferences, cache store, repositories, mapper and view model factory. ModuleProvider,
 * NetworkProvider and ProviderFactory receive a module and a numeric selector, and the results of
 * their get() calls are cast to the type needed. The factory's map holds only HomeViewModel, and
 * each HomeViewModel it makes shares this container's mapper and strings repository.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.checkpoint.CheckpointMapper;
import app.sync.HomeViewModel;
import app.transit.cache.CheckpointsRepository;
import app.transit.cache.ColorsRepository;
import app.transit.cache.StringsRepository;
import app.viewmodel.AppViewModelFactory;

import cache.CacheStore;

import com.squareup.moshi.Moshi;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import network.NetworkModule;
import network.PreferencesModule;

/**
 * Builds the object graph once, by hand, from the DI providers; HomeActivity takes viewModelFactory.
 */
public final class AppContainer {
    public final AppViewModelFactory viewModelFactory;

    public AppContainer(PreferencesModule module, NetworkModule networkModule, Application app) {
        // The application serves as the context for every dependency, so nothing built here holds
        // an activity.
        Provider<Context> context = () -> app;
        Provider apiClient = new NetworkProvider(networkModule, new ModuleProvider(networkModule, 2), new ModuleProvider(networkModule, 0));
        Provider remoteApi = new ProviderFactory(networkModule, apiClient, 1);
        // Preferences are fetched right away because CacheStore needs them in its constructor.
        SharedPreferences preferences = (SharedPreferences) new ProviderFactory(module, context, 0).get();
        CacheStore cacheStore = new CacheStore(preferences, (Moshi) new ModuleProvider(networkModule, 1).get());
        // The lambda hands back the same cacheStore each time, so the repository and the store
        // share one instance.
        CheckpointsRepository checkpointsRepository = (CheckpointsRepository) new NetworkProvider(context, remoteApi, () -> cacheStore).get();
        StringsRepository stringsRepository = new StringsRepository(app);
        CheckpointMapper mapper = new CheckpointMapper(app, checkpointsRepository, stringsRepository, new ColorsRepository(app));
        LinkedHashMap<Class<?>, Provider<ViewModel>> providers = new LinkedHashMap<>();
        // Every call builds a new HomeViewModel, while mapper and stringsRepository stay shared.
        providers.put(HomeViewModel.class, () -> new HomeViewModel(app, mapper, stringsRepository));
        this.viewModelFactory = new AppViewModelFactory((Map<Class<?>, Provider<ViewModel>>) new ModuleProvider(providers).get());
    }
}
