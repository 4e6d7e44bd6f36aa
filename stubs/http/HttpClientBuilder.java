// Stand-in for okhttp3.OkHttpClient.Builder: holds the real builder.
package http;

public final class HttpClientBuilder {
    public final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
}
