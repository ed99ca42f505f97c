/*
 * Lockable glass pane filled by a transparent progress bar in the given colour; start sets the bar
 * indeterminate, then locks and shows the glass, and stop reverses both. The Cancellable is
 * ignored.
 */
package swingutils.components.progress;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JProgressBar;
import javax.swing.plaf.basic.BasicProgressBarUI;

import swingutils.background.Cancellable;
import swingutils.components.layer.ComponentWithGlassPane;

class ProgressBarOverlay extends ComponentWithGlassPane implements ProgressIndicatingContainer {

    private final JProgressBar progressBar = new JProgressBar();

    public ProgressBarOverlay(Color progressColor) {
        super(true);

        // The basic UI paints with the foreground and background set here, and the transparent
        // background lets the content show through.
        progressBar.setUI(new BasicProgressBarUI());
        progressBar.setBorderPainted(false);
        progressBar.setOpaque(false);
        progressBar.setBackground(new Color(0, 0, 0, 0));
        progressBar.setForeground(progressColor);
        getGlassPane().setLayout(new BorderLayout());
        getGlassPane().add(progressBar);
    }

    @Override
    public void start(String message, Cancellable cancellable) {
        // The message is stored on the bar, but string painting is left at JProgressBar's default,
        // which is off.
        progressBar.setString(message);
        progressBar.setIndeterminate(true);
        glassOn();
    }

    @Override
    public void stop() {
        progressBar.setIndeterminate(false);
        glassOff();
    }


}
