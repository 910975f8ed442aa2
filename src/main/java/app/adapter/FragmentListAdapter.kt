/*
 * Backs a ViewPager2 with a caller-filled list of fragments, returning the stored instances by
 * position for both paging and direct lookup.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
    activity: FragmentActivity
) :
    FragmentStateAdapter(activity) {
    /**
     * Callers fill this list, and the page count follows its size.
     */
    val fragments = ArrayList<Fragment>()
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }
}
