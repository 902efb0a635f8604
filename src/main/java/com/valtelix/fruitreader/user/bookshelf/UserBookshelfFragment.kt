/*
 * Shows the user's bookshelf as a fixed four-column grid of BookshelfAdapter tiles fed by
 * UserBookshelfVM.books. Every emitted list replaces the tiles and shows the empty view when it
 * has no books. The view model reloads on each resume and when reloadData runs while the fragment
 * is created and not detached. Tapping a tile opens BookReaderActivity.
 */
package com.valtelix.fruitreader.user.bookshelf

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.databinding.FragmentBookshelfBinding
import com.valtelix.fruitreader.main.MainActivity
import com.valtelix.fruitreader.user.UserItemFragment
import kotlin.LazyThreadSafetyMode

class UserBookshelfFragment : UserItemFragment<FragmentBookshelfBinding, UserBookshelfVM>() {

    override val binding: FragmentBookshelfBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentBookshelfBinding.inflate(layoutInflater)
    }

    override val viewModel by viewModels<UserBookshelfVM>()

    val adapter: BookshelfAdapter by lazy {
        BookshelfAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position)
                item ?: return@setOnItemClickListener
                // The reader gets the bookshelf origin and the book id, not the whole Book.
                val intent = Intent(this@apply.context, BookReaderActivity::class.java)
                intent.putExtra("from", BookReaderActivity.FROM_TYPE_BOOKSHELF)
                intent.putExtra("book", item.id)
                startActivity(intent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With scrolling turned off in both directions, the grid never scrolls by itself and only
        // lays tiles out in four columns.
        binding.bookshelfList.layoutManager = object : QuickGridLayoutManager(requireContext(), 4) {
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
        binding.bookshelfList.adapter = adapter
        binding.bookshelfRead.setOnClickListener {
            (activity as? MainActivity)?.selectPager(0)
        }
        val books = viewModel.books
        books.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            binding.bookshelfEmpty.isVisible = it.isEmpty()
        }
        // This is set after the observer is registered, so it applies from the next reload, such
        // as the one in onResume.
        viewModel.pageCount = 8
    }

    override fun onResume() {
        super.onResume()
        viewModel.reloadData { }
    }

    override fun reloadData() {
        // Calls made before the fragment is created or after it is detached are ignored.
        if (isCreated && !isDetached) {
            viewModel.reloadData { }
        }
    }
}
