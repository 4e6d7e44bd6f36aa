/*
 * A Dagger factory with two bindings, chosen by which constructor ran. Binding 0 pulls an HTTP
 * client and a Moshi converter factory from its two providers, resolves and checks a base URL, and
 * assembles ordered converter and call-adapter lists into a new ApiClient. Binding 1 resolves a
 * context, a remote API and a cache store from three providers and wraps them in a repository.
 * Nothing is cached, so every get() resolves the providers again and returns a new object.
 */
package app.di;

import android.content.Context;

import cache.CacheStore;

import api.RemoteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import network.ApiClient;
import network.BuiltInConverters;
import network.CallAdapterFactory;
import network.DefaultCallAdapterFactory;
import network.FutureCallAdapterFactory;
import network.NetworkModule;
import network.OptionalConverters;
import network.PlatformDefaults;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.converter.moshi.MoshiConverterFactory;

import app.transit.cache.CheckpointsRepository;

import util.ViewHelper;

/**
 * Two bindings: switchingField 0 builds the ApiClient from an HTTP client and a converter factory,
 * and 1 builds a CheckpointsRepository from three providers.
 */
public final class NetworkProvider implements Factory {
    public final int switchingField;
    /**
     * Holds a NetworkModule in binding 0 and the cache-store Provider in binding 1. The casts in
     * get() rely on this pairing.
     */
    public final Object owner;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public NetworkProvider(NetworkModule owner, Provider firstProvider, Provider secondProvider) {
        this.switchingField = 0;
        this.owner = owner;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        int type = this.switchingField;
        Provider secondProvider = this.secondProvider;
        Provider firstProvider = this.firstProvider;
        Object owner = this.owner;
        switch (type) {
            case 0:
                {
                    NetworkModule module = (NetworkModule) owner;
                    // Providers are resolved before the null checks, so a provider that throws
                    // fails first.
                    OkHttpClient okHttpClient = (OkHttpClient) firstProvider.get();
                    MoshiConverterFactory converterFactory = (MoshiConverterFactory) secondProvider.get();
                    // null check on the module
                    module.getClass();
                    ViewHelper.checkNotNullParameter("okHttpClient", okHttpClient);
                    ViewHelper.checkNotNullParameter("moshiConverterFactory", converterFactory);
                    PlatformDefaults defaults = PlatformDefaults.current;
                    ArrayList converterFactories = new ArrayList<>();
                    ArrayList callAdapterFactories = new ArrayList<>();
                    // The system property overrides the built-in default. HttpUrl.get throws
                    // IllegalArgumentException for text that is not an http or https URL.
                    HttpUrl baseUrl = HttpUrl.get(System.getProperty("transitkpp.baseUrl", "https://backend.example/api/"));
                    List pathSegments = baseUrl.pathSegments();
                    // A trailing slash leaves an empty last path segment. For example, ".../api/"
                    // gives ["api", ""] and passes, while ".../api" gives ["api"] and throws.
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                    }
                    converterFactories.add(converterFactory);
                    // One executor is shared by the default call-adapter factory and the client
                    // itself.
                    Executor executor = defaults.callbackExecutor();
                    // callAdapterFactories is empty here, so the list holds only the platform
                    // adapters added next.
                    ArrayList adapters = new ArrayList<>(callAdapterFactories);
                    DefaultCallAdapterFactory defaultFactory = new DefaultCallAdapterFactory(executor);
                    int java8Supported = defaults.java8Supported ? 1 : 0;
                    // With Java 8 support the future adapter comes before the default one.
                    // Otherwise only the default is present.
                    adapters.addAll(java8Supported != 0
                            ? Arrays.asList(new CallAdapterFactory[]{FutureCallAdapterFactory.INSTANCE, defaultFactory})
                            : Collections.singletonList(defaultFactory));
                    // The capacity is sized exactly: one Moshi factory, plus one built-in, plus
                    // one optional converter when Java 8 is supported, giving 3, or 2 without that
                    // support.
                    ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + java8Supported);
                    // The order is built-in converters first, then Moshi, then optional converters
                    // last.
                    converters.add(new BuiltInConverters());
                    converters.addAll(converterFactories);
                    converters.addAll(java8Supported != 0 ? Collections.singletonList(OptionalConverters.INSTANCE) : Collections.emptyList());
                    // Both lists are wrapped unmodifiable, so the client cannot alter them
                    // afterwards.
                    return new ApiClient(okHttpClient, baseUrl, Collections.unmodifiableList(converters),
                            Collections.unmodifiableList(adapters), executor);
                }
            default:
                {
                    // Here the owner field is a third Provider, not a module. All three providers
                    // are resolved on each call.
                    Context context = (Context) firstProvider.get();
                    RemoteApi repository = (RemoteApi) secondProvider.get();
                    CacheStore cacheStore = (CacheStore) ((Provider) owner).get();
                    return new CheckpointsRepository(context, repository, cacheStore);
                }
        }
    }

    /**
     * Note the argument order: the cache-store provider comes last and lands in owner, unlike the
     * binding 0 constructor, where the module comes first.
     */
    public NetworkProvider(Provider firstProvider, Provider secondProvider, Provider owner) {
        this.switchingField = 1;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.owner = owner;
    }
}
