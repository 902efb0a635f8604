/*
 * Lists recommended books for the book on the detail screen and opens a new BookDetailActivity for
 * a tapped item. The adapter follows the view model's books LiveData. Loading starts from the host
 * activity's current detail or from setDetail, and each sets detail before calling get().
 */
package com.valtelix.fruitreader.book.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.valtelix.fruitreader.book.BookDetail
import com.valtelix.fruitreader.databinding.FragmentBookDetailRecommendBinding
import kotlin.LazyThreadSafetyMode

class BookDetailRecommendFragment: BookDetailFragment<FragmentBookDetailRecommendBinding, BookDetailRecommendVM>() {
    override val binding: FragmentBookDetailRecommendBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentBookDetailRecommendBinding.inflate(layoutInflater)
    }
    override val viewModel: BookDetailRecommendVM by viewModels()
    private val adapter:BookDetailRecommendAdapter by lazy {
        BookDetailRecommendAdapter().apply {
            setOnItemClickListener { _, _, position ->
                getItem(position)?.apply book@{
                    Intent(context, BookDetailActivity::class.java).apply {
                        // this@book is the tapped Book, not the Intent, so the book itself becomes
                        // the extra.
                        putExtra("book", this@book)
                        startActivity(this)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.adapter = adapter
        viewModel.books.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // Loads only when nothing is shown yet. The host must be BookDetailActivity or the cast
        // throws, and a null detail leaves loading to setDetail.
        if(adapter.items.isEmpty()) {
            (activity as BookDetailActivity).viewModel.detail.value?.apply {
                viewModel.detail = this
                viewModel.get()
            }
        }
    }

    override fun setDetail(detail: BookDetail) {
        viewModel.detail = detail
        viewModel.get()
    }
}
