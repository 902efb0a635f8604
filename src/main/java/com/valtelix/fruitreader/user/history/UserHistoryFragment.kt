/*
 * Shows the user's reading history as a fixed grid of covers, fed by UserHistoryVM.books. The view
 * model is reloaded on every resume and whenever the parent calls reloadData. Each submitted list
 * replaces the adapter contents and toggles the empty view. Tapping a cover opens
 * BookReaderActivity for that book, and the read button switches MainActivity's pager.
 */
package com.valtelix.fruitreader.user.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.databinding.FragmentHistoryBinding
import com.valtelix.fruitreader.main.MainActivity
import com.valtelix.fruitreader.user.UserItemFragment
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager

class UserHistoryFragment : UserItemFragment<FragmentHistoryBinding, UserHistoryVM>() {
    override val binding: FragmentHistoryBinding by lazy { FragmentHistoryBinding.inflate(layoutInflater) }

    override val viewModel: UserHistoryVM by viewModels()
    /**
     * The adapter is built on first use, so the click listener is attached once. A tap passes
     * "from" = 5 and the book id to the reader.
     */
    private val adapter by lazy {
        HistoryAdapter().apply {
            setOnItemClickListener { adapter, _, i ->
                adapter.getItem(i)?.let {
                    val intent: Intent = Intent(context, BookReaderActivity::class.java)
                        .putExtra("from", 5)
                        .putExtra("book", it.id)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Four columns with both scroll directions disabled, so the list never scrolls on its own
        // and its surrounding layout handles any scrolling.
        binding.historyList.layoutManager = object : QuickGridLayoutManager(requireContext(), 4) {
            override fun canScrollHorizontally(): Boolean = false
            override fun canScrollVertically(): Boolean = false
        }
        binding.historyList.adapter = adapter
        // This only acts when the host is a MainActivity, where it selects pager page 0. In any
        // other activity the tap does nothing.
        binding.historyRead.setOnClickListener {
            (activity as? MainActivity)?.selectPager(0)
        }
        viewModel.books.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // The empty view is visible only when the submitted list has no books.
            binding.historyEmpty.isGone = it.isNotEmpty()
        }
        // The view model's pageCount is set to 8.
        viewModel.pageCount = 8
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded every time the fragment resumes, so the history is refreshed after
        // returning from the reader.
        viewModel.reloadData { }
    }

    override fun reloadData() {
        // This skips the reload when the fragment is not yet created or is detached, since the
        // view model and views may not be usable then.
        if (!isCreated || isDetached()) return
        viewModel.reloadData { }
    }

}
