package app.qualifiers;

import typequalifiers.DefaultQualifierMeta;
import typequalifiers.QualifierTag;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention keeps this readable by reflection, and the type-use targets allow it on any
 * type occurrence or type parameter.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultQualifierMeta(DefaultQualifier.class)
@QualifierTag
public @interface NullableQualifier {}
