package cn.selranix.youshengpad2.common.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker for methods, recorded in class files but not kept by the VM for runtime reflection.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface TrackedMethod {
}
