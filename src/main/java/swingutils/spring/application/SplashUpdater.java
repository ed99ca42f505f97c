package swingutils.spring.application;

import org.springframework.beans.factory.config.BeanPostProcessor;

import swingutils.splash.Splash;

/**
 * Keeps the splash shown by {@link SwingApplicationBootstrap} up to date while Spring starts the
 * application: each bean being initialised is named on it.
 */
public class SplashUpdater implements BeanPostProcessor {

	private final Splash splash;



	public SplashUpdater(Splash splash) {
		this.splash = splash;
	}



	@Override
	public Object postProcessBeforeInitialization(Object bean, String beanName) {
		splash.setProgressText("Initializing " + beanName);
		return bean;
	}
}
