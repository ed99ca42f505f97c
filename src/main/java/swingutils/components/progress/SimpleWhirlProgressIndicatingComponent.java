/*
 * Exposes a bare Whirl as a progress component: start begins its fade-in and stop fades it out
 * with no callback. The message and Cancellable are ignored.
 */
package swingutils.components.progress;

import javax.swing.JComponent;

import swingutils.background.Cancellable;

public class SimpleWhirlProgressIndicatingComponent implements ProgressIndicatingComponent {

    Whirl whirl = new Whirl();

    @Override
    public void start(String message, Cancellable cancellable) {
        whirl.start();
    }

    @Override
    public void stop() {
        whirl.stop(null);
    }

    @Override
    public JComponent getComponent() {
        return whirl;
    }
}
