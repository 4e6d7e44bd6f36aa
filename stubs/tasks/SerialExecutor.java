// Stands in for a library executor that runs tasks one at a time, in order, on a background thread.
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor implements Executor {
    private final ThreadPoolExecutor worker;

    /** The worker thread runs at the given priority and ends after a second without tasks. */
    public SerialExecutor(int priority) {
        worker = new ThreadPoolExecutor(0, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), task -> {
            Thread thread = new Thread(task, "SerialExecutor");
            thread.setPriority(priority);
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(Runnable task) {
        worker.execute(task);
    }
}
