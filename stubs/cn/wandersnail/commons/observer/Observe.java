/* Stand-in for wandersnail commons-android (cn.wandersnail.commons, not served here): marks a method that receives observed events. */
package cn.wandersnail.commons.observer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Observe {
}
