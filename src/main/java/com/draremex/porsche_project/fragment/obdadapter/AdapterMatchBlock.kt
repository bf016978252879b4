/*
 * A singleton function object: callers invoke it like a lambda, and its answer never depends on
 * the name.
 */
package com.draremex.porsche_project.fragment.obdadapter

/**
 * Name filter of the generic "other Bluetooth adapter" entry: like the manual page's generic
 * profile, it accepts every device name.
 */
internal object AdapterMatchBlock : (String) -> Boolean {
    override fun invoke(name: String): Boolean = true
}
