// Stands in for the analytics library's network response: status, body, headers or the failure.
package com.yandex.metrica.network;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Response {
    /** False when no answer came back; exception then says why. */
    public final boolean completed;
    public final int code;
    public final byte[] body;
    public final Map<String, List<String>> headers;
    public final Throwable exception;

    Response(boolean completed, int code, byte[] body, Map<String, List<String>> headers, Throwable exception) {
        this.completed = completed;
        this.code = code;
        this.body = body;
        this.headers = Collections.unmodifiableMap(headers);
        this.exception = exception;
    }
}
