/*
 * Runs startup work off the calling thread. Kind 0 hands a kind 1 copy to a new one-thread pool,
 * and any other kind calls TypeUtils.performStartup with a normal-priority serial executor.
 */
package app.loader;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tasks.SerialExecutor;
import utils.TypeUtils;

public final class StartupTask implements Runnable {

    public final int kind;
    public final Context context;

    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            // With a core size of 0 and a keep-alive of 0, the single worker exits once the queue
            // is empty, so no idle thread is left behind.
            new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                    .execute(new StartupTask(context, 1));
        } else {
            TypeUtils.performStartup(context, new SerialExecutor(Thread.NORM_PRIORITY), TypeUtils.defaultListener, false);
        }
    }
}
