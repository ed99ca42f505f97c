package swingutils.splash;

/**
 * A splash.
 */
public interface Splash {

	/**
	 * Shows the splash.
	 */
	void show();

	/**
	 * Closes the splash.
	 */
	void close();

	/**
	 * Sets new progress description
	 */
	void setProgressText(String labelText);

	/**
	 * Sets new progress description and new progress value
	 */
	void setProgressText(String labelText, int progress);

	/**
	 * Sets max progress value
	 */
	void setProgressRange(int max);

}
