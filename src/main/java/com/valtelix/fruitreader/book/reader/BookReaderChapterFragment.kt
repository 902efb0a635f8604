/*
 * Shows one book chapter as horizontally paged content in a ViewPager2 and keeps track of the
 * character index of the page in view. On view creation it reads the book, title, chapter and
 * starting character index from the arguments and passes them to the view model. It then rebuilds
 * the adapter's page list whenever the view model publishes a pair of pages and a target position.
 * Page selection goes through selectChar, while the host activity drives navigation through
 * postChar, nextPager and prePager. On the first resume of a chapter whose gold is above zero, it
 * also starts rewarded, banner and native ad loads.
 */
package com.valtelix.fruitreader.book.reader

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.ads.AdConfig
import com.valtelix.fruitreader.ads.AdsGlobal
import com.valtelix.fruitreader.app.BaseFragment
import com.valtelix.fruitreader.app.track
import com.valtelix.fruitreader.book.BookChapter
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerFragment
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerText
import com.valtelix.fruitreader.databinding.FragmentBookReaderChapterBinding
import java.util.UUID
import kotlin.LazyThreadSafetyMode

class BookReaderChapterFragment :
    BaseFragment<FragmentBookReaderChapterBinding, BookReaderChapterVM>() {

    companion object {
        const val KEY_CHAR = "char_index"
        const val KEY_TITLE = "title"
        /**
         * Negative sentinels for postChar that mean "jump to the last page" and "jump to the first
         * page"; non-negative values are real character indexes.
         */
        const val CHAR_LAST = -2
        const val CHAR_FIRST = -1
    }

    /**
     * The binding is delegated to this synchronized lazy, so the first access to binding inflates
     * it with the fragment's layoutInflater.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentBookReaderChapterBinding.inflate(layoutInflater)
    }

    override val binding: FragmentBookReaderChapterBinding by bindingLazy

    override val viewModel: BookReaderChapterVM by viewModels()

    private val adapter by lazy { BookReaderChapterPagerAdapter(this) }

    var charIndex = 0
        private set
    /**
     * Keeps the ad work in onResume to a single run for each fragment instance.
     */
    private var hasLoadAd = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTheme()
        binding.bookReaderChapterPager.adapter = adapter
        binding.bookReaderChapterPager.setPageTransformer(BookReaderConfig.default.transformer)
        // Keeps one page on each side of the current page created.
        binding.bookReaderChapterPager.offscreenPageLimit = 1
        binding.bookReaderChapterPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectChar(position)
            }
        })
        // Both "book" and "chapter" must be in the arguments, because the !! throws otherwise;
        // charIndex is read here before getDetail uses it.
        charIndex = requireArguments().getInt(KEY_CHAR)
        viewModel.book = requireArguments().getString("book")!!
        viewModel.title = requireArguments().getString(KEY_TITLE)
        viewModel.chapter = requireArguments().getParcelable<BookChapter>("chapter")!!
        viewModel.pagers.observe(viewLifecycleOwner) { pair ->
            adapter.pagers.clear()
            adapter.pagers.addAll(pair.first)
            // The page count can change, so the whole list is reported changed; the adapter's
            // stable ids keep the fragments of pages that stay.
            adapter.notifyDataSetChanged()
            // Jumps without animation, and only to a position inside the new list. With 5 pages, a
            // reported position of 7 is ignored.
            if (pair.second != binding.bookReaderChapterPager.currentItem && pair.second in pair.first.indices) {
                binding.bookReaderChapterPager.setCurrentItem(pair.second, false)
            }
        }
        viewModel.getDetail(charIndex)
    }

    override fun onResume() {
        super.onResume()
        // Does nothing unless the host is a BookReaderActivity.
        val activity = activity as? BookReaderActivity ?: return
        activity.track("reader_chapter")
        val readerViewModel = activity.viewModel
        if (adapter.pagers.isNotEmpty()) selectChar(binding.bookReaderChapterPager.currentItem)
        readerViewModel.saveProgress(false)

        activity.binding.bookReaderBannerHint.text =
            context?.resources?.getStringArray(R.array.book_reader_banner_hints)?.random()

        if (viewModel.chapter.gold > 0 && !hasLoadAd) {
            val config: AdConfig? = readerViewModel.config.value
            val now = System.currentTimeMillis()
            var loadVideo = true

            AdsGlobal.rewardedAd?.apply {
                if (adapters.isNotEmpty() && !isShowing && !AdsGlobal.isShowOpen()) {
                    // The interval from the config is in seconds and defaults to 300, which is
                    // 300000 ms. A loaded ad is shown and suppresses the banner reload; otherwise
                    // a load is started and loadVideo stays true.
                    val reportTime = (config?.inread_video_ad_time ?: 300) * 1000

                    // A rewarded ad is considered only after more than one chapter has been read
                    // and once the interval since showTime has passed.
                    if (readerViewModel.readChapters > 1 && (now - showTime) >= reportTime) {
                        loadVideo = if (isLoaded()) {
                            showAd(activity, earned = { s, i -> viewModel.coins(s, i) })
                            false
                        } else {
                            if (!isLoading()) {
                                loadAd(activity)
                            }
                            true
                        }
                    }
                }
            }

            val bookBannerAd = activity.binding.bookReaderBanner

            // In seconds; 0 or absent lets the banner reload on every qualifying resume. With 30
            // and a last forced load 20 s ago, 20000 < 30000, so no forced load happens; a null
            // forceLoadTime counts as elapsed.
            val refreshTime = config?.folded_banner?.refresh_time ?: 0
            val isCollapsible = config?.folded_banner?.status == 1

            bookBannerAd.apply {
                if (isCollapsible) {
                    // The collapsible extras go into the banner's request bundle with a new
                    // request id on each resume.
                    bundle.putString("collapsible", "bottom")
                    bundle.putString("collapsible_request_id", UUID.randomUUID().toString())
                }
                // Force a reload only when no video ad was shown and the refresh interval has passed
                loadAd(loadVideo && (refreshTime <= 0 || forceLoadTime?.let { (now - it) >= (refreshTime * 1000) } ?: true))
            }

            AdsGlobal.nativeAd?.apply {
                if (adapters.isNotEmpty()) {
                    loadAd(true)
                }
            }

            // Set even when no ad was loaded, so later resumes skip the ad block.
            hasLoadAd = true
        }
    }

    /**
     * Only text pages move the reading position, using the first character of their first line;
     * other page types leave charIndex unchanged. Only the chapter that the reader shows, the
     * resumed one, moves the reader's currentChar.
     */
    private fun selectChar(position: Int) {
        // position must be a valid index into adapter.pagers.
        val pager = adapter.pagers[position]
        (pager as? BookReaderPagerText)?.lines?.firstOrNull()?.chars?.firstOrNull()
            ?.let { charIndex ->
                this@BookReaderChapterFragment.charIndex = charIndex.index
                if (isResumed) (activity as? BookReaderActivity)?.viewModel?.currentChar = charIndex.index
            }
    }

    fun postChar(index: Int) {
        // A repeated index is ignored. A non-sentinel index is only stored and does not move the
        // pager, and while no pages exist even a sentinel is only stored.
        if (index != charIndex) {
            charIndex = index
            if (adapter.pagers.isNotEmpty()) {
                when (index) {
                    CHAR_LAST -> {
                        binding.bookReaderChapterPager.setCurrentItem(adapter.pagers.lastIndex)
                    }
                    CHAR_FIRST -> {
                        binding.bookReaderChapterPager.setCurrentItem(0)
                    }
                }
            }
        }
    }

    fun nextPager(): Boolean {
        val position = binding.bookReaderChapterPager.currentItem
        // Returns false on the last page, and also when there are no pages because lastIndex is
        // then -1, leaving the caller to handle the boundary.
        if (position < adapter.pagers.lastIndex) {
            binding.bookReaderChapterPager.setCurrentItem(position + 1)
            return true
        }
        return false
    }

    fun prePager(): Boolean {
        val position = binding.bookReaderChapterPager.currentItem
        // Returns false on the first page, so the caller handles the move past it.
        if (position > 0) {
            binding.bookReaderChapterPager.setCurrentItem(position - 1)
            return true
        }
        return false
    }

    fun setTheme() {
        // Applies the theme background here, then passes the theme to each page fragment that is
        // currently attached.
        binding.root.setBackgroundResource(BookReaderConfig.default.theme.background)
        childFragmentManager.fragments.forEach {
            (it as? BookReaderPagerFragment<*, *>)?.setTheme()
        }
    }

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id. This returns null when the
     * position is past the list or the page fragment has not been created.
     */
    fun getCurrentFragment(): BookReaderPagerFragment<*, *>? =
        if (binding.bookReaderChapterPager.currentItem < adapter.pagers.size) {
            childFragmentManager.findFragmentByTag("f${adapter.getItemId(binding.bookReaderChapterPager.currentItem)}") as? BookReaderPagerFragment<*, *>
        } else null

}
