/*
 * Offers one static method, doNothing, whose empty body returns at once.
 */
package com.draremex.porsche_project;

public final class NoOpUtil {

    public static void doNothing() {
    }
}
