package com.talmedex.draremex_obd2.obd2_so;

/**
 * Wrapper class for the resources used by the obd2 module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
