/*
 * JFrame whose content pane is redirected into a RichComponent, so children added through
 * getContentPane() land inside it; the same component also serves as the frame's overlay and
 * progress indicator.
 */
package swingutils.frame;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JFrame;

import swingutils.components.layer.Overlay;
import swingutils.components.layer.RichComponent;
import swingutils.components.progress.ProgressIndicator;

public class RichFrame extends JFrame {

    private final RichComponent richComponent = new RichComponent();

    public RichFrame() {
        // super.getContentPane() is required here, because the override would return the inner
        // pane rather than the frame's own.
        super.getContentPane().add(richComponent.getComponent());

        setBackground(Color.white);
    }

    @Override
    public Container getContentPane() {
        return richComponent.getContentPane();
    }

    public Overlay getOverlay() {
        return richComponent;
    }

    public ProgressIndicator getProgressIndicator() {
        return richComponent;
    }

    public void onException(Exception e) {
        // Prefers the cause's message when there is a cause; otherwise it uses the exception's own
        // message.
        getOverlay().showAndLock("Error occured : " + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
    }
}
