package com.talmedex.draremex_nissan.nissan_so;

/**
 * Wrapper class for the resources used by the nissan module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
