/*
 * Lists the reading history through HistoryListAdapter from UserHistoryVM's books. It pages with
 * the refresh layout's refresh and load-more, and ends each according to the hasMore the view
 * model reports. There is no edit mode: every tap on an item opens the reader, and a position
 * without an item is ignored.
 */
package com.valtelix.fruitreader.user.history

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.valtelix.fruitreader.app.BaseActivity
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.databinding.ActivityHistoryBinding
import com.valtelix.fruitreader.main.MainActivity

/**
 * The whole reading history with paging; a tap opens the reader.
 */
class UserHistoryActivity : BaseActivity<ActivityHistoryBinding, UserHistoryVM>() {

    override val binding: ActivityHistoryBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityHistoryBinding.inflate(layoutInflater)
    }

    override val viewModel by viewModels<UserHistoryVM>()

    private val adapter: HistoryListAdapter by lazy {
        HistoryListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position) ?: return@setOnItemClickListener
                // The reader gets the item's id under "book" and FROM_TYPE_HISTORY as its origin.
                startActivity(Intent(context, BookReaderActivity::class.java)
                    .putExtra(BookReaderActivity.KEY_FROM, BookReaderActivity.FROM_TYPE_HISTORY)
                    .putExtra("book", item.id))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            historyBack.setOnClickListener { finish() }
            historyList.adapter = adapter
            historyRead.setOnClickListener {
                // Opens MainActivity at KEY_POSITION 0 and finishes, so back does not return to
                // the history.
                startActivity(Intent(this@UserHistoryActivity, MainActivity::class.java).putExtra(MainActivity.KEY_POSITION, 0))
                finish()
            }
            historyListRefresh.setOnRefreshListener {
                viewModel.reloadData { hasMore ->
                    if (hasMore) historyListRefresh.finishRefresh() else historyListRefresh.finishRefreshWithNoMoreData()
                }
            }
            historyListRefresh.setOnLoadMoreListener {
                viewModel.loadMore { hasMore ->
                    if (hasMore) historyListRefresh.finishLoadMore() else historyListRefresh.finishLoadMoreWithNoMoreData()
                }
            }
        }
        viewModel.books.observe(this) {
            adapter.submitList(it)
            binding.historyEmpty.isVisible = it.isEmpty()
        }
        // autoRefresh triggers the refresh listener, so the first page loads through reloadData
        // with the observer already attached.
        binding.historyListRefresh.autoRefresh()
    }
}
