/*
 * Declares another empty final class that carries no fields or methods.
 */
package com.draremex.porsche_project;

public final class SparePlaceholder {
}
