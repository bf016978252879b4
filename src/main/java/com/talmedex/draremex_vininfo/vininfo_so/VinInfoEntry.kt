/*
 * Declares an empty class holding no data and no methods.
 */
package com.talmedex.draremex_vininfo.vininfo_so

class VinInfoEntry
