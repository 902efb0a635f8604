/*
 * Runs a search screen in which a text field, its search key, an enter button and pull-to-refresh
 * all lead to search, which clears the list and asks the view model to reload for the keyword. The
 * view model's books LiveData is observed to fill the adapter and toggle the empty view, while
 * load-more asks the view model for further pages. Both the reload and load-more callbacks report
 * a Boolean that picks between finishing normally and marking that no more data exists. Tapping a
 * record reruns a search with its text, and tapping a book opens its detail screen.
 */
package com.valtelix.fruitreader.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.valtelix.fruitreader.app.BaseActivity
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.detail.BookDetailActivity
import com.valtelix.fruitreader.databinding.ActivitySearchBinding

class SearchActivity : BaseActivity<ActivitySearchBinding, SearchVM>() {

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivitySearchBinding.inflate(layoutInflater)
    }

    override val viewModel by viewModels<SearchVM>()

    private val adapter by lazy {
        SearchAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) ?: return@setOnItemClickListener
                // RECORD rows carry the keyword String; ITEM rows carry a Book that is passed
                // under the "book" extra, and it is null if the cast fails.
                when (item.type) {
                    SearchListEntity.Type.RECORD -> {
                        val name = item.data as? String ?: return@setOnItemClickListener
                        binding.searchEdit.setText(name)
                        search(name)
                    }
                    SearchListEntity.Type.ITEM -> {
                        val book = item.data as? Book
                        startActivity(
                            Intent(adapter.context, BookDetailActivity::class.java).apply {
                                putExtra("book", book)
                            }
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.searchBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Refresh and load-more stay off until the field has text; afterTextChanged turns them on
        // or off to match.
        binding.searchListRefresh.isEnabled = false

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // A null Editable counts as empty, so the clear button hides and the enter button
                // disables.
                val isNullOrEmpty = p0?.isEmpty() ?: true
                binding.searchClear.visibility = if (isNullOrEmpty) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding.searchEnter.isEnabled = !isNullOrEmpty
                binding.searchListRefresh.isEnabled = !isNullOrEmpty
            }
        })

        binding.searchEdit.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    search(v.text.toString())
                    true
                }
                else -> false
            }
        }

        binding.searchClear.setOnClickListener {
            // Clearing empties the field, which also fires afterTextChanged and disables refresh.
            binding.searchEdit.text = null
            adapter.submitList(null)
            viewModel.reset()
        }
        binding.searchEnter.setOnClickListener {
            search(binding.searchEdit.text.toString())
        }

        binding.searchList.adapter = adapter

        viewModel.books.observe(this) {
            adapter.submitList(it)
            // The empty view follows the adapter's count after the new list is submitted, so a
            // null or empty list shows it.
            binding.searchListEmpty.visibility = if (adapter.itemCount == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding.searchListRefresh.setOnRefreshListener {
            search(binding.searchEdit.text.toString())
        }
        binding.searchListRefresh.setOnLoadMoreListener {
            viewModel.loadMore(binding.searchEdit.text.toString()) {
                // true means more pages may follow; false switches the footer to its no-more-data
                // state.
                if (it) {
                    binding.searchListRefresh.finishLoadMore()
                } else {
                    binding.searchListRefresh.finishLoadMoreWithNoMoreData()
                }
            }
        }
        viewModel.reset()
    }

    private fun search(keyword: String) {
        // An empty keyword does nothing, so none of the refresh finishing calls run.
        if (keyword.isEmpty()) return
        (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
        // Old results are dropped before the reload so they are not shown alongside the new
        // keyword's results.
        adapter.submitList(null)
        viewModel.reloadData(keyword) {
            if (it) {
                binding.searchListRefresh.finishRefresh()
            } else {
                binding.searchListRefresh.finishRefreshWithNoMoreData()
            }
        }
    }

}
