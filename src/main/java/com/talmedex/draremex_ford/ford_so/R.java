package com.talmedex.draremex_ford.ford_so;

/**
 * Wrapper class for the resources used by the ford module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
