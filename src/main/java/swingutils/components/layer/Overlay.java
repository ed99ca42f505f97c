/*
 * Contract for showing one modal component or message over content with input locked, and for
 * managing nonmodal components laid over it.
 */
package swingutils.components.layer;

import java.awt.LayoutManager;

import javax.swing.JComponent;

public interface Overlay {
    void showAndLock(String message);

    void showAndLock(JComponent component);

    void hideAndUnlock();

    void setNonModalLayout(LayoutManager layout);

    public void addNonmodal(JComponent component, Object constraints);

    public void removeNonmodal(JComponent component);
}
