package com.talmedex.draremex_special.special_so;

/**
 * Wrapper class for the resources used by the special module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
