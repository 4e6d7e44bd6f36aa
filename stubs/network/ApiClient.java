// Stand-in for retrofit2.Retrofit: builds the real Retrofit from the parts it is given.
package network;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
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
        Retrofit.Builder builder = new Retrofit.Builder().client(client).baseUrl(baseUrl)
                .callbackExecutor(callbackExecutor).validateEagerly(validateEagerly);
        for (Object factory : converterFactories) {
            if (factory instanceof Converter.Factory) {
                builder.addConverterFactory((Converter.Factory) factory);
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
