/*
 * Empty class; it declares no properties, functions or logic.
 */
package com.talmedex.draremex_toyota.toyota_so

class ToyotaEntry
