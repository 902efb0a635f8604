/*
 * Shows a promotion image in a dialog, loaded from img with Glide and sized from img_width and
 * img_height through dp. A tap on the image starts either the reader or WebActivity, both fed from
 * ext, and then dismisses the dialog.
 */
package com.valtelix.fruitreader.main

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.databinding.DialogRecommendBinding

/**
 * The start-up promotion: its image opens the reader on book ext (TYPE_READER) or the page ext
 * (TYPE_WEB).
 */
class RecommendDialog(private val activity: Activity, private val recommend: InitRecommend) : Dialog(activity) {
    // Inflated into a parent, so that the root keeps the size its layout gives it.
    private val binding = DialogRecommendBinding.inflate(layoutInflater, FrameLayout(context), false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root, binding.root.layoutParams)
        // Assigning the params back goes through setLayoutParams, so the new size takes effect
        // with a layout request.
        binding.recommendContent.layoutParams = binding.recommendContent.layoutParams.apply {
            width = recommend.img_width.dp(context)
            height = recommend.img_height.dp(context)
        }
        Glide.with(binding.recommendContent).load(recommend.img).into(binding.recommendContent)
        binding.recommendContent.setOnClickListener {
            // Every type other than TYPE_READER, not only TYPE_WEB, takes the web branch and
            // passes ext as the url.
            val intent = if (recommend.type == InitRecommend.TYPE_READER) {
                Intent(activity, BookReaderActivity::class.java)
                    .putExtra(BookReaderActivity.KEY_FROM, BookReaderActivity.FROM_TYPE_RECOMMEND)
                    .putExtra("book", recommend.ext)
            } else {
                Intent(activity, WebActivity::class.java).putExtra("url", recommend.ext)
            }
            activity.startActivity(intent)
            dismiss()
        }
    }
}
