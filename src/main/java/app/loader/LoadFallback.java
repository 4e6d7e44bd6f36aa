package app.loader;

/**
 * Hears from AssetStreamLoader: a compressed asset that cannot be opened directly, and each result
 * it posts.
 */
public interface LoadFallback {
    void onAssetCompressed();

    void onResult(int code, Object payload);
}
