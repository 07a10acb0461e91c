// Stand-in for the work library's one-time work request.
package androidx.work;

import java.util.concurrent.TimeUnit;

/**
 * Carries no id, unlike the library's requests, which each get a unique UUID.
 */
public class OneTimeWorkRequest {
    final Class<? extends Worker> workerClass;
    final long initialDelayMillis;

    OneTimeWorkRequest(Class<? extends Worker> workerClass, long initialDelayMillis) {
        this.workerClass = workerClass;
        this.initialDelayMillis = initialDelayMillis;
    }

    public static class Builder {
        private final Class<? extends Worker> workerClass;
        private long initialDelayMillis;

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public Builder setInitialDelay(long duration, TimeUnit unit) {
            initialDelayMillis = unit.toMillis(duration);
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(workerClass, initialDelayMillis);
        }
    }
}
