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
     * size.
     */
    val fragments: List<UserItemFragment<out ViewBinding, out BaseVM>> = listOf(
        UserBookshelfFragment(), UserHistoryFragment(),
    )

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
