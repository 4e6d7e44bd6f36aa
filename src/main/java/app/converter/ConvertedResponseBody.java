package app.converter;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Keeps only type and length. Any attempt to read the bytes throws, so callers may use
 * contentLength() and contentType() only.
 */
public final class ConvertedResponseBody extends ResponseBody {

    public final MediaType contentType;
    public final long contentLength;

    public ConvertedResponseBody(MediaType type, long length) {
        this.contentType = type;
        this.contentLength = length;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final BufferedSource source() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
