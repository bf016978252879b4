package com.base.jetpackmvvm.navigation

import android.view.View
import androidx.annotation.IdRes
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.talmedex.ysbase.R

class NavHostFragmentHideShow : NavHostFragment() {

    /**
     * Uses the id of this fragment, falling back to the default container id when it has none.
     */
    @IdRes
    private fun getContainerId(): Int {
        // A fragment's id is 0 or View.NO_ID when it was given none, so destinations then go into
        // the default container view instead.
        return if (id != 0 && id != View.NO_ID) id else R.id.nav_host_fragment_container
    }

    /**
     * Use our implementation for the fragment navigator so operations are using
     * (hide/show) transactions.
     */
    @Suppress("DEPRECATION")
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        // The container id tells the navigator which view receives destination fragments.
        return FragmentNavigatorHideShow(
            requireContext(),
            childFragmentManager,
            getContainerId()
        )
    }
}
