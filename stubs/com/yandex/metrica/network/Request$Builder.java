// Stands in for the analytics library's request builder: address, method and headers.
package com.yandex.metrica.network;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Request$Builder {
    public final String url;
    /** The HTTP method. */
    public String b = "GET";
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Request$Builder(String url) {
        this.url = url;
    }

    public Request$Builder a(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Request b() {
        return new Request(url, b, headers);
    }
}
