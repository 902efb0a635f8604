/*
 * Shows one book's detail screen and requires a Book extra under "book", since the !! read throws
 * without it. The header views are filled first from that Book, then again from the loaded detail
 * whenever it arrives, with each field preferring detail and falling back to the Book. A
 * three-page ViewPager2 is kept in step with a row of tab views in both directions, and each new
 * detail is pushed to the live pages. Buttons add the book to the shelf or open the reader.
 */
package com.valtelix.fruitreader.book.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.BaseActivity
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.app.UserSex
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.databinding.ActivityBookDetailBinding

/**
 * The activity is the click listener for every tab child; onClick turns the tapped child into a
 * page.
 */
class BookDetailActivity : BaseActivity<ActivityBookDetailBinding, BookDetailVM>(), View.OnClickListener {

    override val binding: ActivityBookDetailBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityBookDetailBinding.inflate(this.layoutInflater)
    }

    override val viewModel: BookDetailVM by viewModels()

    /**
     * Lazy, so the adapter is built only when the pager is set up, after super.onCreate has
     * restored any page fragments that it looks up by tag.
     */
    private val adapter by lazy {
        BookDetailAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run first so that restored fragments exist before the adapter looks them up.
        super.onCreate(savedInstanceState)
        // 沉浸式状态栏和导航栏
        enableEdgeToEdge(
            SystemBarStyle.auto(0, 0) { true },
            SystemBarStyle.auto(0, 0) { false }
        )
        // 获取传入的书籍
        viewModel.book = intent.getParcelableExtra<Book>("book")!!
        val user = User.current(this) // 获取当前用户
        // A missing user counts as NONE, so only MAN gets the man background and everyone else,
        // including no user, gets the woman one.
        val sex = user?.sex ?: UserSex.NONE // 获取用户性别
        // 设置界面的背景
        when (sex) {
            UserSex.MAN -> binding.root.setBackgroundResource(R.drawable.book_detail_man_bg)
            else -> binding.root.setBackgroundResource(R.drawable.book_detail_woman_bg)
        }
        // 设置界面数据
        setData()
        // 返回按钮
        binding.bookDetailBack.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity finishes.
            onBackPressedDispatcher.onBackPressed()
        }
        // 设置Tab
        binding.bookDetailTab.forEach {
            // Every tab shares one listener; the tab's child index selects the page.
            it.setOnClickListener(this)
        }
        // 设置viewPager2
        binding.bookDetailPager.offscreenPageLimit = 3
        // With an offscreen limit of 3 and three pages, all pages stay created, so the detail
        // observer below can reach each of them.
        binding.bookDetailPager.adapter = adapter
        // Tab selection also follows swipes, not only taps: the tab whose index equals the page is
        // selected and all others are cleared.
        binding.bookDetailPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 选择不同的Tab标签
                binding.bookDetailTab.forEachIndexed { index, view ->
                    view.isSelected = index == position
                }
            }

        })
        binding.bookDetailAdd.setOnClickListener {
            // The button acts only while it is not selected, meaning the book is not on the shelf.
            // It stays disabled until addBookshelf's callback runs, so repeated taps cannot send
            // duplicate requests.
            if (!it.isSelected) {
                binding.bookDetailAdd.isEnabled = false
                viewModel.addBookshelf {
                    setBookshelf() // 设置加入书架的状态
                    binding.bookDetailAdd.isEnabled = true
                }
            }
        }
        binding.bookDetailRead.setOnClickListener {
            val intent =
                Intent(this, BookReaderActivity::class.java).apply {
                    putExtra("from", BookReaderActivity.FROM_TYPE_DETAIL)
                    // Only the book id is passed, not the Book, and the launch is tagged as coming
                    // from the detail screen.
                    putExtra("book", viewModel.book.id)
                }
            startActivity(intent)
        }
        // Each new detail value redraws the header and is handed only to pages that are created
        // and not detached.
        viewModel.detail.observe(this) {
            setData()
            adapter.fragments.forEach { fragment ->
                if (fragment.isCreated && !fragment.isDetached) {
                    fragment.setDetail(it)
                }
            }
        }
    }

    override fun onResume() {
        // Detail is requested again on every resume, so returning from the reader reloads it.
        super.onResume()
        // 加载书籍详情
        viewModel.getDetail()
    }

    // 设置界面数据
    private fun setData() {
        // 占位背景图
        binding.bookDetailCover.setBackgroundResource(BaseVM.coverPlaceholder.random())
        // 加载网络图片
        val img = viewModel.detail.value?.img ?: viewModel.book.img
        // The placeholder is picked at random on each call, so it can change when detail arrives;
        // Glide draws the cover over it with 8dp corners. For the state, elvis binds tighter than
        // ==, so (detail state ?: book state) == 1 gives finished and anything else gives ongoing.
        Glide.with(this)
            .load(img)
            .transform(RoundedCorners(8.dp(this)))
            .into(binding.bookDetailCover)
        // 书籍标题
        binding.bookDetailTitle.text = viewModel.detail.value?.title ?: viewModel.book.title
        // 书籍作者
        binding.bookDetailAuthor.text = viewModel.detail.value?.author ?: viewModel.book.author
        // 书籍状态
        val state = getString(
            if (viewModel.detail.value?.state ?:
                viewModel.book.state == 1
            ) R.string.book_detail_state_finish
            else R.string.book_detail_state_ongoing
        )
        // 组合成书籍标签
        val name = viewModel.detail.value?.label?.filter {
            // Labels with a null or empty title are dropped and the rest are joined with "|", so
            // titles A, null and B give "A|B". A null detail or label list falls back to the
            // detail name and then the book name, but a list whose titles are all empty gives an
            // empty string.
            !it.label_title.isNullOrEmpty()
        }?.joinToString(separator = "|") {
            // The !! holds because the filter kept only non-empty titles.
            it.label_title!!
        } ?: (viewModel.detail.value?.name ?: viewModel.book.name)
        // 书籍标签 - 总字数 字
        binding.bookDetailTag.text = getString(
            R.string.book_detail_tag,
            name, state, viewModel.detail.value?.totalwords ?: viewModel.book.totalwords
        )
        // 评论数量
        binding.bookDetailComment.text = getString(
            R.string.book_detail_comment,
            viewModel.detail.value?.comment_num ?: 0
        )
        // 加入书架状态
        setBookshelf()
    }

    // 设置加入书架的状态
    private fun setBookshelf() {
        // When detail is loaded, its flag wins; otherwise the intent's Book decides. Selected
        // means the book is on the shelf, so the button shows the remove text.
        binding.bookDetailAdd.isSelected = viewModel.detail.value?.isBookshelfAdded?:
                viewModel.book.isBookshelfAdded
        binding.bookDetailAdd.setText(
            if (binding.bookDetailAdd.isSelected) R.string.book_detail_remove
            else R.string.book_detail_add
        )
    }

    // 切换不同的Tab标签
    override fun onClick(v: View) {
        val index = binding.bookDetailTab.indexOfChild(v)
        // An index at or past the page count is ignored.
        if (index < adapter.itemCount) binding.bookDetailPager.setCurrentItem(index, true)
    }

}
