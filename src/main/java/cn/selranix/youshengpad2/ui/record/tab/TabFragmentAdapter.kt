/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter: the page count is the list size, and
 * each position returns the fragment stored at that index.
 */
package cn.selranix.youshengpad2.ui.record.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabFragmentAdapter(var fm:FragmentManager, var fragments:ArrayList<Fragment>) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        return this.fragments!![position]
    }

}
