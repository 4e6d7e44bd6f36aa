// Stand-in for okhttp3.HttpUrl.Builder: parses with the real okhttp3.HttpUrl.
package http;

public final class HttpUrlBuilder {
    private okhttp3.HttpUrl url;

    /** Parses input on its own, or relative to base when one is given; invalid input throws. */
    public void parse(HttpUrl base, String input) {
        this.url = base == null ? okhttp3.HttpUrl.get(input) : base.url.resolve(input);
    }

    public HttpUrl build() {
        return new HttpUrl(url);
    }
}
