/*
 * Keeps a horizontal tab strip and a ViewPager of book pages in step: a tab click moves the pager,
 * a swipe highlights the matching tab, and both adapters start from the view model's default tabs.
 * Each tabs emission refills both adapters and keeps the earlier selection if it is still listed,
 * otherwise it falls back to the first tab. A "sex_changed" receiver, registered in onViewCreated
 * and unregistered in onDestroyView, reloads the tabs and refreshes the recommend page.
 */
package com.valtelix.fruitreader.book

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.valtelix.fruitreader.app.BaseFragment
import com.valtelix.fruitreader.databinding.FragmentBookBinding
import com.valtelix.fruitreader.search.SearchActivity

class BookFragment : BaseFragment<FragmentBookBinding, BookVM>() {
    override val binding: FragmentBookBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentBookBinding.inflate(layoutInflater)
    }

    override val viewModel: BookVM by viewModels()

    private val tabAdapter: BookTabAdapter by lazy {
        BookTabAdapter().apply {
            submitList(viewModel.defaultTabs)
            setOnItemClickListener { _, _, position ->
                selectPager(position)
            }
        }
    }

    private val pagerAdapter: BookPagerAdapter by lazy {
        BookPagerAdapter(this).apply {
            items.clear()
            items.addAll(viewModel.defaultTabs)
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only BookItemFragment children that are created, attached and showing the recommend
            // tab get an automatic refresh.
            if (isCreated && !isDetached) {
                viewModel.getTabs()
                childFragmentManager.fragments.forEach {
                    if (it is BookItemFragment) {
                        if (it.isCreated && !it.isDetached) {
                            if (it.viewModel.item.id == BookTabItem.ID_RECOMMEND) it.binding.bookListRefresh.autoRefresh()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bookSearch.setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java))
        }
        binding.bookTab.adapter = tabAdapter
        // This runs before the pager has an adapter, so it only marks and scrolls the tab; the
        // pager's page 0 matches it.
        selectTab(tabAdapter.items.first())
        binding.bookPager.offscreenPageLimit = 1
        binding.bookPager.adapter = pagerAdapter
        binding.bookPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                selectTab(tabAdapter.items[position])
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        viewModel.tabs.observe(viewLifecycleOwner) {
            tabAdapter.submitList(it)
            pagerAdapter.items.clear()
            pagerAdapter.items.addAll(it)
            pagerAdapter.notifyDataSetChanged()
            // A selection that survives the refresh keeps its highlight; if it was dropped or is
            // null, indexOf gives -1 and the first tab is selected and paged to.
            val selectIndex = tabAdapter.items.indexOf(tabAdapter.currentItem)
            if (selectIndex >= 0 && selectIndex < tabAdapter.items.size) {
                selectTab(tabAdapter.currentItem!!)
            } else {
                binding.bookPager.currentItem = selectTab(tabAdapter.items.first())
            }
        }
        viewModel.getTabs()

        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps cannot
        // deliver to it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            context?.registerReceiver(
                receiver,
                IntentFilter("sex_changed"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context?.registerReceiver(receiver, IntentFilter("sex_changed"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.unregisterReceiver(receiver)
    }

    private fun selectTab(item: BookTabItem): Int {
        if (tabAdapter.items.isEmpty()) return -1
        // Only a change of id reassigns the current item and redraws every row, so reselecting the
        // same tab just scrolls to it.
        if (tabAdapter.currentItem == null || item.id != tabAdapter.currentItem!!.id) {
            tabAdapter.currentItem = item
            tabAdapter.notifyItemRangeChanged(0, tabAdapter.itemCount)
        }
        val position = tabAdapter.items.indexOf(item)
        binding.bookTab.scrollToPosition(position)
        return position
    }

    /**
     * Tab clicks come here; if onPageSelected fires as well, selectTab sees the same id and skips
     * the redraw.
     */
    private fun selectPager(position: Int) {
        binding.bookPager.currentItem = position
        selectTab(tabAdapter.items[position])
    }
}
