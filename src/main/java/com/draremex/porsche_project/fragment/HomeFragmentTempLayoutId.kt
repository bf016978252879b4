/*
 * Supplies a layout-id function that always returns zero.
 */
package com.draremex.porsche_project.fragment

internal class HomeFragmentTempLayoutId : () -> Int {
    override fun invoke(): Int {
        return 0
    }
}
