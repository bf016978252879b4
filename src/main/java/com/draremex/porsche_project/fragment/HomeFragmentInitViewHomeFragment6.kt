/*
 * A click handler that opens the store web page in a browser and ignores the clicked view.
 */
package com.draremex.porsche_project.fragment

import android.view.View
import com.talmedex.utils.QuickIntentUtils

private object HomeFragmentInitViewHomeFragment6 : (View) -> Unit {
    override fun invoke(it: View) {
        QuickIntentUtils.openBrowser("https://www.store.example")
    }

}
