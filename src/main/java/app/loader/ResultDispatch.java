package app.loader;

/**
 * Delivers one result of an AssetStreamLoader to its listener; kind 0 is the only kind.
 */
public final class ResultDispatch implements Runnable {
    public final int code;
    public final int kind;
    public final AssetStreamLoader loader;
    public final Object payload;

    public ResultDispatch(int code, int kind, AssetStreamLoader loader, Object payload) {
        this.code = code;
        this.kind = kind;
        this.loader = loader;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind != 0) {
            throw new IllegalStateException("Unexpected kind: " + kind);
        }
        loader.listener.onResult(code, payload);
    }
}
