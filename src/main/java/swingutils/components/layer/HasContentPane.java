/*
 * Gives access to the inner panel that callers fill, as distinct from the outer component they
 * place in a layout.
 */
package swingutils.components.layer;

import javax.swing.JComponent;

public interface HasContentPane {
    JComponent getContentPane();
}
