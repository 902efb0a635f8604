/*
 * Shows one tab's books in a refreshable list and opens other screens when rows are tapped. The
 * fragment gets its BookTabItem from saved state or arguments and hands it to BookItemVM. It then
 * renders the view model's books LiveData through BookItemAdapter. Pull-to-refresh and load-more
 * call into the view model, and its boolean callback decides whether the refresh layout finishes
 * normally or is marked as having no more data. The item is assigned before autoRefresh starts the
 * first load.
 */
package com.valtelix.fruitreader.book

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.BaseFragment
import com.valtelix.fruitreader.book.detail.BookDetailActivity
import com.valtelix.fruitreader.databinding.FragmentBookItemBinding
import java.io.Serializable

class BookItemFragment : BaseFragment<FragmentBookItemBinding, BookItemVM>() {

    companion object {
        const val KEY_ITEM = "item"
    }

    override val binding: FragmentBookItemBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentBookItemBinding.inflate(layoutInflater)
    }

    override val viewModel: BookItemVM by viewModels()

    private val adapter by lazy {
        BookItemAdapter().apply {
            setOnItemClickListener { quickAdapter, _, position ->
                val item = quickAdapter.getItem(position)
                when {
                    // Taps on rows with no item, or whose data is not a Book, do nothing.
                    item == null || item.data !is Book -> {
                        // ignore
                    }
                    else -> {
                        val intent = Intent(context, BookDetailActivity::class.java)
                        intent.putExtra("book", item.data as Parcelable)
                        startActivity(intent)
                    }
                }
            }
            // This handler opens BookListActivity only when the tapped row's data is a BookGroup;
            // the same control on any other row does nothing.
            addOnItemChildClickListener(R.id.book_list_more) { quickAdapter, _, position ->
                val item = quickAdapter.getItem(position)
                if (item?.data is BookGroup) {
                    val intent = Intent(context, BookListActivity::class.java)
                    intent.putExtra("title",item.data.title)
                    // The as? cast means a non-Serializable args value is sent as a null extra
                    // instead of throwing.
                    intent.putExtra("args",item.data.args as? Serializable)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state wins, so a recreated fragment keeps the item it was showing. On first
        // creation the "item" argument is required, and the !! throws if it is absent.
        viewModel.item = savedInstanceState?.getParcelable<BookTabItem>("item")
            ?: arguments?.getParcelable<BookTabItem>("item")!!
        binding.bookList.adapter = adapter
        viewModel.books.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // The empty view is re-checked on every emission, so an empty list shows bookListEmpty
            // and a non-empty one hides it.
            binding.bookListEmpty.visibility =
                if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        binding.bookListRefresh.setOnRefreshListener {
            viewModel.reloadData {
                // true ends the refresh normally; false ends it and flags that no more data
                // follows.
                if (it) {
                    binding.bookListRefresh.finishRefresh()
                } else {
                    binding.bookListRefresh.finishRefreshWithNoMoreData()
                }
            }
        }
        binding.bookListRefresh.setOnLoadMoreListener {
            viewModel.loadMore {
                if (it) {
                    binding.bookListRefresh.finishLoadMore()
                } else {
                    binding.bookListRefresh.finishLoadMoreWithNoMoreData()
                }
            }
        }
        // Triggers the refresh listener above, which performs the initial load.
        binding.bookListRefresh.autoRefresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same "item" key that onViewCreated reads back first.
        outState.putParcelable("item", viewModel.item)
    }

}
