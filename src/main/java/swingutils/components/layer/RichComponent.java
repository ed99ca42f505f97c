/*
 * Stacks a lock-and-whirl progress container inside the content pane of a ComponentWithOverlay, so
 * the overlay's modal and nonmodal glass panes sit above the progress glass. getComponent returns
 * the overlay's outer component for placement, while getContentPane returns the progress
 * container's inner pane, where caller content goes. Each Overlay method forwards to overlay and
 * each ProgressIndicator method to the progress container. The two locks are therefore
 * independent: a modal can be shown while progress is running, and the other way round.
 */
package swingutils.components.layer;

import java.awt.LayoutManager;

import javax.swing.JComponent;

import swingutils.background.Cancellable;
import swingutils.components.IsComponent;
import swingutils.components.progress.BusyFactory;
import swingutils.components.progress.ProgressIndicatingContainer;
import swingutils.components.progress.ProgressIndicator;

/**
 * Single component with overlaying of modal and nonmodal components as well as progress lock & whirl decoration
 */
public class RichComponent implements IsComponent, HasContentPane, ProgressIndicator, Overlay {
    ProgressIndicatingContainer progressIndicatingComponent = BusyFactory.lockAndWhirlWhenBusy();
    ComponentWithOverlay overlay = new ComponentWithOverlay();

    public RichComponent() {
        // This nesting order puts modal dialogs above the whirl, so a modal stays usable while
        // progress has the content locked.
        overlay.getContentPane().add(progressIndicatingComponent.getComponent());
    }

    @Override
    public JComponent getContentPane() {
        // Content goes to the innermost pane, under the progress glass and both overlay layers.
        return progressIndicatingComponent.getContentPane();
    }

    @Override
    public JComponent getComponent() {
        return overlay.getComponent();
    }

    @Override
    public void showAndLock(JComponent component) {
        overlay.showAndLock(component);
    }

    @Override
    public void showAndLock(String message) {
        overlay.showAndLock(message);
    }

    @Override
    public void hideAndUnlock() {
        overlay.hideAndUnlock();
    }

    @Override
    public void setNonModalLayout(LayoutManager layout) {
        overlay.setNonModalLayout(layout);
    }

    @Override
    public void addNonmodal(JComponent component, Object constraints) {
        overlay.addNonmodal(component, constraints);
    }

    @Override
    public void removeNonmodal(JComponent component) {
        overlay.removeNonmodal(component);
    }

    @Override
    public void start(String message, Cancellable cancellable) {
        progressIndicatingComponent.start(message, cancellable);
    }

    @Override
    public void stop() {
        progressIndicatingComponent.stop();
    }
}
