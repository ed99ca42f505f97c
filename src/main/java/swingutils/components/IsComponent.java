package swingutils.components;

import javax.swing.JComponent;

/**
 * Exposes a component. Client code takes instances of this interface as an argument
 * and uses getComponent() operation to reach the underlying component.
 */
public interface IsComponent {

    /**
     * Lazy implementations build the component on their first call.
     */
    JComponent getComponent();

}
