package swingutils.mdi;

import swingutils.components.IsComponent;

/**
 * A component that define its own logic for closing, eg it can prevent it from showing.
 */
public interface SelfCloseable extends IsComponent {

	/**
	 * Called by the MDI when the component is added; running the given Runnable removes it from
	 * that MDI.
	 */
	void setCloseExecutor(Runnable closeExecutor);
}
