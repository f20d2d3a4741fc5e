/*
 * Describes a repeating background job. A Builder collects the worker class, unique name, input
 * data and interval; build checks them and passes the builder to the private constructor, which
 * copies each value. Builder extends BaseWorkRequest so it can reuse the inherited fields as
 * storage.
 */
package work;

import androidx.work.Data;
import androidx.work.Worker;

import java.util.concurrent.TimeUnit;

public class PeriodicWorkRequest extends BaseWorkRequest {
    private long interval;
    private TimeUnit timeUnit;

    /**
     * This constructor is reachable only through Builder.build, so the checks there always run
     * before a request exists.
     */
    private PeriodicWorkRequest(Builder builder) {
        this.uniqueName = builder.uniqueName;
        this.interval = builder.interval;
        this.timeUnit = builder.timeUnit;
        this.worker = builder.worker;
        this.inputData = builder.inputData;
    }

    public long getInterval() {
        return interval;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public static class Builder extends BaseWorkRequest {
        private long interval;
        private TimeUnit timeUnit;

        public Builder() {
        }

        /**
         * Throws IllegalStateException for a missing worker, a null or empty unique name, or a
         * missing time unit. The interval is not checked, so an unset interval stays 0, and input
         * data may stay null.
         */
        public PeriodicWorkRequest build() {
            if (worker == null) {
                throw new IllegalStateException("Worker should not be empty.");
            }
            if (uniqueName == null || uniqueName.isEmpty()) {
                throw new IllegalStateException("Unique name should not be empty value or null.");
            }
            if (timeUnit == null) {
                throw new IllegalStateException("TimeUnit should not be empty.");
            }
            return new PeriodicWorkRequest(this);
        }

        public Builder setInterval(long inTime) {
            this.interval = inTime;
            return this;
        }

        public Builder setInputData(Data data) {
            this.inputData = data;
            return this;
        }

        public Builder setTimeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public Builder setUniqueName(String uniqueName) {
            this.uniqueName = uniqueName;
            return this;
        }

        public Builder setWorker(Class<? extends Worker> worker) {
            this.worker = worker;
            return this;
        }
    }
}
