// Stands in for the analytics library's network call: runs one request over HttpURLConnection.
package com.yandex.metrica.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

public final class Call {
    private final NetworkClient client;
    private final Request request;

    Call(NetworkClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /** Runs the request; a failure comes back as a response holding the exception, never thrown. */
    public Response execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            if (connection instanceof HttpsURLConnection && client.sslSocketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(client.sslSocketFactory);
            }
            if (client.connectTimeout != null) connection.setConnectTimeout(client.connectTimeout);
            if (client.readTimeout != null) connection.setReadTimeout(client.readTimeout);
            if (client.followRedirects != null) connection.setInstanceFollowRedirects(client.followRedirects);
            connection.setRequestMethod(request.method);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line is listed under a null name.
                if (header.getKey() != null) headers.put(header.getKey(), header.getValue());
            }
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Response(true, code, readAll(stream), headers, null);
        } catch (IOException e) {
            return new Response(false, 0, new byte[0], new TreeMap<>(), e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (stream != null) {
            try (InputStream in = stream) {
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) out.write(chunk, 0, n);
            }
        }
        return out.toByteArray();
    }
}
