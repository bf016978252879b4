package com.talmedex.draremex_vag.vw_so;

/**
 * Wrapper class for the resources used by the vw module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
