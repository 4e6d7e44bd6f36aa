// Stands in for the analytics library's request: address, method and headers.
package com.yandex.metrica.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    public final String url;
    public final String method;
    public final Map<String, String> headers;

    Request(String url, String method, Map<String, String> headers) {
        this.url = url;
        this.method = method;
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
    }
}
