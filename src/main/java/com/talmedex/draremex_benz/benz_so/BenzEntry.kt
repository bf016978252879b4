/*
 * Declares an empty class that has no members or behaviour defined.
 */
package com.talmedex.draremex_benz.benz_so

class BenzEntry
