/*
 * A runtime-retained annotation with no @Target, so it fits most declarations. Its two strings are
 * implicit constants that can be used as tag values.
 */
package app.trace;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tracing {
    String TRACE_TAG = "Trace";
    String NETWORK_TAG = "Network";
}
