/*
 * Empty class with no constructor parameters, fields or methods.
 */
package com.talmedex.draremex_obd2.obd2_so

class OBD2Entry
