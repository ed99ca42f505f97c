/*
 * Checks how the overlay places a modal component and nonmodal ones over its content. Components
 * are centred at their preferred size, clamped to the overlay's size, and only one modal may be
 * shown at a time. The root is sized to 400 by 300, and bounds are converted to root coordinates
 * after Swing.layOut.
 */
package swingutils.components.layer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import swingutils.Swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ComponentWithOverlayTest {


    /**
     * A label with a fixed preferred size, so the centred position can be computed exactly.
     */
    static JLabel sized(int width, int height) {
        JLabel label = new JLabel("dialog");
        label.setPreferredSize(new Dimension(width, height));
        return label;
    }

    static Rectangle boundsIn(JComponent root, Component c) {
        // Bounds are converted from the parent's space, because the component sits inside a layer
        // rather than directly in root.
        return SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), root);
    }

    @Test
    void modalComponentIsCentredAtItsPreferredSizeUntilHidden() throws Exception {
        Swing.onEdt(() -> {
            ComponentWithOverlay overlay = new ComponentWithOverlay();
            JComponent root = overlay.getComponent();
            root.setSize(400, 300);
            JLabel dialog = sized(100, 50);

            overlay.showAndLock(dialog);
            Swing.layOut(root);
            Container glass = dialog.getParent();
            assertTrue(glass.isVisible());
            // Centred in 400 by 300: x = (400 - 100) / 2 = 150 and y = (300 - 50) / 2 = 125.
            assertEquals(new Rectangle(150, 125, 100, 50), boundsIn(root, dialog));

            overlay.hideAndUnlock();
            // Hiding removes the dialog from its parent and makes the glass layer invisible.
            assertNull(dialog.getParent());
            assertFalse(glass.isVisible());
        });
    }

    @Test
    void oneModalAtATimeAndNoLargerThanTheOverlay() throws Exception {
        Swing.onEdt(() -> {
            ComponentWithOverlay overlay = new ComponentWithOverlay();
            JComponent root = overlay.getComponent();
            root.setSize(400, 300);
            // Hiding when no modal is shown throws IllegalStateException.
            assertThrows(IllegalStateException.class, overlay::hideAndUnlock);

            JLabel large = sized(500, 100);
            overlay.showAndLock(large);
            // A second showAndLock while one modal is shown throws IllegalStateException.
            assertThrows(IllegalStateException.class, () -> overlay.showAndLock("second"));
            Swing.layOut(root);
            // The width of 500 is clamped to the overlay's 400, so x = 0. The height of 100 fits,
            // so y = (300 - 100) / 2 = 100.
            assertEquals(new Rectangle(0, 100, 400, 100), boundsIn(root, large));

            // a non-modal component floats over the content, centred too, whatever the constraints
            JLabel floating = sized(40, 20);
            overlay.hideAndUnlock();
            overlay.addNonmodal(floating, "ignored");
            Swing.layOut(root);
            // Centred the same way: (400 - 40) / 2 = 180 and (300 - 20) / 2 = 140. The "ignored"
            // constraint has no effect on placement.
            assertEquals(new Rectangle(180, 140, 40, 20), boundsIn(root, floating));
            overlay.removeNonmodal(floating);
            assertNull(floating.getParent());
        });
    }
}
