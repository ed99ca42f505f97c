package swingutils.spring.application;

import java.io.IOException;

import javax.swing.ImageIcon;

import swingutils.LAFSettings;
import swingutils.SysoutInterceptor;
import swingutils.splash.ImageSplash;
import swingutils.splash.SimpleSplash;
import swingutils.splash.Splash;

/**
 * You must call one of <code>beforeSpring</code> methods in your <code>main</code>
 * method in order to set up the mechanism needed by {@link SplashUpdater} and
 * {@link SysoutInterceptor}.
 * <p>
 * Example:<br>
 * <pre>
 *	&#64;SwingApplication
 *	public class MyApplication {
 *
 *		public static void main(String[] args) throws IOException {
 *			SwingApplicationBootstrap.beforeSpring();
 *			SpringApplication.run(MyApplication.class, args);
 *		}
 *	}
 * </pre>
 */
public class SwingApplicationBootstrap {

	/**
	 * Invoke this method before invoking <code>SpringApplication.run(...)</code>.
	 */
	public static void beforeSpring() throws IOException {
		// Default text splash, used when no image is given.
		beforeSpring(new SimpleSplash("Please wait, initializing application", "Starting..."));
	}



	/**
	 * @param splashImageLocation location of absolute resource containing icon for {@link ImageSplash}.
	 */
	public static void beforeSpring(String splashImageLocation) throws IOException {
		// Resolved relative to this class, so the location must be an absolute resource path
		// starting with "/".
		beforeSpring(new ImageSplash(new ImageIcon(SwingApplicationBootstrap.class.getResource(splashImageLocation)), "Starting..."));
	}



	/**
	 * @param splash a splash to show before spring is started.
	 */
	public static void beforeSpring(Splash splash) throws IOException {
		// Shown first so it is visible while output interception and look-and-feel set-up run,
		// before Spring starts.
		splash.show();
		SysoutInterceptor sysoutInterceptor = new SysoutInterceptor();
		sysoutInterceptor.interceptSystemOutAndErr();

		LAFSettings.initialize();
		// Static hand-off: Spring later exposes these same instances as beans, so this must run
		// before SpringApplication.run.
		SwingApplicationConfig.config(splash, sysoutInterceptor);
	}

}
