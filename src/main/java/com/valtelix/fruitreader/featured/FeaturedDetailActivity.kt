/*
 * Shows one featured item's detail as a list of rows, with a comment box below. onCreate takes the
 * FeaturedItem from saved state or the launch intent and hands it to the view model. It then
 * observes the view model's items and calls get(). Each emission sets the title, refills the
 * adapter and enables sending. Comments go through viewModel.send, whose callback reports success
 * or failure, and a row's more button opens book detail for rows holding a Book.
 */
package com.valtelix.fruitreader.featured

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.BaseActivity
import com.valtelix.fruitreader.app.track
import com.valtelix.fruitreader.app.viewBinding
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.detail.BookDetailActivity
import com.valtelix.fruitreader.databinding.ActivityFeaturedDetailBinding

class FeaturedDetailActivity : BaseActivity<ActivityFeaturedDetailBinding, FeaturedDetailVM>() {
    override val binding by viewBinding(ActivityFeaturedDetailBinding::inflate, setContentView = false)
    override val viewModel by viewModels<FeaturedDetailVM>()

    private val adapter: FeaturedDetailAdapter by lazy {
        FeaturedDetailAdapter().apply {
            addOnItemChildClickListener(R.id.featured_detail_book_more) { adapter, _, i ->
                val book = (adapter.getItem(i)?.data) as? Book ?: return@addOnItemChildClickListener
                val intent = Intent(this@FeaturedDetailActivity, BookDetailActivity::class.java)
                intent.putExtra("book", book)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root.setBackgroundColor(Color.WHITE)
        binding.featuredDetailBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Sending stays disabled until the first items emission below enables it.
        binding.featuredDetailSend.isEnabled = false
        binding.featuredDetailList.adapter = adapter
        binding.featuredDetailSend.setOnClickListener {
            val text = binding.featuredDetailInput.text.toString()
            // Only exactly empty text is rejected; whitespace-only input is still sent.
            if (text.isEmpty()) {
                Toast.makeText(this, R.string.featured_detail_comment_null, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            viewModel.send(text) {
                if (it) {
                    // The input is cleared only on success, so text that failed to send stays for
                    // a retry.
                    binding.featuredDetailInput.setText(null)
                    Toast.makeText(this, R.string.featured_detail_comment_success, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, R.string.featured_detail_comment_fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Saved state wins over the intent, so a recreated activity keeps its item; with neither
        // present the !! throws.
        viewModel.item = savedInstanceState?.getParcelable<FeaturedItem>("item")
            ?: intent.getParcelableExtra<FeaturedItem>("item")!!
        viewModel.items.observe(this) {
            binding.featuredDetailNavTitle.text = viewModel.detail?.title
            adapter.submitList(it)
            binding.featuredDetailSend.isEnabled = true
        }
        viewModel.get()
        track("featured_open")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreate reads back.
        outState.putParcelable("item", viewModel.item)
    }

    companion object {
        const val KEY_ITEM = "item"
    }
}
