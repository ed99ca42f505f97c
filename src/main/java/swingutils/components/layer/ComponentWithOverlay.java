/*
 * Nests two ComponentWithGlassPane layers: the nonmodal layer's whole component sits inside the
 * modal layer's content pane, so the modal glass covers both the content and any nonmodal
 * overlays. The nonmodal glass is switched on once and kept fully transparent. Because that layer
 * is not lockable, nothing under it is blocked, and its glass only hosts the components added
 * through addNonmodal. currentModalComponent allows one modal at a time: showAndLock and
 * hideAndUnlock must alternate, and either one out of turn throws IllegalStateException.
 */
package swingutils.components.layer;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JComponent;

import swingutils.components.ComponentFactory;
import swingutils.components.IsComponent;
import swingutils.layout.CentreLayout;
import swingutils.layout.LayoutBuilders;

/**
 * Component to manage modal overlays. It positions modal content in the centre of the overlaying glass pane. It also non-modally overlays any components
 * specified.
 */
public class ComponentWithOverlay implements IsComponent, HasContentPane, Overlay {

    private final ComponentWithGlassPane modalLayer = new ComponentWithGlassPane(true);
    private final ComponentWithGlassPane nonmodalLayer;

    private JComponent currentModalComponent;

    public ComponentWithOverlay() {
        // Modal content is centred on the modal glass.
        modalLayer.getGlassPane().setLayout(new CentreLayout());
        nonmodalLayer = new ComponentWithGlassPane(false);
        nonmodalLayer.getGlassPane().setLayout(new CentreLayout());
        modalLayer.getContentPane().add(nonmodalLayer.getComponent());
        // Kept on for the life of this object, with alpha 0, so nonmodal components are visible
        // without tinting the content.
        nonmodalLayer.glassOn();
        nonmodalLayer.getGlassPane().setAlpha(0f);
    }

    @Override
    public void showAndLock(String message) {
        // Builds a titled panel whose Close button calls hideAndUnlock, so the message dismisses
        // itself, then shows it through the component overload.
        showAndLock(ComponentFactory.decorate(
                LayoutBuilders.borderLayout().center(ComponentFactory.label(message))
                              .south(LayoutBuilders.flowLayout(FlowLayout.RIGHT, ComponentFactory.button("Close", this::hideAndUnlock)))
                              .build())
                                           .withEmptyBorder(16, 16, 8, 16)
                                           .withGradientHeader("Message")
                                           .opaque(true)
                                           .get());
    }

    @Override
    public void showAndLock(JComponent component) {
        // A second modal while one is showing is refused, not stacked.
        if (currentModalComponent != null) {
            throw new IllegalStateException("Trying to show modal overlay while one is already showing");
        }
        currentModalComponent = component;
        modalLayer.getGlassPane().add(component);
        modalLayer.glassOn();
    }

    @Override
    public JComponent getComponent() {
        return modalLayer.getComponent();
    }

    @Override
    public JComponent getContentPane() {
        // Content goes into the innermost pane, under both glass layers.
        return nonmodalLayer.getContentPane();
    }

    @Override
    public void hideAndUnlock() {
        if (currentModalComponent == null) {
            throw new IllegalStateException("Trying to close modal overlay while none is showing");
        }
        // Unlocks and hides first, then detaches the component, and clears the field so the next
        // showAndLock is allowed.
        modalLayer.glassOff();
        modalLayer.getGlassPane().remove(currentModalComponent);
        currentModalComponent = null;
    }

    @Override
    public void setNonModalLayout(LayoutManager layout) {
        nonmodalLayer.getGlassPane().setLayout(layout);
    }

    @Override
    public void addNonmodal(JComponent component, Object constraints) {
        nonmodalLayer.getGlassPane().add(component, constraints);
        // Adding to a glass that is already visible needs a new layout pass and a repaint before
        // the change shows.
        nonmodalLayer.getGlassPane().revalidate();
        nonmodalLayer.getGlassPane().repaint();
    }

    @Override
    public void removeNonmodal(JComponent component) {
        nonmodalLayer.getGlassPane().remove(component);
        nonmodalLayer.getGlassPane().revalidate();
        nonmodalLayer.getGlassPane().repaint();
    }
}
