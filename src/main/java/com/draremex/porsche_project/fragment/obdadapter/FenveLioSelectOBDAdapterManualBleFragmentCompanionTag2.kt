/*
 * Supplies FenveLioSelectOBDAdapterManualBleFragment's simple class name as a string when invoked.
 */
package com.draremex.porsche_project.fragment.obdadapter

internal object FenveLioSelectOBDAdapterManualBleFragmentCompanionTag2 : () -> String {
    override fun invoke(): String = FenveLioSelectOBDAdapterManualBleFragment::class.java.simpleName
}
