package com.talmedex.draremex_bmw.bmw_so;

/**
 * Wrapper class for the resources used by the bmw module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
