/*
 * Wraps a response body so its bytes are read through one shared buffered source, which records a
 * failed read in failure. Length, type and close go straight to the delegate.
 */
package app.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

public final class BufferingResponseBody extends ResponseBody {

    public final ResponseBody delegate;
    public final BufferedSource bufferedSource;
    /**
     * Set by ErrorCapturingSource when a read throws an IOException, and stays null while reads
     * succeed.
     */
    public IOException failure;

    public BufferingResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
        // Wrapped once here, so every source() call returns the same buffered source.
        ErrorCapturingSource source = new ErrorCapturingSource(this, delegate.source());
        this.bufferedSource = Okio.buffer(source);
    }

    @Override
    public final long contentLength() {
        return this.delegate.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final BufferedSource source() {
        return this.bufferedSource;
    }
}
