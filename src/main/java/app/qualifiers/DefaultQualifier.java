/*
 * A Checker Framework type-use qualifier. The empty @SubtypeOf makes it the top of its qualifier
 * hierarchy, and runtime retention lets reflection read it.
 */
package app.qualifiers;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf({})
public @interface DefaultQualifier {}
