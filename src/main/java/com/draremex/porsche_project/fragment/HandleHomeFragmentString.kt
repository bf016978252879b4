/*
 * Declares a suspending HomeFragment extension that takes a string and has an empty body.
 */
package com.draremex.porsche_project.fragment

internal suspend fun HomeFragment.handleHomeFragmentString(it: String) {
}
