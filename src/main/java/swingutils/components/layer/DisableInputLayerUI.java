package swingutils.components.layer;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.SwingUtilities;
import javax.swing.plaf.LayerUI;

/**
 * A {@code LayerUI} subclass that, while locked, consumes all {@code InputEvent}'s
 * dispatched to the visual descendants of the {@code JLayer},
 * except those coming from the {@code JLayer}'s glass pane.
 */
public class DisableInputLayerUI extends LayerUI<JComponent> {

    private boolean locked = false;

    @Override
    public void eventDispatched(AWTEvent e, JLayer l) {
        // A consumed event does not reach the content. Events from inside the glass pane pass, so
        // modal content stays usable.
        if (locked && e instanceof InputEvent && !eventFromGlassPane(e, l)) {
            ((InputEvent) e).consume();
        }
    }

    private boolean eventFromGlassPane(AWTEvent e, JLayer l) {
        Object source = e.getSource();
        // Sources that are not Components count as outside the glass pane, and their events are
        // consumed.
        return source instanceof Component && SwingUtilities.isDescendingFrom((Component) source, l.getGlassPane());
    }

    /**
     * Starts consuming input events; does nothing if already locked.
     */
    public void lock() {
        if (locked) {
            return;
        }
        locked = true;
        // Routed to applyPropertyChange so the layer repaints. The values must differ or no event
        // fires.
        firePropertyChange("repaint", 0, 1);
    }

    /**
     * Unlike lock, a second unlock throws.
     */
    public void unlock() {
        if (!locked) {
            throw new RuntimeException();
        }
        locked = false;
        firePropertyChange("repaint", 0, 1);
    }

    @Override
    public void applyPropertyChange(PropertyChangeEvent pce, JLayer l) {
        if ("repaint".equals(pce.getPropertyName())) {
            l.repaint();
        }
    }
}
