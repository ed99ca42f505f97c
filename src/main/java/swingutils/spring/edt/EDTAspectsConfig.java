/*
 * Defines two Spring aspects that check the current thread before any method annotated with
 * MustBeInEDT or MustNotBeInEDT runs. When the call is on the wrong side of the event dispatch
 * thread, each throws IllegalStateException naming the method's signature, so the method body
 * never runs.
 */
package swingutils.spring.edt;

import javax.swing.SwingUtilities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
public class EDTAspectsConfig {

	@Component
	@Aspect
	static class MustBeInEDTAspect {

		@Before("@annotation(swingutils.spring.edt.MustBeInEDT)")
		public void checkIfOnEDT(JoinPoint joinPoint) throws Throwable {
			if (!SwingUtilities.isEventDispatchThread()) {
				throw new IllegalStateException("Methods annotated with @MustBeInEDT must be called on EDT, " + joinPoint.getSignature());
			}
		}
	}



	@Component
	@Aspect
	static class MustNotBeInEDTAspect {

		@Before("@annotation(swingutils.spring.edt.MustNotBeInEDT)")
		public void checkIfOnEDT(JoinPoint joinPoint) throws Throwable {
			if (SwingUtilities.isEventDispatchThread()) {
				throw new IllegalStateException("Methods annotated with @MustNotBeInEDT must not be called on EDT, " + joinPoint.getSignature());
			}
		}
	}

}
