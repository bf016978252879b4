/*
 * Wraps a fixed URL in a no-argument function that opens it in a browser.
 */
package com.draremex.porsche_project.fragment

import com.talmedex.utils.QuickIntentUtils

internal class HomeFragmentToWeb(private val url: String) : () -> Unit {
    override fun invoke() {
        QuickIntentUtils.openBrowser(url)
    }
}
