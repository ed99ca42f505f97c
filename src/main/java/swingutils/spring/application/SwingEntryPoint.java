package swingutils.spring.application;

/**
 * It is useful for this interface to be implemented by a {@link Component}.
 * It is invoked in {@link SwingUtilities#invokeLater(Runnable)} after spring has been started
 * and context refreshed.
 */
public interface SwingEntryPoint {

	/**
	 * Use this method to initialize stuff in not EDT thread
	 * before invoking {@link #startInEdt()}.
	 */
	default void initializeBeforeEdt() {
	}

	/**
	 * This method is invoked in EDT.
	 */
	void startInEdt();
}
