package app.converter;

import java.io.IOException;

public final class BufferingResponseBody extends e4.i0_2 {

    public final e4.i0_2 delegate;
    public final o4.q_2 bufferedSource;
    /**
     * Set by ErrorCapturingSource when a read throws. It stays null while reads succeed.
     */
    public IOException failure;

    public BufferingResponseBody(e4.i0_2 delegate) {
        this.delegate = delegate;
        // Wrapped once here, so every p() call returns the same buffered source.
        ErrorCapturingSource source = new ErrorCapturingSource(this, delegate.p());
        this.bufferedSource = new o4.q_2(source);
    }

    @Override
    public final long a() {
        return this.delegate.a();
    }

    @Override
    public final e4.t_2 b() {
        return this.delegate.b();
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final o4.h_2 p() {
        return this.bufferedSource;
    }
}
