/*
 * Returns 0 as the layout id on every invoke.
 */
package com.draremex.porsche_project.fragment.obdadapter

internal object FenveLioSelectOBDAdapterManualBleFragmentTempLayoutId2 : () -> Int {
    override fun invoke(): Int = 0
}
