/*
 * Declares an empty class; it holds no state and no methods.
 */
package com.talmedex.draremex_nissan.nissan_so

class NissanEntry
