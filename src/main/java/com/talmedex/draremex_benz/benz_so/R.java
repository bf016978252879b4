package com.talmedex.draremex_benz.benz_so;

/**
 * Wrapper class for the resources used by the benz module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
