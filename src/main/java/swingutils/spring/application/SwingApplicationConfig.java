/*
 * Exposes the splash and output interceptor created before Spring starts as beans, and starts the
 * GUI once the context is refreshed. config stores both in static fields, so it must be called
 * before the context is built, or the beans are null. On refresh, EdtInvoker runs the entry
 * point's setup on the publishing thread and then queues the EDT start. The splash closes only
 * after startInEdt returns.
 */
package swingutils.spring.application;

import javax.swing.SwingUtilities;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

import swingutils.SysoutInterceptor;
import swingutils.splash.Splash;

/**
 * Auxiliary configuration for {@link SwingApplication}.
 */
@Configuration
public class SwingApplicationConfig {

	static Splash splash;
	static SysoutInterceptor sysoutInterceptor;

	static void config(Splash splash, SysoutInterceptor sysoutInterceptor) {
		SwingApplicationConfig.splash = splash;
		SwingApplicationConfig.sysoutInterceptor = sysoutInterceptor;
	}



	@Bean
	Splash splash() {
		return splash;
	}



	@Bean
	SysoutInterceptor sysoutInterceptor() {
		return sysoutInterceptor;
	}



	@Bean
	SplashUpdater splashUpdater(@Autowired Splash splash) {
		return new SplashUpdater(splash);
	}



	@Component
  public static class EdtInvoker {

      @Autowired private SwingEntryPoint swingEntryPoint;
      @Autowired private Splash splash;



      @EventListener
      void startGui(ContextRefreshedEvent e) {
          swingEntryPoint.initializeBeforeEdt();
          SwingUtilities.invokeLater(this::inEdt);
      }



      private void inEdt() {
          swingEntryPoint.startInEdt();
          splash.close();
      }
  }
}
