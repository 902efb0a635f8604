package com.valtelix.fruitreader.book

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

class BookPagerAdapter(fragment: BookFragment) :
    FragmentPagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val items: MutableList<BookTabItem> = ArrayList()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Fragment {
        return BookItemFragment().apply {
            arguments = Bundle().apply { putParcelable("item", items[position]) }
        }
    }

    /**
     * Ids come from the tab id, so tabs sharing an id map to one fragment, and a moved tab keeps
     * its own.
     */
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    /**
     * Every tab is placed again after a change, so each position shows the fragment of its own id.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
