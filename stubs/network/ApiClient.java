// Stand-in for retrofit2.Retrofit: builds the real Retrofit from the parts it is given.
package network;

import converter.MoshiConverterFactory;

import http.HttpUrl;
import http.OkHttpClient;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * Retrofit adds its built-in, Optional, default and future factories itself, so of the lists only
 * the supplied Moshi converter factory is handed on.
 */
public final class ApiClient {
    public final boolean validateEagerly;
    public final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public ApiClient(OkHttpClient client, HttpUrl baseUrl, List converterFactories, List callAdapterFactories, Executor callbackExecutor) {
        this.validateEagerly = false;
        Retrofit.Builder builder = new Retrofit.Builder().client(client.client).baseUrl(baseUrl.url)
                .callbackExecutor(callbackExecutor).validateEagerly(validateEagerly);
        for (Object factory : converterFactories) {
            if (factory instanceof MoshiConverterFactory) {
                builder.addConverterFactory(((MoshiConverterFactory) factory).factory);
            }
        }
        this.retrofit = builder.build();
    }

    /**
     * The Retrofit service that runs the method; Retrofit parses each method on its first call, or
     * all of them here when validateEagerly is set.
     */
    public Object loadServiceMethod(Method method) {
        return services.computeIfAbsent(method.getDeclaringClass(), retrofit::create);
    }
}
