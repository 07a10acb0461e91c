// Stand-in for the work library's worker.
package androidx.work;

import android.content.Context;

public abstract class Worker {
    /**
     * Drops both arguments, unlike the library.
     */
    public Worker(Context context, WorkerParameters params) {
    }

    public abstract Result doWork();

    public static class Result {
        public static Result success() {
            return new Result();
        }
    }
}
