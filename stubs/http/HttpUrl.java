// Stand-in for okhttp3.HttpUrl: wraps the real URL and exposes its path segments.
package http;

import java.util.List;

public final class HttpUrl {
    public final okhttp3.HttpUrl url;
    public final List<String> pathSegments;

    public HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
        this.pathSegments = url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
