/*
 * Wraps a content panel in a JLayer whose glass pane is a translucent GlassPane, and hands out a
 * border-layout wrapper around that layer as the component to place. glassOn locks input in the
 * shared DisableInputLayerUI and then shows the glass; glassOff unlocks and hides it. glassOff
 * expects an earlier glassOn, because unlocking a UI that is not locked throws. Only a lockable
 * instance installs the UI on the layer, so only then is input below the glass consumed while
 * locked. Callers fill getContentPane with content and getGlassPane with what floats above it.
 */
package swingutils.components.layer;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayer;
import javax.swing.JPanel;
import javax.swing.JTextField;

import swingutils.components.ComponentFactory;
import swingutils.components.IsComponent;
import swingutils.components.TranslucentComponent;
import swingutils.layout.LayoutBuilders;
import swingutils.layout.forms.FormLayoutBuilders;

public class ComponentWithGlassPane implements IsComponent, HasContentPane {
    private final JComponent component;
    private final GlassPane glassPane = new GlassPane();
    private final JPanel contentPane = ComponentFactory.panel(new BorderLayout());

    /**
     * Created even when not lockable; glassOn and glassOff still toggle its flag, but with no
     * layer attached it blocks nothing.
     */
    private final DisableInputLayerUI ui = new DisableInputLayerUI();

    public ComponentWithGlassPane(boolean lockable) {
        JLayer<JComponent> layer = new JLayer<>();
        // The layer must receive key, mouse and mouse-motion events, or eventDispatched in the UI
        // never sees the input it has to consume.
        layer.setLayerEventMask(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
        if (lockable) {
            layer.setUI(ui);
        }
        // Lockable panes get a black background on the glass; others get none set.
        glassPane.setBackground(lockable ? Color.black : null);
        layer.setView(contentPane);
        layer.setGlassPane(glassPane);
        // The glass starts hidden and only appears on glassOn.
        layer.getGlassPane().setVisible(false);

        // The component handed out is this wrapper, not the layer itself.
        component = LayoutBuilders.borderLayout().center(layer).build();
    }

    @Override
    public JComponent getComponent() {
        return component;
    }

    @Override
    public JComponent getContentPane() {
        return contentPane;
    }

    public TranslucentComponent getGlassPane() {
        return glassPane;
    }

    /**
     * Locking comes before showing, so input is already blocked when the glass appears.
     */
    public void glassOn() {
        ui.lock();
        glassPane.setVisible(true);
    }

    public void glassOff() {
        ui.unlock();
        glassPane.setVisible(false);
    }

    /**
     * Translucent pane painted over the content of the layer.
     */
    static class GlassPane extends TranslucentComponent {
        GlassPane() {
            setLayout(new BorderLayout());
            // The glass is drawn at a quarter opacity.
            setAlpha(0.25f);
            shouldPaint = true;
        }
    }

    /**
     * Demo with buttons that toggle the glass over a form.
     */
    public static void main(String[] args) {
        final JFrame f = new JFrame();
        f.setSize(new Dimension(500, 500));

        ComponentWithGlassPane cWGP = new ComponentWithGlassPane(true);

        f.add(LayoutBuilders.borderLayout()
                            .north(LayoutBuilders.flowLayout(
                                    ComponentFactory.button("Glass On", cWGP::glassOn),
                                    ComponentFactory.button("Glass Off", cWGP::glassOff)
                            ))
                            .center(cWGP.getComponent())
                            .build());

        cWGP.getContentPane().add(createForm());
        // A second form sits on the glass; its fields still take input while the content form
        // below is locked.
        cWGP.getGlassPane().add(createForm());

        f.setLocationRelativeTo(null);
        f.setVisible(true);
    }

    public static JComponent createForm() {
        return FormLayoutBuilders.simpleForm()
                                 .addRow("Field 1", new JTextField())
                                 .addRow("Field 2", new JTextField())
                                 .addRow("Field 3", new JTextField())
                                 .build();
    }

}
