/*
 * A progress indicator component that also has a content pane for what it covers.
 */
package swingutils.components.progress;

import swingutils.components.layer.HasContentPane;

public interface ProgressIndicatingContainer extends ProgressIndicatingComponent, HasContentPane {
}
