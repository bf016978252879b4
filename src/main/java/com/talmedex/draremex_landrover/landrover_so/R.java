package com.talmedex.draremex_landrover.landrover_so;

/**
 * Wrapper class for the resources used by the landrover module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
