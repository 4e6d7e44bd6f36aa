// Stands in for the analytics library's network client: the settings every call it makes uses.
package com.yandex.metrica.network;

import javax.net.ssl.SSLSocketFactory;

public final class NetworkClient {
    public final Integer connectTimeout;
    public final Integer readTimeout;
    public final SSLSocketFactory sslSocketFactory;
    public final Boolean followRedirects;

    NetworkClient(Integer connectTimeout, Integer readTimeout, SSLSocketFactory sslSocketFactory, Boolean followRedirects) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.sslSocketFactory = sslSocketFactory;
        this.followRedirects = followRedirects;
    }

    public Call newCall(Request request) {
        return new Call(this, request);
    }

    /** Stands in for the client's builder: timeouts, TLS socket factory, redirects. */
    public static final class Builder {
        /** Connect timeout in milliseconds; null keeps the connection's default. */
        public Integer connectTimeout;
        /** Read timeout in milliseconds; null keeps the connection's default. */
        public Integer readTimeout;
        /** Socket factory for https addresses; null keeps the default one. */
        public SSLSocketFactory sslSocketFactory;
        /** Whether redirects are followed; null keeps the connection's default. */
        public Boolean followRedirects;

        public NetworkClient build() {
            return new NetworkClient(connectTimeout, readTimeout, sslSocketFactory, followRedirects);
        }
    }
}
