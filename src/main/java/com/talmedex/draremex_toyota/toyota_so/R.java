package com.talmedex.draremex_toyota.toyota_so;

/**
 * Wrapper class for the resources used by the toyota module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
