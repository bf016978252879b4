/*
 * An empty class with no members, state or behaviour.
 */
package com.talmedex.draremex_vag.vw_so

class VWEntry
