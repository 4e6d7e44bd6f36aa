package app.di;

import androidx.lifecycle.l0_2;

import converter.MoshiConverterFactory;

import dagger.internal.Factory;

import http.HttpClientBuilder;
import http.OkHttpClient;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import json.JsonParser;
import json.JsonParserBuilder;

/**
 * A value of 0 yields a converter factory, 1 a JsonParser and 2 an HTTP client. Any other value
 * returns the stored map. Each call builds a fresh instance, and nothing is cached.
 */
public final class ModuleProvider implements Factory {
    public int switchingField;
    public final Object value;

    public ModuleProvider(l0_2 module, int type) {
        this.switchingField = type;
        this.value = module;
    }

    @Override
    public final Object get() {
        int type = this.switchingField;
        Object value = this.value;
        switch (type) {
            case 0:
                {
                    ((l0_2) value).getClass();
                    JsonParserBuilder builder = new JsonParserBuilder();
                    JsonParser parser = new JsonParser(builder);
                    return new MoshiConverterFactory(parser);
                }
            case 1:
                {
                    ((l0_2) value).getClass();
                    JsonParserBuilder builder = new JsonParserBuilder();
                    return new JsonParser(builder);
                }
            case 2:
                {
                    ((l0_2) value).getClass();
                    HttpClientBuilder builder = new HttpClientBuilder();
                    return new OkHttpClient(builder);
                }
            default:
                return (Map) value;
        }
    }

    /**
     * Always uses the map branch, and the int argument is ignored.
     */
    public ModuleProvider(LinkedHashMap map) {
        this(map, 0);
    }

    public ModuleProvider(LinkedHashMap map, int unused) {
        this.switchingField = 3;
        // A read-only view, so later changes to the passed map still show through.
        this.value = Collections.unmodifiableMap(map);
    }
}
