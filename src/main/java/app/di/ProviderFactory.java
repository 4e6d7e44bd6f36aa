/*
 * A Dagger factory with two bindings, chosen by the type given at construction. Type 0 returns the
 * private app SharedPreferences for a provided context. Any other type turns a provided ApiClient
 * into a dynamic-proxy RemoteApi. Before building the proxy it checks that RemoteApi and all its
 * super-interfaces are non-generic interfaces, and it optionally loads every method eagerly.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import api.RemoteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

import network.ApiClient;
import network.ApiInvocationHandler;
import network.NetworkModule;
import network.PlatformDefaults;
import network.PreferencesModule;

import util.ViewHelper;

public final class ProviderFactory implements Factory {
    public final int switchingField;
    /**
     * Must be a PreferencesModule for type 0 and a NetworkModule for any other type, or the cast
     * in get() throws ClassCastException.
     */
    public final Object owner;
    public final Provider provider;

    @Override
    public final Object get() {
        int type = switchingField;
        Provider provider = this.provider;
        Object owner = this.owner;
        switch (type) {
            case 0:
                {
                    PreferencesModule module = (PreferencesModule) owner;
                    Context context = (Context) provider.get();
                    // null check on the module
                    module.getClass();
                    ViewHelper.checkNotNullParameter("context", context);
                    // Changing the file name points at a different, empty preferences file.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SHARED_PREFERENCES", Context.MODE_PRIVATE);
                    // The first argument only names the expression in the error message if the
                    // value is null.
                    ViewHelper.checkNotNullExpressionValue("context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)", sharedPreferences);
                    return sharedPreferences;
                }
            default:
                {
                    NetworkModule module = (NetworkModule) owner;
                    ApiClient apiClient = (ApiClient) provider.get();
                    // null check on the module
                    module.getClass();
                    ViewHelper.checkNotNullParameter("retrofit", apiClient);
                    // This is rechecked on every get(), so a RemoteApi that is not an interface
                    // fails each time it is provided.
                    if (!RemoteApi.class.isInterface()) {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                    // reject generic interfaces anywhere in the hierarchy
                    ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
                    deque.add(RemoteApi.class);
                    // A breadth-first walk over the interface hierarchy. If RemoteApi extends
                    // Base<T>, RemoteApi is checked first, then Base fails with "... Base which is
                    // an interface of ...RemoteApi".
                    while (!deque.isEmpty()) {
                        Class<?> candidate = deque.removeFirst();
                        if (candidate.getTypeParameters().length != 0) {
                            StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                            builder.append(candidate.getName());
                            if (candidate != RemoteApi.class) {
                                builder.append(" which is an interface of ");
                                builder.append(RemoteApi.class.getName());
                            }
                            throw new IllegalArgumentException(builder.toString());
                        }
                        Collections.addAll(deque, candidate.getInterfaces());
                    }
                    // With eager validation, method problems surface here at provision time rather
                    // than on the first call through the proxy.
                    if (apiClient.validateEagerly) {
                        PlatformDefaults defaults = PlatformDefaults.current;
                        for (Method method : RemoteApi.class.getDeclaredMethods()) {
                            // Static methods are skipped, and so are default methods when the
                            // platform supports Java 8, because neither is routed to the client.
                            if (!(defaults.java8Supported && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                                apiClient.loadServiceMethod(method);
                            }
                        }
                    }
                    // Every call on the returned object goes through an ApiInvocationHandler bound
                    // to this client.
                    RemoteApi remoteApi = (RemoteApi) Proxy.newProxyInstance(RemoteApi.class.getClassLoader(),
                            new Class[]{RemoteApi.class}, new ApiInvocationHandler(apiClient));
                    if (remoteApi == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return remoteApi;
                }
        }
    }

    /**
     * The type decides both the binding and what owner must be. Any value other than 0 selects the
     * API binding.
     */
    public ProviderFactory(Object owner, Provider provider, int type) {
        this.switchingField = type;
        this.owner = owner;
        this.provider = provider;
    }
}
