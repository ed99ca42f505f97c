/*
 * Tests a modal save/cancel form shown over an overlay, and the lazily built, self-closing view
 * base class with its MDI hosts. The form test runs its save callbacks away from the test thread
 * and polls with Swing.waitUntil, while the view test stays on the event thread throughout.
 * Whether a text is on screen is decided by walking parents up to the given root, because these
 * trees are never placed in a window and isShowing would be false for all of them.
 */
package swingutils.components;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import swingutils.Swing;
import swingutils.components.layer.ComponentWithOverlay;
import swingutils.layout.cards.CardPanel;
import swingutils.mdi.MDI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ViewsTest {

    /**
     * True when any label with exactly this text is visible along its whole parent chain up to
     * root.
     */
    static boolean showing(Component root, String text) {
        return !Swing.all(root, JLabel.class, l -> text.equals(l.getText()) && isVisibleUpTo(l, root)).isEmpty();
    }

    static boolean isVisibleUpTo(Component c, Component root) {
        // The walk stops at root, so the visibility of root itself and of its ancestors is never
        // checked.
        for (Component x = c; x != null && x != root; x = x.getParent()) {
            if (!x.isVisible()) {
                return false;
            }
        }
        return true;
    }

    @Test
    void saveCancelFormIgnoresInvalidInputShowsSaveErrorsAndHidesWhenSaved() throws Exception {
        // The overlay is built on the event thread. The test body stays on the JUnit thread so it
        // can sleep and poll.
        ComponentWithOverlay target = Swing.onEdt(ComponentWithOverlay::new);
        AtomicBoolean valid = new AtomicBoolean(false);
        AtomicBoolean failing = new AtomicBoolean(true);
        // The callbacks may add to events from another thread while the test thread reads it, so
        // the list is synchronized.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        // valid drives the validation check and failing makes the save callback throw. Both flags
        // are flipped between the three phases of the test.
        SaveCancelModalForm.FormOperations ops = SaveCancelModalForm.FormOperations.ops(valid::get, () -> {
            events.add("save");
            if (failing.get()) {
                throw new IllegalStateException("disk full");
            }
        }, () -> events.add("after save"));
        JComponent root = target.getComponent();
        Swing.onEdt(() -> {
            new SaveCancelModalForm().showForm("Edit", () -> new JLabel("the form"), ops, target);
            Swing.button(root, "Save").doClick();
        });
        // With validation false, Save must not call the save callback. The fixed 300 ms sleep
        // gives a wrongly started save time to record an event before the list is checked to be
        // empty.
        Thread.sleep(300);
        assertEquals(List.of(), events);

        valid.set(true);
        Swing.onEdt(() -> Swing.button(root, "Save").doClick());
        // A failing save shows the exception's message while the form stays up, and save has run
        // once.
        Swing.waitUntil(() -> showing(root, "disk full"));
        assertTrue(Swing.onEdt(() -> showing(root, "the form")));
        assertEquals(List.of("save"), events);

        failing.set(false);
        Swing.onEdt(() -> {
            // Close is searched within the error label's parent, so it dismisses that error and
            // not some other Close button in the tree.
            Swing.button(Swing.find(root, JLabel.class, l -> "disk full".equals(l.getText())).getParent(), "Close").doClick();
            Swing.button(root, "Save").doClick();
        });
        // A successful save is followed by after-save, making three events in total, and the form
        // is then hidden.
        Swing.waitUntil(() -> events.size() == 3);
        assertEquals(List.of("save", "save", "after save"), events);
        assertFalse(Swing.onEdt(() -> showing(root, "the form")));
    }

    /**
     * Counts wireAndLayout calls so the test can prove the view is built lazily and only once.
     */
    static class CountingView extends LazyInitSelfClosableAbstractView {
        final AtomicInteger built = new AtomicInteger();

        @Override
        protected JComponent wireAndLayout() {
            built.incrementAndGet();
            return new JLabel("view");
        }
    }

    @Test
    void lazyViewIsBuiltOnceAndClosesThroughItsMdi() throws Exception {
        Swing.onEdt(() -> {
            CountingView view = new CountingView();
            // Before the view is added to an MDI, getParent throws IllegalStateException and close
            // throws a RuntimeException.
            assertThrows(IllegalStateException.class, view::getParent);
            assertThrows(RuntimeException.class, view::close);
            assertSame(view.getComponent(), view.getComponent());
            assertEquals(1, view.built.get());

            CardPanel cards = new CardPanel();
            // An MDI over a CardPanel registers the view as a card under the key "view". Closing
            // the view removes that card.
            MDI.create(cards).add("view", view);
            assertEquals(List.of("view"), new ArrayList<>(cards.getCardKeys()));
            view.close();
            assertTrue(cards.getCardKeys().isEmpty());

            ComponentWithOverlay overlay = new ComponentWithOverlay();
            List<Runnable> closers = new ArrayList<>();
            JLabel floating = new JLabel("floating");
            // The third argument receives a closer Runnable. Running that closer detaches the
            // floating label from the overlay.
            MDI.create(overlay).add("floating", floating, closers::add);
            assertTrue(floating.getParent() != null);
            closers.get(0).run();
            assertEquals(null, floating.getParent());
        });
    }
}
