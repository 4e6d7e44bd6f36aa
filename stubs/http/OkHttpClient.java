// Stand-in for okhttp3.OkHttpClient: holds the real client built from the builder.
package http;

public final class OkHttpClient {
    public final okhttp3.OkHttpClient client;

    public OkHttpClient(HttpClientBuilder builder) {
        this.client = builder.builder.build();
    }
}
