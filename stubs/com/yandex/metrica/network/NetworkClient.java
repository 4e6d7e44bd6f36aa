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

    public Call a(Request request) {
        return new Call(this, request);
    }
}
