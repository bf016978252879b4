package com.talmedex.draremex_activation.activation_so;

/**
 * Wrapper class for the resources used by the activation module.
 */
@SuppressWarnings("all")
public final class R {
    private R() {

    }
}
