package swingutils.spring.edt;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Annotation used to enable {@link MustBeInEDTAspect} and {@link MustNotBeInEDTAspect}
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
@Documented
@Import(EDTAspectsConfig.class)
public @interface EnableEDTAspects {
}
