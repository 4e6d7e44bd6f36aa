/*
 * Holds what is needed to load a profile from app assets: the asset name, a target file, an
 * executor for results and a listener for problems. The constructor fixes profileVersion from the
 * running API level. openAssetStream opens the asset through a file descriptor, and dispatch posts
 * a result code and payload to the executor. closed starts false and entries and payload start
 * null, holding state for later steps.
 */
package app.loader;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

import profile.ProfileVersion;
import tasks.SerialExecutor;

public final class AssetStreamLoader {
    public final LoadFallback listener;
    public final Executor executor;
    public final File file;
    public final String assetName;
    public final byte[] profileVersion;
    public boolean closed = false;
    public AssetEntry[] entries;
    public byte[] payload;

    public AssetStreamLoader(AssetManager assets, SerialExecutor executor, LoadFallback listener, String assetName, final File file) {
        this.executor = executor;
        this.listener = listener;
        this.assetName = assetName;
        this.file = file;

        // Pick the byte sequence that matches the running API level; other levels get none
        int sdk = Build.VERSION.SDK_INT;
        byte[] expected;
        // Each API level from 24 to 33 maps to one array, and neighbouring levels can share one
        // (28 to 30 all use the same). Anything outside 24 to 33 leaves profileVersion null, so readers
        // must allow for that.
        if (sdk <= Build.VERSION_CODES.TIRAMISU) {
            switch (sdk) {
                case Build.VERSION_CODES.N:
                case Build.VERSION_CODES.N_MR1:
                    expected = ProfileVersion.V001_N;
                    break;
                case Build.VERSION_CODES.O:
                    expected = ProfileVersion.V005_O;
                    break;
                case Build.VERSION_CODES.O_MR1:
                    expected = ProfileVersion.V009_O_MR1;
                    break;
                case Build.VERSION_CODES.P:
                case Build.VERSION_CODES.Q:
                case Build.VERSION_CODES.R:
                    expected = ProfileVersion.V010_P;
                    break;
                case Build.VERSION_CODES.S:
                case Build.VERSION_CODES.S_V2:
                case Build.VERSION_CODES.TIRAMISU:
                    expected = ProfileVersion.V015_S;
                    break;
                default:
                    expected = null;
                    break;
            }
        } else {
            expected = null;
        }
        this.profileVersion = expected;
    }

    /**
     * openFd works only for assets stored uncompressed in the package and reports a compressed one
     * with a FileNotFoundException. The listener is told only when the message mentions
     * compression.
     */
    public final FileInputStream openAssetStream(AssetManager assets, String assetName) throws IOException {
        try {
            return assets.openFd(assetName).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                this.listener.onAssetCompressed();
            }
            // Every FileNotFoundException yields null, so callers must check for it; other
            // IOExceptions propagate.
            return null;
        }
    }

    public final void dispatch(int code, Serializable payload) {
        // Each call queues one ResultDispatch carrying the code and payload, which runs wherever
        // this executor runs its tasks.
        this.executor.execute(new ResultDispatch(code, 0, this, payload));
    }
}
