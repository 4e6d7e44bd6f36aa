// Stands in for the analytics library's network-client builder: timeouts, TLS socket factory, redirects.
package com.yandex.metrica.network;

import javax.net.ssl.SSLSocketFactory;

public final class NetworkClient$Builder {
    /** Connect timeout in milliseconds; null keeps the connection's default. */
    public Integer a;
    /** Read timeout in milliseconds; null keeps the connection's default. */
    public Integer b;
    /** Socket factory for https addresses; null keeps the default one. */
    public SSLSocketFactory c;
    /** Whether redirects are followed; null keeps the connection's default. */
    public Boolean e;

    public NetworkClient a() {
        return new NetworkClient(a, b, c, e);
    }
}
