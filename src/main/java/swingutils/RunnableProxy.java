/*
 * Runnable whose target is set later through delegate; run forwards to it.
 */
package swingutils;

public class RunnableProxy implements Runnable {
	Runnable target;

	@Override
	public void run() {
		target.run();
	}
	public void delegate(Runnable target) {
		this.target = target;
	}
}
