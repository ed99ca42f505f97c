/*
 * Tests the busy indicators. The rich component's lock layer shows a whirl, a message and a Cancel
 * button, and stays visible through a fade-out after stop. The factory provides two progress bars,
 * and the rich frame has an error display. The lock's disappearance after stop is polled from the
 * test thread, while every other check runs synchronously on the event thread.
 */
package swingutils.components.progress;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import swingutils.Swing;
import swingutils.components.layer.RichComponent;
import swingutils.frame.RichFrame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProgressTest {


    /**
     * Only the label's own visibility is checked, not that of its parents.
     */
    static boolean hasLabel(java.awt.Component root, String text) {
        return !Swing.all(root, JLabel.class, l -> text.equals(l.getText()) && l.isVisible()).isEmpty();
    }

    @Test
    void richComponentLocksWithWhirlAndCancelUntilTheFadeOutEnds() throws Exception {
        RichComponent rich = Swing.onEdt(RichComponent::new);
        AtomicInteger cancelled = new AtomicInteger();
        Whirl whirl = Swing.onEdt(() -> Swing.find(rich.getComponent(), Whirl.class));
        // The whirl's parent is treated as the lock layer whose visibility is checked.
        JComponent lock = Swing.onEdt(() -> (JComponent) whirl.getParent());
        Swing.onEdt(() -> {
            assertFalse(lock.isVisible());
            rich.start("Working...", cancelled::incrementAndGet);
            assertTrue(lock.isVisible());
            assertTrue(hasLabel(rich.getComponent(), "Working..."));
            // Cancel runs, exactly once, the callback that was passed to start.
            Swing.button(rich.getComponent(), "Cancel").doClick();
            assertEquals(1, cancelled.get());
            rich.stop();
            // Right after stop the lock is still visible while it fades. It disappears later,
            // which the poll below confirms.
            assertTrue(lock.isVisible());
        });
        Swing.waitUntil(() -> !lock.isVisible());
    }

    @Test
    void aStartDuringTheFadeOutKeepsTheLockOn() throws Exception {
        RichComponent rich = Swing.onEdt(RichComponent::new);
        JComponent lock = Swing.onEdt(() -> (JComponent) Swing.find(rich.getComponent(), Whirl.class).getParent());
        Swing.onEdt(() -> {
            rich.start("First", null);
            rich.stop();
            // A start during the fade keeps the lock on: it is still visible a full second later,
            // with null given as the cancel action.
            rich.start("Second", null);
        });
        Thread.sleep(1000);
        assertTrue(Swing.onEdt(lock::isVisible));
        Swing.onEdt(rich::stop);
        Swing.waitUntil(() -> !lock.isVisible());
    }

    @Test
    void progressBarShowsTheMessageWhileBusy() throws Exception {
        Swing.onEdt(() -> {
            AtomicInteger cancelled = new AtomicInteger();
            ProgressIndicatingComponent bar = BusyFactory.progressBar();
            // The bar is hidden before start and hidden again after stop, and its JProgressBar
            // shows the message as its string.
            assertFalse(bar.getComponent().isVisible());
            bar.start("Loading", cancelled::incrementAndGet);
            assertTrue(bar.getComponent().isVisible());
            assertEquals("Loading", Swing.find(bar.getComponent(), javax.swing.JProgressBar.class).getString());
            Swing.button(bar.getComponent(), "Cancel").doClick();
            assertEquals(1, cancelled.get());
            bar.stop();
            assertFalse(bar.getComponent().isVisible());

            ProgressIndicatingComponent simple = BusyFactory.simpleProgressBar();
            simple.start("Busy", null);
            // The simple bar is itself a JProgressBar. start turns indeterminate mode on and stop
            // turns it off.
            assertTrue(((javax.swing.JProgressBar) simple.getComponent()).isIndeterminate());
            simple.stop();
            assertFalse(((javax.swing.JProgressBar) simple.getComponent()).isIndeterminate());
        });
    }

    @Test
    void richFrameShowsTheCauseOfAnExceptionUntilClosed() throws Exception {
        Swing.onEdt(() -> {
            RichFrame frame = new RichFrame();
            frame.add(new JLabel("content"));
            // The frame shows the cause's message, "disk full", after its prefix, not the
            // wrapper's message. Close removes the error and leaves the content shown.
            frame.onException(new RuntimeException("wrapper", new IOException("disk full")));
            assertTrue(hasLabel(frame, "Error occured : disk full"));
            Swing.button(frame, "Close").doClick();
            assertFalse(hasLabel(frame, "Error occured : disk full"));
            assertTrue(hasLabel(frame, "content"));
            frame.dispose();
        });
    }
}
