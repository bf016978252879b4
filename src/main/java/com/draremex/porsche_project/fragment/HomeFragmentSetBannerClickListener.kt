/*
 * Adapts a no-argument callback into a View click handler that ignores the clicked view.
 */
package com.draremex.porsche_project.fragment

import android.view.View

internal class HomeFragmentSetBannerClickListener(private val listener: () -> Unit) : (View) -> Unit {
    override fun invoke(it: View): Unit {
        listener()
    }
}
