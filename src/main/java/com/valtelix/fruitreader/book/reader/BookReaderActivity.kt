/*
 * Hosts the book reader. An outer ViewPager2 holds one entry per chapter, and each chapter
 * fragment pages through its own text, so a page turn first asks the fragment and then falls back
 * to moving the outer pager. The view model supplies the book, chapter list, detail and ad config
 * through LiveData observed here. It also holds the reading position (currentPosition,
 * currentChar, readChapters), which is persisted on pause and written to instance state. The
 * reading menu calls back through its Listener to change chapter, theme, page effect, bookshelf
 * state and sharing, while volume keys, menu buttons and page turns share two 400 ms debounce
 * clocks.
 */
package com.valtelix.fruitreader.book.reader

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.ads.AdPlacement
import com.valtelix.fruitreader.ads.AdsGlobal
import com.valtelix.fruitreader.ads.ad.NativeAdView
import com.valtelix.fruitreader.ads.ad.VideoAd
import com.valtelix.fruitreader.app.BaseActivity
import com.valtelix.fruitreader.app.track
import com.valtelix.fruitreader.book.BookChapter
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerView
import com.valtelix.fruitreader.databinding.ActivityBookReaderBinding
import java.util.Timer
import java.util.TimerTask

/**
 * Chapter fragments are looked up by the tag FragmentStateAdapter gives them, "f" followed by the
 * adapter's item id. A chapter the pager is not currently keeping yields null, and every such
 * lookup here then skips its work.
 */
class BookReaderActivity : BaseActivity<ActivityBookReaderBinding, BookReaderVM>(),
    BookReaderMenuView.Listener {
    /**
     * Values for the KEY_FROM intent extra, one per place the reader can be opened from.
     */
    companion object {
        const val KEY_FROM = "from"
        const val FROM_TYPE_COMMENT = 1
        const val FROM_TYPE_DETAIL = 2
        const val FROM_TYPE_DEEP_LINK = 3
        const val FROM_TYPE_HISTORY = 4
        const val FROM_TYPE_BOOKSHELF = 5
        const val FROM_TYPE_LATELY = 6
        const val FROM_TYPE_FEATURED = 7
        const val FROM_TYPE_RECOMMEND = 8
    }

    /**
     * Fires every 500 ms while the activity is resumed and is null while paused.
     */
    private var timer: Timer? = null
    override val binding: ActivityBookReaderBinding by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityBookReaderBinding.inflate(layoutInflater)
    }
    override val viewModel: BookReaderVM by viewModels()
    private val chapterAdapter: BookReaderChapterAdapter by lazy {
        BookReaderChapterAdapter(
            this
        )
    }

    /**
     * Last accepted backward and forward turn times. Both start at creation, so a turn within 400
     * ms of opening is ignored; for example, a volume press 250 ms after creation returns false.
     */
    private var preTime = System.currentTimeMillis()
    private var nextTime = System.currentTimeMillis()
    /**
     * Receives the share dialog's results for the callback registered in onShareClicked.
     */
    private val manager: CallbackManager = CallbackManager.Factory.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE keeps the reading window out of screenshots and off non-secure displays, and
        // it is set before the content view exists.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)

        binding.bookReaderMenu.initConfig(this)
        binding.bookReaderMenu.listener = this
        // Colours the shared paints and background before any chapter page is drawn.
        setTheme()

        // Back first closes a visible menu, and only a second back finishes the reader.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.bookReaderMenu.visibility == View.VISIBLE) {
                binding.bookReaderMenu.dismissMenu()
            } else {
                finish()
            }
        }

        binding.bookReaderPager.adapter = chapterAdapter
        binding.bookReaderPager.setPageTransformer(BookReaderConfig.default.transformer)
        // One chapter is kept alive on each side of the current one, which is what lets
        // onPageSelected reach its neighbours by tag.
        binding.bookReaderPager.offscreenPageLimit = 1
        binding.bookReaderPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The previous chapter is moved to its last page and the next to its first.
                // Swiping back then lands at the end of the previous chapter, and swiping forward
                // at the start of the next.
                if (position > 0) {
                    val prevFragment =
                        supportFragmentManager.findFragmentByTag("f${chapterAdapter.getItemId(position - 1)}") as? BookReaderChapterFragment
                    prevFragment?.postChar(BookReaderChapterFragment.CHAR_LAST)
                }

                if (position < chapterAdapter.chapters.size - 1) {
                    val nextFragment =
                        supportFragmentManager.findFragmentByTag("f${
                            chapterAdapter.getItemId(
                                position + 1
                            )
                        }") as? BookReaderChapterFragment
                    nextFragment?.postChar(BookReaderChapterFragment.CHAR_FIRST)
                }
                val chapter = chapterAdapter.chapters[position]
                // Only forward moves are counted, and revisits count again: reading chapters 2, 3,
                // 2, 3 adds two.
                if (position > viewModel.currentPosition) {
                    viewModel.readChapters += 1
                }
                viewModel.currentPosition = position
                // The menu's progress slider mirrors the pager index, e.g. position 5 sets
                // progress 5.0.
                binding.bookReaderMenu.chapterVB.bookReaderMenuChapterProgress.progress =
                    position.toFloat()
                binding.bookReaderMenu.setCurrentChapter(chapter)
            }
        })

        binding.bookReaderLoading.visibility = View.VISIBLE
        // When no saved state has it, the intent must carry "book", or the non-null assertion
        // throws.
        viewModel.book = savedInstanceState?.getString("book") ?: intent.getStringExtra("book")!!
        // The pair holds the full list and the selected index. The catalogue omits entry 0. The
        // adapter is filled only on the first emission, and later emissions only reselect without
        // scrolling. Loading is hidden once a chapter is selected.
        viewModel.chapters.observe(this) {
            val selectedChapter = it.first[it.second]
            binding.bookReaderMenu.setCatalogue(it.first.subList(1, it.first.size), selectedChapter)
            if (chapterAdapter.chapters.isEmpty()) {
                chapterAdapter.chapters.addAll(it.first)
                chapterAdapter.notifyItemRangeChanged(0, it.first.size)
            }
            chapterAdapter.selectChapter(selectedChapter, binding.bookReaderPager, false)
            binding.bookReaderLoading.visibility = View.GONE
        }
        viewModel.detail.observe(this) { detail ->
            binding.bookReaderMenu.detail = detail
            // The bookshelf button label follows the detail's isBookshelfAdded flag.
            binding.bookReaderMenu.root.bookReaderMenuTitle.text = detail.title
            binding.bookReaderMenu.root.bookReaderMenuBookshelf.setText(if (detail.isBookshelfAdded) R.string.book_detail_remove else R.string.book_detail_add)
        }
        viewModel.config.observe(this) {
            // Each ad slot is configured only when its placement list is non-empty. In debug mode
            // the fixed debug placements replace that list, and mapNotNull drops placements that
            // have no config.
            if (!it.banner_ad.isNullOrEmpty()) {
                binding.bookReaderBanner.tag = "阅读器横幅广告"
                binding.bookReaderBanner.debug = AdsGlobal.bannerAdDebug
                binding.bookReaderBanner.failDelay = false
                binding.bookReaderBanner.setConfigs(if (AdsGlobal.debug) AdPlacement.debugBanner().mapNotNull { placement -> placement.getConfig() } else it.banner_ad!!.mapNotNull { placement -> placement.getConfig() })
            }
            if (!it.read_page_native_ad.isNullOrEmpty()) {
                // The native and rewarded ads live in AdsGlobal and are created once, the native
                // view with the application context. Later reader instances reuse them and only
                // replace their configs.
                if (AdsGlobal.nativeAd == null) {
                    AdsGlobal.nativeAd = NativeAdView(applicationContext)
                    AdsGlobal.nativeAd?.tag = "阅读器原生广告"
                    AdsGlobal.nativeAd?.debug = AdsGlobal.nativeAdDebug

                    AdsGlobal.nativeAd?.id = R.id.native_ad_view
                    AdsGlobal.nativeAd?.failDelay = false
                }
                AdsGlobal.nativeAd?.setConfigs(if (AdsGlobal.debug) AdPlacement.debugNative().mapNotNull { placement -> placement.getConfig() } else it.read_page_native_ad!!.mapNotNull { placement -> placement.getConfig() })
            }
            if (!it.chapter_start_ad.isNullOrEmpty()) {
                if (AdsGlobal.rewardedAd == null) {
                    AdsGlobal.rewardedAd = VideoAd()
                    AdsGlobal.rewardedAd?.setTag("阅读器激励广告")
                    AdsGlobal.rewardedAd?.debug = AdsGlobal.rewardedAdDebug
                    AdsGlobal.rewardedAd?.failDelay = false
                }
                AdsGlobal.rewardedAd?.setConfigs(if (AdsGlobal.debug) AdPlacement.debugVideo().mapNotNull { placement -> placement.getConfig() } else it.chapter_start_ad!!.mapNotNull { placement -> placement.getConfig() })
            }
        }
        // A saved bundle without "char" falls back to the intent, as "chapter" does.
        viewModel.currentChar =
            savedInstanceState?.takeIf { it.containsKey("char") }?.getInt("char") ?: intent.getIntExtra("char", viewModel.currentChar)
        // A restored chapter id wins over the intent, and it may be null when neither has one.
        // Detail and ad config results arrive through the observers registered above.
        val chapterId = savedInstanceState?.getString("chapter") ?: intent.getStringExtra("chapter")
        viewModel.getDetail(chapterId)
        viewModel.getAdConfig()
        track("reader_open")
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies immersive fullscreen on every focus change, so the bars hide again after the
        // window regains focus.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onResume() {
        super.onResume()
        // The old timer is cancelled first so only one ticks. TimerTask runs on the timer's own
        // thread, so view and fragment work is posted to the UI thread. The bound check covers an
        // empty adapter before chapters load.
        timer?.cancel()
        timer = Timer()

        timer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    val currentItem = binding.bookReaderPager.currentItem
                    if (currentItem < chapterAdapter.chapters.size) {
                        val chapterFragment =
                            supportFragmentManager.findFragmentByTag("f${chapterAdapter.getItemId(currentItem)}") as? BookReaderChapterFragment
                        chapterFragment?.getCurrentFragment()?.setTime()
                    }
                }
            }
        }, 0, 500)
    }

    override fun onPause() {
        super.onPause()
        // Stops the ticks and persists reading progress each time the reader leaves the
        // foreground.
        timer?.cancel()
        timer = null
        viewModel.saveProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the shared native ad view from this activity's layout. A view can have only one
        // parent, so another reader can add it again.
        AdsGlobal.nativeAd?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("book", viewModel.book)
        val currentItem = binding.bookReaderPager.currentItem
        // Chapter and char are saved only for a BookChapter entry. On other entries both keys are
        // absent, and restoring falls back to the intent.
        if (currentItem >= 0 && currentItem < chapterAdapter.chapters.size) {
            val chapter = chapterAdapter.chapters[currentItem]
            if (chapter is BookChapter) {
                outState.putString("chapter", chapter.id)
                outState.putInt("char", viewModel.currentChar)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys turn pages. Returning true consumes the key even when the turn is refused,
        // so the volume never changes here.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                nextPager()
                return true
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                previousPager()
                return true
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }

    private fun setTheme() {
        // These paints are static on BookReaderPagerView, so the new colours apply to every pager
        // view at once.
        BookReaderPagerView.titlePaint.color = BookReaderConfig.default.theme.titleColor
        BookReaderPagerView.contentPaint.color = BookReaderConfig.default.theme.textColor
        binding.root.setBackgroundResource(BookReaderConfig.default.theme.background)
        binding.bookReaderBannerHint.setTextColor(BookReaderConfig.default.theme.textColor)
        binding.bookReaderBannerLeft.setBackgroundColor(BookReaderConfig.default.theme.textColor)
        binding.bookReaderBannerRight.setBackgroundColor(BookReaderConfig.default.theme.textColor)
    }

    /**
     * Returns true when a page or chapter turned. It returns false when the outer pager's input is
     * disabled or within 400 ms of the last forward turn: with nextTime 1000, a call at 1300 is
     * refused and leaves nextTime unchanged, while one at 1400 is accepted.
     */
    fun nextPager(smoothScroll: Boolean = true): Boolean {
        if (!binding.bookReaderPager.isUserInputEnabled) {
            return false
        }
        val now = System.currentTimeMillis()
        if (now - nextTime < 400) return false
        nextTime = now
        val currentItem = binding.bookReaderPager.currentItem
        val nextFragment =
            supportFragmentManager.findFragmentByTag("f${chapterAdapter.getItemId(currentItem)}") as? BookReaderChapterFragment
        if (nextFragment != null) {
            if (nextFragment.nextPager()) {
                return true
            }
        }
        // Reached when the current fragment is not found or reports no further page.
        return nextChapter(smoothScroll)
    }

    /**
     * Not debounced itself, and returns false on the last entry.
     */
    private fun nextChapter(smoothScroll: Boolean = true): Boolean {
        val currentItem = binding.bookReaderPager.currentItem
        if (currentItem < chapterAdapter.chapters.lastIndex) {
            binding.bookReaderPager.setCurrentItem(currentItem + 1, smoothScroll)
            return true
        }
        return false
    }

    /**
     * Mirrors nextPager, but uses preTime, so a backward turn right after a forward one is not
     * blocked.
     */
    fun previousPager(smoothScroll: Boolean = true): Boolean {
        if (!binding.bookReaderPager.isUserInputEnabled) {
            return false
        }
        val now = System.currentTimeMillis()
        if (now - preTime < 400) return false
        preTime = now
        val currentItem = binding.bookReaderPager.currentItem
        val prevFragment =
            supportFragmentManager.findFragmentByTag("f${chapterAdapter.getItemId(currentItem)}") as? BookReaderChapterFragment
        if (prevFragment != null) {
            if (prevFragment.prePager()) {
                return true
            }
        }
        return previousChapter(smoothScroll)
    }

    private fun previousChapter(smoothScroll: Boolean = true): Boolean {
        val currentItem = binding.bookReaderPager.currentItem
        if (currentItem > 0) {
            binding.bookReaderPager.setCurrentItem(currentItem - 1, smoothScroll)
            return true
        }
        return false
    }

    fun showMenu() {
        binding.bookReaderMenu.showMenu()
    }

    override fun onBackClicked() {
        finish()
    }

    /**
     * This only adds to the bookshelf; when the book is already added, nothing happens. The button
     * stays disabled until the view model's callback runs, which relabels it from the same detail
     * object.
     */
    override fun onBookshelfClicked() {
        val detail = viewModel.detail.value ?: return
        if (!detail.isBookshelfAdded) {
            binding.bookReaderMenu.root.bookReaderMenuBookshelf.isEnabled = false
            viewModel.addBookshelf {
                binding.bookReaderMenu.root.bookReaderMenuBookshelf.setText(if (detail.isBookshelfAdded) R.string.book_detail_remove else R.string.book_detail_add)
                binding.bookReaderMenu.root.bookReaderMenuBookshelf.isEnabled = true
            }
        }
    }

    /**
     * Share data comes from the current chapter fragment's view model first, else from the book
     * detail's share_content. Nothing happens when neither exists or ShareDialog cannot show link
     * content. The quote joins title and desc with a newline.
     */
    override fun onShareClicked() {
        track("reader_share_clicked")
        val currentItem = binding.bookReaderPager.currentItem
        val chapterFragment =
            supportFragmentManager.findFragmentByTag("f${chapterAdapter.getItemId(currentItem)}") as? BookReaderChapterFragment

        val share = chapterFragment?.viewModel?.share ?: viewModel.detail.value?.share_content
        if (share !== null && ShareDialog.canShow(ShareLinkContent::class.java)) {
            val linkContent: ShareLinkContent =
                ShareLinkContent.Builder().setContentUrl(Uri.parse(share.url))
                    .setQuote("${share.title} \n ${share.desc}").build()
            val shareDialog = ShareDialog(this)
            shareDialog.registerCallback(manager, object : FacebookCallback<Sharer.Result> {
                override fun onCancel() {
                    Toast.makeText(this@BookReaderActivity, R.string.share_cancel, Toast.LENGTH_SHORT)
                        .show()
                    track("reader_share_cancel")
                }

                override fun onError(error: FacebookException) {
                    Toast.makeText(
                        this@BookReaderActivity,
                        error.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    track("reader_share_error")
                }

                override fun onSuccess(result: Sharer.Result) {
                    Toast.makeText(
                        this@BookReaderActivity,
                        R.string.share_success,
                        Toast.LENGTH_SHORT
                    ).show()
                    track("reader_share_success")
                }

            })
            shareDialog.show(linkContent, ShareDialog.Mode.AUTOMATIC)
        }
    }

    /**
     * This shares preTime with previousPager, so a menu click and a volume press within 400 ms
     * block each other. It jumps a whole chapter without animation, bypassing the fragment's inner
     * pages.
     */
    override fun onPreviousClicked() {
        if (!binding.bookReaderPager.isUserInputEnabled) {
            return
        }
        val now = System.currentTimeMillis()
        if (now - preTime < 400) return
        preTime = now
        previousChapter(false)
    }

    override fun onNextClicked() {
        if (!binding.bookReaderPager.isUserInputEnabled) {
            return
        }
        val now = System.currentTimeMillis()
        if (now - nextTime < 400) return
        nextTime = now
        nextChapter(false)
    }

    /**
     * Resets currentChar so the chosen chapter opens at its start, then jumps there without
     * animation.
     */
    override fun onChapterSelected(index: Int) {
        viewModel.currentChar = BookReaderChapterFragment.CHAR_FIRST
        binding.bookReaderPager.setCurrentItem(index, false)
        // A chapter kept alive beside the last one opens at its first page too.
        (supportFragmentManager.findFragmentByTag("f${chapterAdapter.getItemId(index)}") as? BookReaderChapterFragment)?.postChar(BookReaderChapterFragment.CHAR_FIRST)
    }

    override fun onPagerSelected(pager: Int) {
        // The new transformer goes to the outer pager and to the inner pager of every attached
        // chapter fragment.
        binding.bookReaderPager.setPageTransformer(BookReaderConfig.default.transformer)
        supportFragmentManager.fragments.forEach {
            if (it is BookReaderChapterFragment) it.binding?.bookReaderChapterPager?.setPageTransformer(
                BookReaderConfig.default.transformer
            )
        }
    }

    override fun onBackgroundSelected(bg: Int) {
        // Rethemes the activity, then every attached intro and chapter fragment.
        setTheme()
        supportFragmentManager.fragments.forEach {
            if (it is BookReaderIntroFragment) it.setTheme() else if (it is BookReaderChapterFragment) it.setTheme()
        }
    }

    override fun onParagraphSelected() {
        // Each attached chapter fragment's view model fetches its detail again.
        supportFragmentManager.fragments.forEach {
            if (it is BookReaderChapterFragment) it.viewModel?.getDetail()
        }
    }
}
