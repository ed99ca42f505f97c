/*
 * Builder-style front end to `BackgroundOperation.execute`. `backgroundTask` returns a builder
 * matched to the task type. Setters replace the defaults and return the same instance for
 * chaining. `go` passes the builder's current settings to `execute`. The defaults are the same as
 * those of `BackgroundOperation`'s shorter overloads.
 */
package swingutils.background;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

import swingutils.components.progress.ProgressIndicator;

public class FluentBackgroundOperation {

    public static WithRunnable backgroundTask(Runnable task) {
        return new WithRunnable(task);
    }

    public static <T> WithCallable<T> backgroundTask(Callable<T> task) {
        return new WithCallable<>(task);
    }

    public static class WithRunnable {
        final Runnable task;
        /**
         * Defaults used when `onSuccess`, `onFailure` or `progress` is never called.
         */
        Runnable successHandler = () -> {};
        Consumer<Exception> failureHandler = BackgroundOperation::onException;
        ProgressIndicator progressIndicator = ProgressIndicator.NoOp;

        WithRunnable(Runnable task) {
            this.task = task;
        }

        public WithRunnable onSuccess(Runnable successHandler) {
            this.successHandler = successHandler;
            return this;
        }

        public WithRunnable onFailure(Consumer<Exception> failureHandler) {
            this.failureHandler = failureHandler;
            return this;
        }

        public WithRunnable progress(ProgressIndicator progressIndicator) {
            this.progressIndicator = progressIndicator;
            return this;
        }

        /**
         * Fields are read at call time, so each call starts a new worker with the current settings
         * and returns its own `Cancellable`.
         */
        public Cancellable go() {
            return BackgroundOperation.execute(task, successHandler, failureHandler,
                progressIndicator);
        }
    }

    public static class WithCallable<ResultType> {
        final Callable<ResultType> task;
        /**
         * Ignores the result unless `onSuccess` replaces it.
         */
        Consumer<ResultType> successHandler = (result) -> {};
        Consumer<Exception> failureHandler = BackgroundOperation::onException;
        ProgressIndicator progressIndicator = ProgressIndicator.NoOp;

        WithCallable(Callable<ResultType> task) {
            this.task = task;
        }

        public WithCallable<ResultType> onSuccess(Consumer<ResultType> successHandler) {
            this.successHandler = successHandler;
            return this;
        }

        public WithCallable<ResultType> onFailure(Consumer<Exception> failureHandler) {
            this.failureHandler = failureHandler;
            return this;
        }

        public WithCallable<ResultType> progress(ProgressIndicator progressIndicator) {
            this.progressIndicator = progressIndicator;
            return this;
        }

        /**
         * As with `WithRunnable.go`, repeated calls start independent workers.
         */
        public Cancellable go() {
            return BackgroundOperation.execute(task, successHandler, failureHandler,
                progressIndicator);
        }
    }
}
