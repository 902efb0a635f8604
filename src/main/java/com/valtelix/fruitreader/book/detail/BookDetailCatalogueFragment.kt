/*
 * Shows a book's catalogue as a RecyclerView list fed by the items LiveData of
 * BookDetailCatalogueVM. Tapping a chapter row opens BookReaderActivity with the book id and
 * chapter id. Loading starts when the host calls setDetail, or on resume if the list is still
 * empty and the host activity's view model already holds a detail. Both paths set viewModel.detail
 * before calling get().
 */
package com.valtelix.fruitreader.book.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.valtelix.fruitreader.book.BookChapter
import com.valtelix.fruitreader.book.BookDetail
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.databinding.FragmentBookDetailCatalogueBinding
import kotlin.LazyThreadSafetyMode

class BookDetailCatalogueFragment : BookDetailFragment<FragmentBookDetailCatalogueBinding, BookDetailCatalogueVM>() {
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FragmentBookDetailCatalogueBinding.inflate(layoutInflater) }
    override val viewModel: BookDetailCatalogueVM by viewModels()

    private val adapter by lazy {
        BookDetailCatalogueAdapter().apply {
            // Only rows whose data is a BookChapter start the reader, so a tap on a row with null
            // or other data does nothing.
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position)
                if (item?.data is BookChapter) {
                    Intent(context, BookReaderActivity::class.java).apply {
                        putExtra("from", BookReaderActivity.FROM_TYPE_DETAIL)
                        putExtra("book", viewModel.detail.id)
                        putExtra("chapter", item.data.id)
                    }.also { startActivity(it) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bookDetailCatalogue.adapter = adapter

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onResume() {
        super.onResume()
        // The empty check stops a reload on every resume, and the cast means the host must be a
        // BookDetailActivity.
        if(adapter.items.isEmpty()) {
            (activity as BookDetailActivity).viewModel.detail.value?.let {
                viewModel.detail = it
                viewModel.get()
            }
        }
    }

    override fun setDetail(detail: BookDetail) {
        viewModel.detail = detail
        viewModel.get()
    }
}
