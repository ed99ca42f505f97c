/*
 * Runs a task off the event dispatch thread and reports its outcome back on it. Every overload
 * fills in defaults and ends in the final `execute`: a no-op success handler, `onException` for
 * failures, and `ProgressIndicator.NoOp`. A `Runnable` is wrapped as a `Callable` that returns
 * null. The final `execute` starts the progress indicator, runs the task in a `SwingWorker`, and
 * stops the indicator in `done` before calling the success or failure handler. It returns a
 * `Cancellable` that interrupts the worker.
 */
package swingutils.background;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import swingutils.components.progress.ProgressIndicator;

public class BackgroundOperation {

    public static Cancellable execute(Runnable backgroundTask) {
        return execute(backgroundTask, () -> {});
    }

    public static Cancellable execute(Runnable backgroundTask, ProgressIndicator progressIndicator) {
        return execute(backgroundTask, () -> {}, progressIndicator);
    }

    public static Cancellable execute(Runnable backgroundTask, Runnable successHandler) {
        return execute(backgroundTask, successHandler, ProgressIndicator.NoOp);
    }

    public static Cancellable execute(Runnable backgroundTask, Runnable successHandler,
        ProgressIndicator progressIndicator) {
        return execute(backgroundTask, successHandler, BackgroundOperation::onException,
            progressIndicator);
    }

    public static Cancellable execute(Runnable backgroundTask, Runnable successHandler,
        Consumer<Exception> failureHandler) {
        return execute(backgroundTask,  successHandler, failureHandler, ProgressIndicator.NoOp);
    }

    public static Cancellable execute(Runnable backgroundTask, Runnable successHandler,
        Consumer<Exception> failureHandler, ProgressIndicator progressIndicator) {
        return execute(() -> { backgroundTask.run(); return null; }, (o) -> { successHandler.run(); },
            failureHandler, progressIndicator);
    }

    public static <Result> Cancellable execute(Callable<Result> backgroundTask,
        Consumer<Result> successHandler) {
        return execute(backgroundTask, successHandler, ProgressIndicator.NoOp);
    }

    public static <Result> Cancellable execute(Callable<Result> backgroundTask,
        Consumer<Result> successHandler, ProgressIndicator progressIndicator) {
        return execute(backgroundTask, successHandler, BackgroundOperation::onException,
            progressIndicator);
    }

    public static <Result> Cancellable execute(Callable<Result> task,
        Consumer<Result> successHandler, Consumer<Exception> failureHandler) {
        return execute(task, successHandler, failureHandler, ProgressIndicator.NoOp);
    }

    /**
     * Default failure handler. Prefers the cause's message because `get()` wraps exceptions thrown
     * by the task in an `ExecutionException`, and the cause holds the task's own message.
     */
    static void onException(Exception e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(null,
            "Error occured : " + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
    }

    public static <Result> Cancellable execute(Callable<Result> task,
        Consumer<Result> successHandler, Consumer<Exception> failureHandler, ProgressIndicator progressIndicator) {


        SwingWorker<Result, Object> swingWorker = new SwingWorker<Result, Object>() {

            @Override
            protected Result doInBackground() throws Exception {
                // The task starts only after 100 ms. Cancelling during this sleep interrupts it,
                // so the task never runs.
                Thread.sleep(100L);
                return task.call();
            }

            @Override
            protected void done() {
                // `done` runs on the event dispatch thread after success, failure or cancellation.
                // The indicator is stopped first in each case.
                progressIndicator.stop();
                try {
                    // `get()` throws `CancellationException` if the worker was cancelled, and
                    // `ExecutionException` if the task threw.
                    successHandler.accept(get());
                } catch (CancellationException e) {
                    System.out.println("Cancelled");
                    // Cancellation also goes to the failure handler, so with the default handler a
                    // cancel shows the error dialog.
                    failureHandler.accept(e);
                } catch (Exception e) {
                    failureHandler.accept(e);
                }
            }
        };

        // `cancel(true)` interrupts the worker thread if it is running. Once the worker has
        // finished, it has no effect.
        Cancellable cancellable = () -> swingWorker.cancel(true);

        // The indicator is started before the worker is scheduled and receives this same handle,
        // so its cancel action reaches the worker.
        progressIndicator.start("Operation in progress...", cancellable);
        swingWorker.execute();

        return cancellable;
    }
}
