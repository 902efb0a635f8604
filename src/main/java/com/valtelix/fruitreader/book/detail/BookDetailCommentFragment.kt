/*
 * Shows a book's comments as a list on the detail screen. The view binding and the adapter are
 * both created lazily, `onViewCreated` attaches the adapter to the list view, and `setDetail`
 * feeds the detail's comments into that same adapter.
 */
package com.valtelix.fruitreader.book.detail

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.valtelix.fruitreader.book.BookDetail
import com.valtelix.fruitreader.databinding.FragmentBookDetailCommentBinding

class BookDetailCommentFragment : BookDetailFragment<FragmentBookDetailCommentBinding, BookDetailCommentVM>() {
    override val binding by lazy { FragmentBookDetailCommentBinding.inflate(layoutInflater) }
    override val viewModel: BookDetailCommentVM by viewModels()

    private val adapter by lazy { BookDetailCommentAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bookDetailComment.adapter = adapter
    }

    override fun setDetail(detail: BookDetail) {
        // Comments are only filled in once; later detail updates leave the list as it is
        if (adapter.items.isEmpty()) {
            // If `detail.comment` is empty, the adapter stays empty. The next `setDetail` call
            // then passes the check again and can still fill the list.
            adapter.submitList(detail.comment)
        }
    }
}
