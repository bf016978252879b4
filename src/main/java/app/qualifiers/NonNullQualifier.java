/*
 * A polymorphic type-use qualifier in the hierarchy whose top is DefaultQualifier. The Checker
 * Framework resolves it at each use to a concrete qualifier, based on the qualifiers of the types
 * involved.
 */
package app.qualifiers;

import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@PolymorphicQualifier(DefaultQualifier.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NonNullQualifier {}
