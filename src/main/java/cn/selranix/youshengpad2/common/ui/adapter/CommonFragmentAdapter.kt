/*
 * Pages a fixed list of child fragments in a ViewPager2, using the host fragment's child manager
 * and lifecycle. createFragment records each position it serves, and containsItem uses that record
 * to remove a leftover fragment whose id is out of range.
 */
package cn.selranix.youshengpad2.common.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 碎片适配器
 */
class CommonFragmentAdapter<T : Fragment>(private val hostFragment: Fragment, private val childFragmentList: List<T>) :
    FragmentStateAdapter(hostFragment.childFragmentManager, hostFragment.lifecycle) {
    private val pageList = ArrayList<T>()
    private val pageIDs = ArrayList<Int>()

    init {
        pageList.addAll(childFragmentList)
    }

    private fun clearFragment(fragmentId: Int) {
        val childFragmentManager = hostFragment.childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        // FragmentStateAdapter tags the fragments it adds as "f" plus the item id, and here the
        // item id is the position.
        childFragmentManager.findFragmentByTag("f$fragmentId")?.let {
            transaction.remove(it)
        }
        transaction.commitAllowingStateLoss()
    }

    override fun containsItem(itemId: Long): Boolean {
        val contains = super.containsItem(itemId)
        // With three pages containsItem(4) is false; if 4 was recorded, one matching entry is
        // dropped and the fragment tagged "f4" is removed.
        if (!contains) for (id in pageIDs) {
            if (id.toLong() == itemId) {
                pageIDs.remove(itemId.toInt())
                clearFragment(id)
                break
            }
        }
        return contains
    }

    override fun createFragment(position: Int): Fragment {
        pageIDs.add(position)
        return pageList[position]
    }

    override fun getItemCount(): Int {
        return pageList.size
    }
}
