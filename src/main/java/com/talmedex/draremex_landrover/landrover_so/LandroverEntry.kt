/*
 * Empty class declaring no members, fields or behaviour at all.
 */
package com.talmedex.draremex_landrover.landrover_so

class LandroverEntry
