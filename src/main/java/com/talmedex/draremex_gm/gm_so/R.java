package com.talmedex.draremex_gm.gm_so;

/**
 * Wrapper class for the resources used by the gm module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
