/*
 * Shows a pull-to-refresh, load-more list of books whose title resource and query arguments come
 * from the launching Intent. onCreate wires the views and feeds viewModel.books into the adapter.
 * Refresh and load-more gestures go to reloadData and loadMore, and their hasMore callbacks decide
 * how the refresh layout finishes. Arguments are copied into viewModel.args before autoRefresh, so
 * the first load already sees them.
 */
package com.valtelix.fruitreader.book

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.BaseActivity
import com.valtelix.fruitreader.book.detail.BookDetailActivity
import com.valtelix.fruitreader.databinding.ActivityBookListBinding

class BookListActivity : BaseActivity<ActivityBookListBinding, BookListVM>() {

    override val binding: ActivityBookListBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityBookListBinding.inflate(layoutInflater)
    }

    override val viewModel by viewModels<BookListVM>()

    private val adapter:BookItemAdapter by lazy {
        BookItemAdapter().apply {
            // The row's data is cast to Book inside runCatching, so a row holding anything else
            // fails the cast and the click does nothing.
            setOnItemClickListener { _, _, i ->
                getItem(i)?.data
                    ?.runCatching { this as Book }
                    ?.onSuccess {
                        Intent(context, BookDetailActivity::class.java).apply {
                            putExtra("book", it)
                        }.also {
                            startActivity(it)
                        }
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            bookListBack.setOnClickListener { finish() }
            // KEY_TITLE carries a string resource id, not text; without that extra the title falls
            // back to book_list_like.
            bookListTitle.setText(intent.getIntExtra(KEY_TITLE, R.string.book_list_like))
            bookList.adapter = adapter
        }

        viewModel.books.observe(this) { adapter.submitList(it) }
        binding.bookListRefresh.setOnRefreshListener {
            viewModel.reloadData { hasMore ->
                if (hasMore) binding.bookListRefresh.finishRefresh()
                else binding.bookListRefresh.finishRefreshWithNoMoreData()
            }
        }
        binding.bookListRefresh.setOnLoadMoreListener {
            viewModel.loadMore { hasMore ->
                if (hasMore) binding.bookListRefresh.finishLoadMore()
                else binding.bookListRefresh.finishLoadMoreWithNoMoreData()
            }
        }

        // Clearing first replaces any earlier args, and a missing extra or one that is not a Map
        // leaves args empty.
        viewModel.args.clear()
        viewModel.args.putAll(intent.getSerializableExtra(KEY_ARGS)
            ?.runCatching { this as Map<String, Any> }
            ?.getOrNull()
            ?: mapOf<String, Any>())
        binding.bookListRefresh.autoRefresh()
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_ARGS = "args"
    }
}
