// Stand-in for the work library's scheduler: runs an enqueued worker on the main looper once its
// initial delay is over. Work is kept in memory only, not across restarts of the process.
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WorkManager {
    private final Context context;

    private WorkManager(Context context) {
        this.context = context;
    }

    public static WorkManager getInstance(Context context) {
        // A new instance per call; the library returns one shared instance.
        return new WorkManager(context.getApplicationContext());
    }

    public void enqueue(OneTimeWorkRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters()).doWork();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, request.initialDelayMillis);
    }
}
