package swingutils.spring.edt;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to make sure a method is not called on EDT.
 * <p>
 * Throws {@link IllegalStateException} when called on EDT.
 * <p>
 * For the aspects to work one has to use {@link EnableEDTAspects} annotation,
 * which requires <b>Spring framework</b>.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Inherited
@Documented
public @interface MustNotBeInEDT {
}
