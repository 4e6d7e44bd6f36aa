package app.converter;

/**
 * Keeps only type and length. Any attempt to read the bytes throws, so callers may use a() and b()
 * only.
 */
public final class ConvertedResponseBody extends e4.i0_2 {

    public final e4.t_2 contentType;
    public final long contentLength;

    public ConvertedResponseBody(e4.t_2 type, long length) {
        this.contentType = type;
        this.contentLength = length;
    }

    @Override
    public final long a() {
        return this.contentLength;
    }

    @Override
    public final e4.t_2 b() {
        return this.contentType;
    }

    @Override
    public final o4.h_2 p() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
