/*
 * Declares one accessor whose returned name is promised never to be null.
 */
package app.api;

import androidx.annotation.NonNull;

public interface Identifiable {
    @NonNull
    String getName();
}
