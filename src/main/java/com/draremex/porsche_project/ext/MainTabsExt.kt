/*
 * Builds the two ViewPager2 tab hosts. Each page fragment is created through a
 * FragmentStateAdapter tied to the given fragment's child fragment manager. The feedback pager
 * also passes the ticket-click listener to each list tab.
 */
package com.draremex.porsche_project.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.draremex.porsche_project.fragment.FeaturesFragment
import com.draremex.porsche_project.fragment.FeedbackListTabFragment
import com.draremex.porsche_project.fragment.GarageFragment
import com.draremex.porsche_project.fragment.HomeFragment

/**
 * Main tabs: garage (0), home (1), features (2). Pages change only through the tab bar.
 */
fun initMain(viewPager: ViewPager2, fragment: Fragment): ViewPager2 {
    viewPager.isUserInputEnabled = false
    // A limit of 3 on a three-page pager keeps all three pages created and retained, so switching
    // tabs doesn't recreate them.
    viewPager.offscreenPageLimit = 3
    viewPager.adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> GarageFragment()
            1 -> HomeFragment()
            else -> FeaturesFragment()
        }
    }
    return viewPager
}

/**
 * Ticket tabs: under review (status 1) and closed (status 2); listener gets the clicked ticket id.
 */
fun initFeedbackTab(viewPager: ViewPager2, fragment: Fragment, listener: ((Int) -> Unit)?): ViewPager2 {
    viewPager.offscreenPageLimit = 2
    viewPager.adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            val tabFragment = FeedbackListTabFragment()
            // Position 0 gets status 1 and position 1 gets status 2; every position other than 0
            // maps to 2.
            tabFragment.arguments = Bundle().apply { putInt("key_status", if (position == 0) 1 else 2) }
            listener?.let { tabFragment.setBackListener(it) }
            return tabFragment
        }
    }
    // Fragments already in the child manager, such as ones restored from saved state, don't pass
    // through createFragment, so they get the listener here.
    listener?.let { l ->
        fragment.childFragmentManager.fragments.filterIsInstance<FeedbackListTabFragment>().forEach { it.setBackListener(l) }
    }
    return viewPager
}
