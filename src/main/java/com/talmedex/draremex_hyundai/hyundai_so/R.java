package com.talmedex.draremex_hyundai.hyundai_so;

/**
 * Wrapper class for the resources used by the hyundai module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
