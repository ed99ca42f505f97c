/*
 * A progress indicator that also supplies a Swing component to place.
 */
package swingutils.components.progress;

import swingutils.components.IsComponent;

public interface ProgressIndicatingComponent extends ProgressIndicator, IsComponent {
}
