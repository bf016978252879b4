/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package com.talmedex.log;

public final class LogStub {
}
