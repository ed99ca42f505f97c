/*
 * Lockable glass pane whose glass is filled by a Whirl, which itself holds a centred message label
 * above a flat Cancel button. start stores the Cancellable, sets the text, locks and shows the
 * glass, and starts the whirl's fade-in. stop asks the whirl to fade out and passes glassOff as
 * its callback, so input stays locked and the glass stays up until the fade ends. The Cancel
 * button lives on the glass, so its clicks pass the input lock.
 */
package swingutils.components.progress;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXButton;

import swingutils.Colors;
import swingutils.background.Cancellable;
import swingutils.components.ComponentFactory;
import swingutils.components.layer.ComponentWithGlassPane;
import swingutils.layout.LayoutBuilders;

class LockAndWhirlProgressIndicatingComponent extends ComponentWithGlassPane implements ProgressIndicatingContainer {

    Whirl whirl = new Whirl();

    private final JLabel label;
    private Cancellable cancellable;

    public LockAndWhirlProgressIndicatingComponent() {
        super(true);

        // BorderLayout lets the whirl fill the whole glass.
        getGlassPane().setLayout(new BorderLayout());
        getGlassPane().add(whirl);

        label = new JLabel();
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setVerticalAlignment(SwingConstants.CENTER);
        Font font = label.getFont().deriveFont(22f).deriveFont(Font.BOLD);
        label.setFont(font);
        label.setForeground(Colors.niceOrange);

        JXButton cancel = ComponentFactory.flatButton("Cancel", this::cancel);
        cancel.setHorizontalAlignment(SwingConstants.CENTER);
        cancel.setForeground(Colors.niceOrange);
        cancel.setFont(font);
        cancel.setBackgroundPainter(null);
        JComponent south = LayoutBuilders.flowLayout(FlowLayout.CENTER, cancel);
        // The panels on top are not opaque, so the whirl's darkening and spokes show through
        // around the label and button.
        south.setOpaque(false);

        JComponent glassPaneContent = LayoutBuilders.borderLayout()
                                              .center(label)
                                              .south(south)
                                              .build();
        glassPaneContent.setOpaque(false);

        whirl.setLayout(new BorderLayout());
        whirl.add(glassPaneContent);
    }

    /**
     * Does nothing if start was given no Cancellable.
     */
    void cancel() {
        if (cancellable != null) {
            cancellable.cancel();
        }
    }

    @Override
    public void start(String message, Cancellable cancellable) {
        this.cancellable = cancellable;

        label.setText(message);

        glassOn();
        whirl.start();
    }

    @Override
    public void stop() {
        // glassOff runs only when the fade-out completes; a start during the fade clears that
        // callback in Whirl.start, so the glass stays on.
        whirl.stop(this::glassOff);
    }
}
