/*
 * Declares an empty class that holds no members or behaviour here.
 */
package com.talmedex.draremex_hyundai.hyundai_so

class HyundaiEntry
