package com.talmedex.draremex_porsche.porsche_so;

/**
 * Wrapper class for the resources used by the porsche module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
