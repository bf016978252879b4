/*
 * Empty class with no members, state or behaviour of its own.
 */
package com.talmedex.draremex_fenvelio.fenvelio_so

class FenveLioEntry
