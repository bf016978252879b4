/*
 * Holds a search intent action string and the key of its query extra. The private constructor
 * stops the class from being created as an object.
 */
package app.search;

import androidx.annotation.NonNull;

public class SearchActions {
    @NonNull
    public static final String QUERY_EXTRA = "query";
    @NonNull
    public static final String SEARCH_ACTION = "com.google.android.gms.actions.SEARCH_ACTION";

    private SearchActions() {
    }
}
