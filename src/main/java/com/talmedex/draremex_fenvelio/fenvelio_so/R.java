package com.talmedex.draremex_fenvelio.fenvelio_so;

/**
 * Wrapper class for the resources used by the fenvelio module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
