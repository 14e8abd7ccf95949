/*
 * Stands in for android.arch.core.executor.ArchTaskExecutor (android.arch.core:runtime), which no
 * repository serves. Room's runtime calls getInstance(), executeOnDiskIO(Runnable) (the
 * invalidation tracker's refresh) and isMainThread() (its main-thread query check); nothing else
 * of the artifact is referenced. Disk work runs on a pool of two background threads.
 */
package android.arch.core.executor;

import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ArchTaskExecutor {

    private static volatile ArchTaskExecutor sInstance;

    private final ExecutorService diskIO = Executors.newFixedThreadPool(2, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable, "arch_disk_io_" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    });

    private ArchTaskExecutor() {
    }

    @NonNull
    public static ArchTaskExecutor getInstance() {
        if (sInstance == null) {
            synchronized (ArchTaskExecutor.class) {
                if (sInstance == null) {
                    sInstance = new ArchTaskExecutor();
                }
            }
        }
        return sInstance;
    }

    /**
     * The library sends this through a replaceable delegate; here it always goes to the pool.
     */
    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
