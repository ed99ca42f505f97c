/*
 * Start and stop hooks for showing a busy state, given a message and a Cancellable that
 * implementations call on cancel.
 */
package swingutils.components.progress;

import swingutils.background.Cancellable;

public interface ProgressIndicator {
    /**
     * Shared instance that ignores both calls, for callers that need an indicator but should show
     * nothing.
     */
    ProgressIndicator NoOp = new ProgressIndicator() {
        @Override
        public void start(String message, Cancellable cancellable) {
            //no op
        }

        @Override
        public void stop() {
            //no op
        }
    };

    void start(String message, Cancellable cancellable);

    void stop();
}
