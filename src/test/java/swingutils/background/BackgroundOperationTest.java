/*
 * Tests background operations with a ProgressIndicator that only records its start and stop calls
 * in a list shared with the tasks and handlers. Each test checks the order of those events. The
 * indicator must stop before the success or failure handler runs. The task must run off the EDT
 * and the success handler on it. Failures and cancellations must reach the failure handler, and a
 * MultiTasker must show one indicator for overlapping tasks.
 */
package swingutils.background;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import swingutils.Swing;
import swingutils.components.progress.ProgressIndicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BackgroundOperationTest {

    /**
     * Synchronized because the task thread and the EDT both append to it.
     */
    final List<String> events = Collections.synchronizedList(new ArrayList<>());

    final ProgressIndicator recording = new ProgressIndicator() {
        @Override
        public void start(String message, Cancellable cancellable) {
            events.add("start " + message);
        }

        @Override
        public void stop() {
            events.add("stop");
        }
    };

    @Test
    void resultReachesTheSuccessHandlerOnTheEdtAfterTheIndicatorStops() throws Exception {
        FluentBackgroundOperation.backgroundTask(() -> {
            events.add("task on EDT " + SwingUtilities.isEventDispatchThread());
            return 42;
        }).onSuccess(result -> events.add("success " + result + " on EDT " + SwingUtilities.isEventDispatchThread()))
                .onFailure(e -> events.add("failure"))
                .progress(recording)
                .go();
        // Four events: start, the task, stop and the success handler.
        Swing.waitUntil(() -> events.size() == 4);
        // With no message given, the indicator starts with the default text; stop is recorded
        // before the success handler runs.
        assertEquals(List.of("start Operation in progress...", "task on EDT false", "stop", "success 42 on EDT true"), events);
    }

    @Test
    void failureAndCancellationReachTheFailureHandler() throws Exception {
        List<Exception> failures = Collections.synchronizedList(new ArrayList<>());
        BackgroundOperation.execute(() -> {
            throw new IllegalArgumentException("bad input");
        }, () -> events.add("success"), failures::add, recording);
        Swing.waitUntil(() -> failures.size() == 1);
        // The task's exception arrives wrapped in ExecutionException, with the original as its
        // cause.
        assertTrue(failures.get(0) instanceof ExecutionException);
        assertEquals("bad input", failures.get(0).getCause().getMessage());

        CountDownLatch never = new CountDownLatch(1);
        Cancellable cancellable = BackgroundOperation.execute(() -> {
            try {
                // The wait of up to 10s keeps the task running until it is cancelled.
                never.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // cancelled
            }
        }, () -> events.add("success"), failures::add, recording);
        cancellable.cancel();
        Swing.waitUntil(() -> failures.size() == 2);
        // A cancellation reaches the failure handler as a CancellationException, not wrapped in
        // ExecutionException.
        assertTrue(failures.get(1) instanceof CancellationException);
        // Each of the two runs starts and stops the indicator once, and the success handler never
        // runs.
        assertEquals(List.of("start Operation in progress...", "stop", "start Operation in progress...", "stop"), events);
    }

    @Test
    void multiTaskerShowsOneIndicatorFromTheFirstStartToTheLastStop() throws Exception {
        Tasker tasker = new Tasker.MultiTasker(recording);
        CountDownLatch firstMayEnd = new CountDownLatch(1);
        CountDownLatch secondMayEnd = new CountDownLatch(1);
        // Both tasks are started together on the EDT, before either can finish.
        Swing.onEdt(() -> {
            tasker.backgroundTask(() -> await(firstMayEnd)).onSuccess(() -> events.add("first done")).go();
            tasker.backgroundTask(() -> await(secondMayEnd)).onSuccess(() -> events.add("second done")).go();
        });
        firstMayEnd.countDown();
        Swing.waitUntil(() -> events.contains("first done"));
        // While the second task still runs, the first task's completion must not stop the
        // indicator, and the second task adds no start of its own.
        assertEquals(List.of("start Operation in progress...", "first done"), events);
        secondMayEnd.countDown();
        Swing.waitUntil(() -> events.contains("second done"));
        // The last task to finish stops the indicator before its own success handler runs.
        assertEquals(List.of("start Operation in progress...", "first done", "stop", "second done"), events);
    }

    /**
     * The wait is bounded, so a latch that is never counted down cannot hang the test. An
     * interruption is rethrown unchecked, so task lambdas can call this without a throws clause.
     */
    static void await(CountDownLatch latch) {
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
