/*
 * Wraps content in a JLayer whose glass pane holds a Fader laid out to fill the layer, so fades
 * draw over the content without changing it. The fade methods delegate to the Fader and share its
 * rule that calls made during a running fade are ignored.
 */
package swingutils.components.fade;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLayer;

public class FadingPanel extends JComponent {

    final JLayer<JComponent> layer;

    final Fader fader = new Fader();


    public FadingPanel(JComponent content) {

        layer = new JLayer<>(content);
        layer.getGlassPane().setLayout(new BorderLayout());
        layer.getGlassPane().add(fader);
        // The glass pane has to be visible for the Fader on it to paint.
        layer.getGlassPane().setVisible(true);

        setLayout(new BorderLayout());
        add(layer);
    }


    public void fadeOut(Runnable done) {
        fader.fadeOut(done);
    }

    public void fadeIn() {
        // Fades in with an empty completion callback.
        fadeIn(() -> {
        });
    }

    public void fadeIn(Runnable done) {
        fader.fadeIn(done);
    }

}
