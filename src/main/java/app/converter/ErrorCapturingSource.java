/*
 * Forwards reads to a wrapped source. When a read throws an IOException, it stores that exception
 * on the owning BufferingResponseBody and then rethrows it unchanged.
 */
package app.converter;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

import util.ViewHelper;

public final class ErrorCapturingSource extends ForwardingSource {

    public final BufferingResponseBody owner;

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            ViewHelper.checkNotNullParameter("sink", sink);
            return delegate().read(sink, byteCount);
        } catch (Exception e) {
            // The overridden method declares no IOException, so it is recorded here and rethrown unchecked
            if (e instanceof IOException) {
                this.owner.failure = (IOException) e;
            }
            throw ErrorCapturingSource.<RuntimeException>sneakyThrow(e);
        }
    }

    public ErrorCapturingSource(BufferingResponseBody owner, BufferedSource source) {
        super(source);
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception propagates as
        // is, without wrapping; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
