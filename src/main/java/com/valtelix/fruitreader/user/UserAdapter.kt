package com.valtelix.fruitreader.user

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.user.bookshelf.UserBookshelfFragment
import com.valtelix.fruitreader.user.history.UserHistoryFragment

class UserAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Page order follows this list: bookshelf at 0, history at 1. The page count comes from its
     * size. After a recreation the pages are the restored ones (tagged "f" and the position),
     * since the pager shows those and asks for no new ones.
     */
    private val restored = fragment.childFragmentManager
    val fragments: List<UserItemFragment<out ViewBinding, out BaseVM>> = listOf(
        restored.findFragmentByTag("f0") as? UserBookshelfFragment ?: UserBookshelfFragment(),
        restored.findFragmentByTag("f1") as? UserHistoryFragment ?: UserHistoryFragment(),
    )

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
