package com.talmedex.draremex_honda.honda_so;

/**
 * Wrapper class for the resources used by the honda module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
