/*
 * A Dagger factory whose get() picks what to build by switchingField. The module constructor takes
 * that value from its caller, while both map constructors set it to 3.
 */
package app.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import network.NetworkModule;

import okhttp3.OkHttpClient;

import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * A value of 0 yields a converter factory, 1 a Moshi and 2 an HTTP client. Any other value
 * returns the stored map. Each call builds a fresh instance, and nothing is cached.
 */
public final class ModuleProvider implements Factory {
    public int switchingField;
    public final Object value;

    /**
     * The module is only null-checked in get(). The type passed here becomes the switch value.
     */
    public ModuleProvider(NetworkModule module, int type) {
        this.switchingField = type;
        this.value = module;
    }

    @Override
    public final Object get() {
        int type = this.switchingField;
        Object value = this.value;
        switch (type) {
            // The getClass() calls on the module act as null checks: a null module throws
            // NullPointerException before anything is built.
            case 0:
                {
                    ((NetworkModule) value).getClass();
                    Moshi.Builder builder = new Moshi.Builder();
                    Moshi moshi = builder.build();
                    return MoshiConverterFactory.create(moshi);
                }
            case 1:
                {
                    ((NetworkModule) value).getClass();
                    Moshi.Builder builder = new Moshi.Builder();
                    return builder.build();
                }
            case 2:
                {
                    ((NetworkModule) value).getClass();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    return new OkHttpClient(builder);
                }
            default:
                return (Map) value;
        }
    }

    /**
     * Delegates with a second argument that the target constructor ignores.
     */
    public ModuleProvider(LinkedHashMap map) {
        this(map, 0);
    }

    public ModuleProvider(LinkedHashMap map, int unused) {
        // Forces the map branch of get(), because 3 matches none of the build cases.
        this.switchingField = 3;
        // This is an unmodifiable view, not a copy, so later changes to the passed map show
        // through get().
        this.value = Collections.unmodifiableMap(map);
    }
}
