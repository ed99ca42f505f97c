/*
 * Prints splash messages to standard output instead of showing a window; show and close do
 * nothing.
 */
package swingutils.splash;

/**
 * Splash that writes progress to console
 */
public class ConsoleSplash implements Splash {

	/**
	 * Zero until setProgressRange is called, so earlier lines print as "n/0".
	 */
	private int progressRange;



	@Override
	public void show() {
	}



	@Override
	public void close() {
	}



	@Override
	public void setProgressText(String text) {
		System.out.println("Splash says: " + text);
	}



	@Override
	public void setProgressText(String text, int progress) {
		System.out.println("Splash says (" + progress + "/" + progressRange + ") : " + text);
	}



	@Override
	public void setProgressRange(int range) {
		this.progressRange = range;
	}

}
