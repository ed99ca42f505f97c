/*
 * Static factories that return the progress indicators; the two progress-bar variants are private
 * nested classes here, and the others are built from classes elsewhere in the package.
 */
package swingutils.components.progress;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JProgressBar;

import swingutils.background.Cancellable;
import swingutils.components.ComponentFactory;
import swingutils.layout.LayoutBuilders;

public class BusyFactory {

    public static ProgressIndicatingComponent simpleProgressBar() {
        return new SimpleProgressBarIndicatingComponent();
    }

    /**
     * The bar stays visible at all times; start switches it to indeterminate and paints the
     * message, and stop turns both off again.
     */
    private static class SimpleProgressBarIndicatingComponent implements ProgressIndicatingComponent {
        final JProgressBar progress = new JProgressBar();

        @Override
        public JComponent getComponent() {
            return progress;
        }

        @Override
        public void start(String message, Cancellable cancellable) {
            progress.setIndeterminate(true);
            progress.setStringPainted(true);
            progress.setString(message);
        }

        @Override
        public void stop() {
            progress.setIndeterminate(false);
            progress.setStringPainted(false);
        }
    }

    public static ProgressIndicatingComponent progressBar() {
        return new ProgressBarIndicatingComponent();
    }

    private static class ProgressBarIndicatingComponent implements ProgressIndicatingComponent {
        final JProgressBar progress = new JProgressBar();
        /**
         * Holds the Cancellable from the latest start; it is null until then, which is why cancel
         * checks for it.
         */
        Cancellable cancellable;
        final JComponent component;

        /**
         * The bar is always indeterminate, and showing or hiding the whole row of bar and Cancel
         * button is what signals busy.
         */
        public ProgressBarIndicatingComponent() {
            progress.setIndeterminate(true);
            progress.setStringPainted(true);
            component = LayoutBuilders.flowLayout(progress, ComponentFactory.button("Cancel", this::cancel));
            // Hidden until the first start.
            component.setVisible(false);
        }


        @Override
        public JComponent getComponent() {
            return component;
        }

        @Override
        public void start(String message, Cancellable cancellable) {
            this.cancellable = cancellable;
            progress.setString(message);
            component.setVisible(true);
        }

        @Override
        public void stop() {
            component.setVisible(false);
        }

        private void cancel() {
            if (cancellable != null) {
                cancellable.cancel();
            }
        }
    }


    /**
     * Unlike the component factories, this one returns a container with a content pane that the
     * whirl locks and covers.
     */
    public static ProgressIndicatingContainer lockAndWhirlWhenBusy() {
        return new LockAndWhirlProgressIndicatingComponent();
    }

    public static ProgressIndicatingComponent simpleWhirl() {
        return new SimpleWhirlProgressIndicatingComponent();
    }

    /**
     * A lockable overlay that runs an indeterminate bar in the given colour over the content pane.
     */
    public static ProgressIndicatingContainer progressBarOverlay(Color progressColor) {
        return new ProgressBarOverlay(progressColor);
    }
}
