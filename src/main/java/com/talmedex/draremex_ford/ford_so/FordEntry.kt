/*
 * Declares an empty class; it has no members or behaviour defined.
 */
package com.talmedex.draremex_ford.ford_so

class FordEntry
