/*
 * Declares an empty class without any fields, methods or state.
 */
package com.talmedex.draremex_special.special_so

class SpecialEntry
