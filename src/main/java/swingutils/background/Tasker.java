/*
 * Hands out the fluent background-task builders. `MultiTasker` presets every builder with one
 * shared `MultiProgressIndicator`. That indicator counts running tasks, so the wrapped indicator
 * is started when the first task begins and stopped only when the last one ends.
 */
package swingutils.background;

import java.util.concurrent.Callable;

import swingutils.components.progress.ProgressIndicator;

public interface Tasker {

    FluentBackgroundOperation.WithRunnable backgroundTask(Runnable task);

    <T> FluentBackgroundOperation.WithCallable<T> backgroundTask(Callable<T> task);

    public static class MultiTasker implements Tasker {

        final ProgressIndicator indicator;

        public MultiTasker(ProgressIndicator indicator) {
            // Each `MultiTasker` wraps its own counter, so tasks from different `MultiTasker`s are
            // counted separately.
            this.indicator = new MultiProgressIndicator(indicator);
        }

        @Override
        public FluentBackgroundOperation.WithRunnable backgroundTask(Runnable task) {
            return FluentBackgroundOperation.backgroundTask(task).progress(indicator);
        }

        @Override
        public <T> FluentBackgroundOperation.WithCallable<T> backgroundTask(Callable<T> task) {
            return FluentBackgroundOperation.backgroundTask(task).progress(indicator);
        }
    }

    public static class MultiProgressIndicator implements ProgressIndicator {

        final ProgressIndicator target;
        /**
         * Number of tasks started and not yet stopped.
         */
        int tasksInProgress = 0;

        MultiProgressIndicator(ProgressIndicator target) {
            this.target = target;
        }

        @Override
        public void start(String msg, Cancellable cancellable) {
            if(tasksInProgress == 0) {
                // Only the first task's message reaches the target; messages from tasks that start
                // while others are running are dropped.
                target.start(msg, null); // cannot track multiple cancellables
            }
            tasksInProgress++;
        }

        @Override
        public void stop() {
            // For example, two starts bring the count to 2. The first stop leaves 1 and does
            // nothing, and the second reaches 0 and stops the target.
            tasksInProgress--;
            if(tasksInProgress == 0) {
                target.stop();
            }
        }
    }
}
