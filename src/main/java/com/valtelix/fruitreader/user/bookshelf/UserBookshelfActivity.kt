/*
 * Lists the user's bookshelf through BookshelfListAdapter, fed by UserBookshelfVM's books and
 * paged by the refresh layout's refresh and load-more callbacks. The edit button toggles the
 * adapter's editMode and, with it, its own label and the delete button's visibility. Delete passes
 * the selected books to the view model and leaves edit mode once the view model calls back.
 */
package com.valtelix.fruitreader.user.bookshelf

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.BaseActivity
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.databinding.ActivityBookshelfBinding
import com.valtelix.fruitreader.main.MainActivity

/**
 * The whole bookshelf with paging. In edit mode a tap selects a book and delete removes the
 * selection; otherwise a tap opens the reader.
 */
class UserBookshelfActivity : BaseActivity<ActivityBookshelfBinding, UserBookshelfVM>() {

    override val binding: ActivityBookshelfBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityBookshelfBinding.inflate(layoutInflater)
    }

    override val viewModel by viewModels<UserBookshelfVM>()

    private val adapter: BookshelfListAdapter by lazy {
        BookshelfListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position) ?: return@setOnItemClickListener
                if (editMode) {
                    // remove returns false when the item wasn't selected, so one line toggles
                    // membership; notifyItemChanged redraws just that row with its new state.
                    if (!selected.remove(item)) selected.add(item)
                    notifyItemChanged(position)
                } else {
                    startActivity(Intent(context, BookReaderActivity::class.java)
                        .putExtra(BookReaderActivity.KEY_FROM, BookReaderActivity.FROM_TYPE_BOOKSHELF)
                        .putExtra("book", item.id))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            bookshelfBack.setOnClickListener { finish() }
            bookshelfList.adapter = adapter
            bookshelfEdit.setOnClickListener {
                if (adapter.editMode) adapter.exitEdit() else adapter.enterEdit()
                bookshelfEdit.setText(if (adapter.editMode) R.string.bookshelf_cancel else R.string.bookshelf_edit)
                bookshelfDelete.isVisible = adapter.editMode
            }
            bookshelfDelete.setOnClickListener {
                if (adapter.selected.isEmpty()) return@setOnClickListener
                // toSet hands the view model a separate set, so later taps don't change what is
                // being deleted. The callback clicks the edit button. Because delete is only
                // visible in edit mode, that click takes the exit branch and hides delete again.
                viewModel.delete(adapter.selected.toSet()) { bookshelfEdit.performClick() }
            }
            bookshelfRead.setOnClickListener {
                startActivity(Intent(this@UserBookshelfActivity, MainActivity::class.java).putExtra(MainActivity.KEY_POSITION, 0))
                finish()
            }
            bookshelfListRefresh.setOnRefreshListener {
                viewModel.reloadData { hasMore ->
                    if (hasMore) bookshelfListRefresh.finishRefresh() else bookshelfListRefresh.finishRefreshWithNoMoreData()
                }
            }
            bookshelfListRefresh.setOnLoadMoreListener {
                viewModel.loadMore { hasMore ->
                    if (hasMore) bookshelfListRefresh.finishLoadMore() else bookshelfListRefresh.finishLoadMoreWithNoMoreData()
                }
            }
        }
        viewModel.books.observe(this) {
            adapter.submitList(it)
            // The empty view is recomputed from every list the view model posts.
            binding.bookshelfEmpty.isVisible = it.isEmpty()
        }
        // autoRefresh fires the refresh listener set above, which makes the first reloadData call,
        // so the listeners and the observer must be in place before it.
        binding.bookshelfListRefresh.autoRefresh()
    }
}
