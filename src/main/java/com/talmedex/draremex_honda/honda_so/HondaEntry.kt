/*
 * Declares an empty class with no members and no behaviour defined.
 */
package com.talmedex.draremex_honda.honda_so

class HondaEntry
