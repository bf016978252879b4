/*
 * Navigator registered as "fragment" that keeps earlier destinations alive. Each navigate hides
 * the primary fragment, adds a new instance tagged with the entry id and makes it primary. It then
 * records the entry in the navigator state.
 */
package com.base.jetpackmvvm.navigation

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * FragmentNavigator that hides the current destination fragment and adds the new one, instead of
 * replacing it, so the fragments below keep their views and state. Each navigation is on the
 * fragment back stack under the entry id, so popping it removes the new fragment and shows the
 * previous one again.
 */
@Navigator.Name("fragment")
class FragmentNavigatorHideShow(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        // A commit after the FragmentManager has saved its state would throw, so the navigation is
        // dropped.
        if (manager.isStateSaved) {
            return
        }
        for (entry in entries) {
            // Entries are handled one at a time; each push leaves the back stack non-empty for the
            // next entry.
            navigate(entry, navOptions)
        }
    }

    private fun navigate(entry: NavBackStackEntry, navOptions: NavOptions?) {
        // Navigating A and then B: A sees an empty back stack and stays off the fragment back
        // stack, while B is added under its entry id.
        val initialNavigation = state.backStack.value.isEmpty()
        val destination = entry.destination as Destination
        var className = destination.className
        // A class name starting with '.' is relative to the app package.
        if (className[0] == '.') {
            className = context.packageName + className
        }
        val fragment = manager.fragmentFactory.instantiate(context.classLoader, className)
        fragment.arguments = entry.arguments
        val ft = manager.beginTransaction()
        // -1 means the animation was not set. If any of the four is set, the unset ones are passed
        // as 0, meaning no animation.
        val enterAnim = navOptions?.enterAnim ?: -1
        val exitAnim = navOptions?.exitAnim ?: -1
        val popEnterAnim = navOptions?.popEnterAnim ?: -1
        val popExitAnim = navOptions?.popExitAnim ?: -1
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            ft.setCustomAnimations(
                if (enterAnim != -1) enterAnim else 0,
                if (exitAnim != -1) exitAnim else 0,
                if (popEnterAnim != -1) popEnterAnim else 0,
                if (popExitAnim != -1) popExitAnim else 0
            )
        }
        manager.primaryNavigationFragment?.let { ft.hide(it) }
        ft.add(containerId, fragment, entry.id)
        ft.setPrimaryNavigationFragment(fragment)
        ft.setReorderingAllowed(true)
        // The first destination is the root and is not popped with the back stack.
        if (!initialNavigation) {
            ft.addToBackStack(entry.id)
        }
        ft.commit()
        // Pushing the entry is what lets the NavController see the new destination.
        state.push(entry)
    }
}
