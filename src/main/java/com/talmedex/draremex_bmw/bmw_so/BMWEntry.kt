/*
 * Declares an empty class with no members, fields or behaviour here.
 */
package com.talmedex.draremex_bmw.bmw_so

class BMWEntry
