/*
 * Declares an empty class carrying no members or behaviour of its own.
 */
package com.talmedex.draremex_gm.gm_so

class GMEntry
