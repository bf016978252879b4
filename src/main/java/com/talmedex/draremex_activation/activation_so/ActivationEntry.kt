/*
 * Declares an empty class with no members or behaviour of its own.
 */
package com.talmedex.draremex_activation.activation_so

class ActivationEntry
