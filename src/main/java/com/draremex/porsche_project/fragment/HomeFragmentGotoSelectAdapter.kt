/*
 * Wraps the fragment's jumpToDiag as a function value that takes an EntryInfo and passes it on.
 */
package com.draremex.porsche_project.fragment

import cn.selranix.ysandroidsdk.EntryInfo

class HomeFragmentGotoSelectAdapter(
    private val homeFragment: HomeFragment
) : (EntryInfo) -> Unit {
    override fun invoke(it: EntryInfo) {
        homeFragment.jumpToDiag(it)
    }
}
