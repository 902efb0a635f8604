/*
 * Implements a slide-in reading menu with a top bar (back, bookshelf, share) and a bottom bar. The
 * bottom bar's content slot, child 0 of bookReaderMenuBottomRoot, is swapped between chapter
 * navigation and the catalogue, page-turn, background/brightness and text-spacing panels. Each
 * tool button toggles: tapping the one already selected returns to the chapter panel. Panels read
 * and change settings through BookReaderMenuConfig, which updates BookReaderConfig.default, and
 * then report through Listener so the host can redraw. Call initConfig with the activity before
 * opening panels so saved settings and the theme are loaded, and call setCatalogue to supply the
 * chapters used by the progress bar and the catalogue.
 */
package com.valtelix.fruitreader.book.reader

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.book.BookChapter
import com.valtelix.fruitreader.book.BookDetail
import com.valtelix.fruitreader.databinding.BookReaderMenuBgBinding
import com.valtelix.fruitreader.databinding.BookReaderMenuBinding
import com.valtelix.fruitreader.databinding.BookReaderMenuCatalogueBinding
import com.valtelix.fruitreader.databinding.BookReaderMenuChapterBinding
import com.valtelix.fruitreader.databinding.BookReaderMenuPagerBinding
import com.valtelix.fruitreader.databinding.BookReaderMenuParagraphBinding

class BookReaderMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * root is inflated attached to this view. chapterVB is inflated detached and reused every time
     * the chapter panel is shown, while the other panels are inflated fresh on each selection.
     */
    val root: BookReaderMenuBinding = BookReaderMenuBinding.inflate(LayoutInflater.from(context), this, true)
    val chapterVB: BookReaderMenuChapterBinding = BookReaderMenuChapterBinding.inflate(LayoutInflater.from(context))
    /**
     * Tracks the binding currently in slot 0 so setTheme can recolour whichever panel is showing.
     */
    private var currentVB: ViewBinding
    private val config by lazy { BookReaderMenuConfig() }
    /**
     * One adapter is shared by every catalogue panel inflation, so the list and sort order survive
     * switching panels.
     */
    private val adapter = BookReaderCatalogueAdapter()
    /**
     * The position in this list plus one is the chapter number passed to onChapterSelected.
     */
    private val catalogue = mutableListOf<BookChapter>()
    private var currentChapter: BookChapter? = null
    var detail: BookDetail? = null
    var listener: Listener? = null

    init {
        // 拦截触摸，避免点击穿透到外层关闭菜单
        root.bookReaderMenuTop.setOnTouchListener { _, _ -> true }
        root.bookReaderMenuBack.setOnClickListener { listener?.onBackClicked() }
        root.bookReaderMenuBookshelf.setOnClickListener { listener?.onBookshelfClicked() }
        root.bookReaderMenuShare.setOnClickListener { listener?.onShareClicked() }
        currentVB = chapterVB
        root.bookReaderMenuBottom.setOnTouchListener { _, _ -> true }
        // The chapter panel fills slot 0 from the start. Every panel switch calls removeViewAt(0),
        // which relies on that slot always being occupied.
        root.bookReaderMenuBottomRoot.addView(chapterVB.root, 0)
        // Each tool button toggles: if it is already selected, the chapter panel comes back;
        // otherwise its own panel replaces slot 0.
        root.bookReaderMenuCatalogue.setOnClickListener { if (root.bookReaderMenuCatalogue.isSelected) selectChapter() else selectCatalogue() }
        root.bookReaderMenuPager.setOnClickListener { if (root.bookReaderMenuPager.isSelected) selectChapter() else selectPager() }
        root.bookReaderMenuBackground.setOnClickListener { if (root.bookReaderMenuBackground.isSelected) selectChapter() else selectBackground() }
        root.bookReaderMenuParagraph.setOnClickListener { if (root.bookReaderMenuParagraph.isSelected) selectChapter() else selectParagraph() }
        chapterVB.bookReaderMenuPrevious.setOnClickListener { listener?.onPreviousClicked() }
        chapterVB.bookReaderMenuNext.setOnClickListener { listener?.onNextClicked() }
        chapterVB.bookReaderMenuChapterProgress.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // Skips seek values past the end of the list, for example while catalogue is still
                // empty.
                if (catalogue.size <= leftValue.toInt()) return
                root.bookReaderMenuChapterToastText.text = catalogue[leftValue.toInt()].title2
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                root.bookReaderMenuChapterToast.visibility = VISIBLE
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                root.bookReaderMenuChapterToast.visibility = GONE
                // The chapter is requested only when the thumb is released, not while dragging.
                // The 0-based progress becomes a 1-based number, so a thumb at 4 selects chapter
                // 5.
                listener?.onChapterSelected(chapterVB.bookReaderMenuChapterProgress.leftSeekBar.progress.toInt() + 1)
            }
        })
        // Only taps outside the two touch-swallowing bars reach this view itself, and those close
        // the menu.
        setOnClickListener { dismissMenu() }
    }

    fun initConfig(activity: Activity) {
        config.init(activity)
        setTheme()
    }

    /**
     * Every element of catalogue must be a BookChapter, because the list is cast unchecked. The
     * seek range spans index 0 to lastIndex, so 120 chapters give 0..119. A selected value that is
     * not a BookChapter puts the bar at the first chapter.
     */
    fun setCatalogue(catalogue: List<Any>, selected: Any) {
        this.catalogue.clear()
        this.catalogue.addAll(catalogue as Collection<BookChapter>)
        chapterVB.bookReaderMenuChapterProgress.setRange(0f, catalogue.lastIndex.toFloat())
        if (selected is BookChapter) {
            chapterVB.bookReaderMenuChapterProgress.progress = catalogue.indexOf(selected).toFloat()
            currentChapter = selected
        } else {
            // selected 不是章节时，默认选择第一个
            chapterVB.bookReaderMenuChapterProgress.progress = 0f
            currentChapter = catalogue.firstOrNull() as BookChapter?
        }
        // The catalogue adapter receives the same list the seek bar indexes.
        adapter.submitList(catalogue as List<BookChapter>)
    }

    fun setCurrentChapter(chapter: Any) {
        // Calls made before setCatalogue has filled the list are ignored.
        if (catalogue.isEmpty()) return
        if (chapter is BookChapter) {
            chapterVB.bookReaderMenuChapterProgress.progress = catalogue.indexOf(chapter).toFloat()
            currentChapter = chapter
        } else {
            // chapter 不是章节时，默认选择第一个
            chapterVB.bookReaderMenuChapterProgress.progress = 0f
            currentChapter = catalogue.firstOrNull()
        }
    }

    private fun selectItem(view: AppCompatTextView? = null) {
        // Marks only the given tool as selected, and passing null clears them all. Every child of
        // bookReaderMenuTool is assumed to be an AppCompatTextView.
        root.bookReaderMenuTool.forEach { (it as AppCompatTextView).isSelected = it == view }
    }

    private fun setTheme() {
        root.setTheme()
        // Only the panel currently in slot 0 is recoloured, because the others are rebuilt and
        // themed when shown.
        when (currentVB) {
            is BookReaderMenuChapterBinding -> (currentVB as BookReaderMenuChapterBinding).setTheme()
            is BookReaderMenuCatalogueBinding -> (currentVB as BookReaderMenuCatalogueBinding).setTheme()
            is BookReaderMenuPagerBinding -> (currentVB as BookReaderMenuPagerBinding).setTheme()
            is BookReaderMenuBgBinding -> (currentVB as BookReaderMenuBgBinding).setTheme()
            is BookReaderMenuParagraphBinding -> (currentVB as BookReaderMenuParagraphBinding).setTheme()
        }
    }

    /**
     * The theme is reapplied because the background may have changed while another panel was
     * showing.
     */
    private fun selectChapter() {
        chapterVB.setTheme()
        root.bookReaderMenuBottomRoot.removeViewAt(0)
        root.bookReaderMenuBottomRoot.addView(chapterVB.root, 0)
        selectItem()
        currentVB = chapterVB
    }

    private fun selectCatalogue() {
        // A tap on a catalogue row stores it as the current chapter, closes the menu and reports
        // its 1-based position.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            currentChapter = item
            dismissMenu()
            listener?.onChapterSelected(catalogue.indexOf(item) + 1)
        }
        val binding = BookReaderMenuCatalogueBinding.inflate(LayoutInflater.from(context))
        binding.setTheme()
        binding.bookReaderMenuCatalogueTitle.text = detail?.title
        Glide.with(context)
            .load(detail?.img)
            .transform(RoundedCorners(8.dp(context)))
            .into(binding.bookReaderMenuCatalogueCover)
        binding.bookReaderMenuCatalogue.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.bookReaderMenuCatalogue.adapter = adapter
        // Selected means descending. The label swaps between the two strings, and the list is
        // scrolled to the current chapter in ascending order or to the top in descending order.
        binding.bookReaderMenuCatalogueSortContainer.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                binding.bookReaderMenuCatalogueSort.setText(R.string.book_reader_ascending)
            } else {
                binding.bookReaderMenuCatalogueSort.setText(R.string.book_reader_descending)
            }
            adapter.descending = it.isSelected
            // 判断一下降序时是否往上滚动
            if (!adapter.descending) {
                adapter.scrollToCurrent(binding.bookReaderMenuCatalogue)
            } else {
                (binding.bookReaderMenuCatalogue.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
            }
        }
        // Uses three quarters of the gap between the bars, dividing before multiplying. With the
        // top bar ending at 200 and the bottom bar starting at 1800, that gives 1600 / 4 * 3 =
        // 1200. Before layout both are 0, so 300dp is used instead.
        var height = (root.bookReaderMenuBottom.top - root.bookReaderMenuTop.bottom) / 4 * 3
        if (height <= 0) height = 300.dp(context)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, height
        )
        root.bookReaderMenuBottomRoot.removeViewAt(0)
        root.bookReaderMenuBottomRoot.addView(binding.root, 0, layoutParams)
        selectItem(root.bookReaderMenuCatalogue)
        currentVB = binding
        // Runs after the panel is attached so the adapter can scroll its RecyclerView to the
        // current chapter.
        adapter.selectChapter(currentChapter, binding.bookReaderMenuCatalogue)
    }

    private fun selectPager() {
        val binding = BookReaderMenuPagerBinding.inflate(LayoutInflater.from(context))
        binding.setTheme()
        // Child index 0 corresponds to pager 1, the cover mode, and every other child to a higher
        // pager value.
        binding.bookReaderMenuPager.forEachIndexed { index, view ->
            view.isSelected = index == config.pager - 1
            view.setOnClickListener {
                binding.bookReaderMenuPager.forEach { (it as TextView).isSelected = it == view }
                // setPager saves the mode and swaps the transformer in BookReaderConfig.default
                // before the host is told.
                config.setPager(index + 1)
                listener?.onPagerSelected(config.pager)
            }
        }
        root.bookReaderMenuBottomRoot.removeViewAt(0)
        root.bookReaderMenuBottomRoot.addView(binding.root, 0)
        selectItem(root.bookReaderMenuPager)
        currentVB = binding
    }

    private fun selectBackground() {
        val binding = BookReaderMenuBgBinding.inflate(LayoutInflater.from(context))
        binding.setTheme()
        // The 0..1 range matches the window brightness scale used by setBrightness.
        binding.bookReaderMenuBrightness.setRange(0f, 1f)
        binding.bookReaderMenuBrightness.progress = config.brightness
        binding.bookReaderMenuBrightness.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // Every drag step is saved and applied to the window at once.
                config.setBrightness(leftValue)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })
        // With no item animator, notifyItemRangeChanged rebinds rows without change animations.
        binding.bookReaderMenuBg.itemAnimator = null
        binding.bookReaderMenuBg.adapter = BookReaderMenuBgAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val bg = adapter.getItem(position) ?: return@setOnItemClickListener
                config.setBackground(bg.id)
                // Every row is rebound because both the newly chosen row and the previously chosen
                // one change.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                // Recolours the menu and this panel with the theme that setBackground has just
                // placed in BookReaderConfig.default.
                setTheme()
                listener?.onBackgroundSelected(config.background)
            }
        }
        root.bookReaderMenuBottomRoot.removeViewAt(0)
        root.bookReaderMenuBottomRoot.addView(binding.root, 0)
        selectItem(root.bookReaderMenuBackground)
        currentVB = binding
    }

    private fun selectParagraph() {
        val binding = BookReaderMenuParagraphBinding.inflate(LayoutInflater.from(context))
        binding.setTheme()
        binding.bookReaderMenuTextSize.text = config.textSize.toString()
        // Each of the four sliders has as many steps as its range is wide, so values move in whole
        // units: 16..32 in 16 steps, 1..10 in 9, 1..20 in 19 and 10..40 in 30.
        binding.bookReaderMenuTextSizeProgress.setRange(16f, 32f)
        binding.bookReaderMenuTextSizeProgress.setSteps(16)
        binding.bookReaderMenuTextSizeProgress.progress = config.textSize.toFloat()
        binding.bookReaderMenuTextSizeProgress.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // Every step saves the value, updates the label and calls onParagraphSelected, so
                // the host re-lays out text while the user drags.
                config.setTextSize(leftValue.toInt())
                binding.bookReaderMenuTextSize.text = config.textSize.toString()
                listener?.onParagraphSelected()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })
        binding.bookReaderMenuTextLetter.text = config.letterSpace.toString()
        binding.bookReaderMenuTextLetterProgress.setRange(1f, 10f)
        binding.bookReaderMenuTextLetterProgress.setSteps(9)
        binding.bookReaderMenuTextLetterProgress.progress = config.letterSpace.toFloat()
        binding.bookReaderMenuTextLetterProgress.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                config.setLetterSpace(leftValue.toInt())
                binding.bookReaderMenuTextLetter.text = config.letterSpace.toString()
                listener?.onParagraphSelected()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })
        binding.bookReaderMenuTextLine.text = config.lineSpace.toString()
        binding.bookReaderMenuTextLineProgress.setRange(1f, 20f)
        binding.bookReaderMenuTextLineProgress.setSteps(19)
        binding.bookReaderMenuTextLineProgress.progress = config.lineSpace.toFloat()
        binding.bookReaderMenuTextLineProgress.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                config.setLineSpace(leftValue.toInt())
                binding.bookReaderMenuTextLine.text = config.lineSpace.toString()
                listener?.onParagraphSelected()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })
        binding.bookReaderMenuTextParagraph.text = config.paragraphSpace.toString()
        binding.bookReaderMenuTextParagraphProgress.setRange(10f, 40f)
        binding.bookReaderMenuTextParagraphProgress.setSteps(30)
        binding.bookReaderMenuTextParagraphProgress.progress = config.paragraphSpace.toFloat()
        binding.bookReaderMenuTextParagraphProgress.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                config.setParagraphSpace(leftValue.toInt())
                binding.bookReaderMenuTextParagraph.text = config.paragraphSpace.toString()
                listener?.onParagraphSelected()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })
        root.bookReaderMenuBottomRoot.removeViewAt(0)
        root.bookReaderMenuBottomRoot.addView(binding.root, 0)
        selectItem(root.bookReaderMenuParagraph)
        currentVB = binding
    }

    /**
     * The view is made visible before animating. Over 200 ms the top bar slides in from one own
     * height above and the bottom bar from one own height below.
     */
    fun showMenu() {
        visibility = VISIBLE
        val topAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f
        ).apply { duration = 200 }
        val bottomAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        ).apply { duration = 200 }
        root.bookReaderMenuTop.startAnimation(topAnimation)
        root.bookReaderMenuBottom.startAnimation(bottomAnimation)
    }

    /**
     * Visibility becomes GONE only when the bottom animation ends, at which point the chapter
     * panel is restored so the next open starts there. Both animations last 200 ms, so the top one
     * has no listener of its own.
     */
    fun dismissMenu() {
        val topAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f
        ).apply { duration = 200 }
        root.bookReaderMenuTop.startAnimation(topAnimation)
        val bottomAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        ).apply {
            duration = 200
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    selectChapter()
                    visibility = GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        root.bookReaderMenuBottom.startAnimation(bottomAnimation)
    }

    /**
     * onChapterSelected receives a 1-based chapter number, and onPagerSelected and
     * onBackgroundSelected receive the values just stored in the config.
     */
    interface Listener {
        fun onBackClicked()
        fun onBookshelfClicked()
        fun onShareClicked()
        fun onPreviousClicked()
        fun onNextClicked()
        fun onChapterSelected(index: Int)
        fun onParagraphSelected()
        fun onPagerSelected(pager: Int)
        fun onBackgroundSelected(bg: Int)
    }
}

/**
 * Reads BookReaderConfig.default.theme, so it must run after the theme changes. menuColor is
 * resolved as a colour resource, while titleColor, selectedColor and normalColor are used directly
 * as colour ints. In each ColorStateList the selected state is listed first, because the first
 * matching state wins and the empty state matches everything.
 */
fun BookReaderMenuBinding.setTheme() {
    // top
    bookReaderMenuTop.setCardBackgroundColor(bookReaderMenuTop.context.getColor(BookReaderConfig.default.theme.menuColor))
    bookReaderMenuTopRoot.setBackgroundResource(BookReaderConfig.default.theme.menu)
    bookReaderMenuBack.imageTintList = ColorStateList.valueOf(BookReaderConfig.default.theme.titleColor)
    bookReaderMenuShare.imageTintList = ColorStateList.valueOf(BookReaderConfig.default.theme.titleColor)
    bookReaderMenuTitle.setTextColor(BookReaderConfig.default.theme.titleColor)
    bookReaderMenuBookshelf.setTextColor(BookReaderConfig.default.theme.titleColor)
    // bottom
    bookReaderMenuBottom.setCardBackgroundColor(bookReaderMenuBottom.context.getColor(BookReaderConfig.default.theme.menuColor))
    bookReaderMenuBottomRoot.setBackgroundResource(BookReaderConfig.default.theme.menu)
    bookReaderMenuTool.forEach {
        (it as AppCompatTextView).run {
            setSupportCompoundDrawablesTintList(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(
                        BookReaderConfig.default.theme.selectedColor,
                        BookReaderConfig.default.theme.normalColor
                    )
                )
            )
            setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(
                        BookReaderConfig.default.theme.selectedColor,
                        BookReaderConfig.default.theme.normalColor
                    )
                )
            )
        }
    }
}

/**
 * Colours the catalogue title and the sort label together with its drawable.
 */
fun BookReaderMenuCatalogueBinding.setTheme() {
    bookReaderMenuCatalogueTitle.setTextColor(BookReaderConfig.default.theme.titleColor)
    bookReaderMenuCatalogueSort.setTextColor(BookReaderConfig.default.theme.textColor)
    bookReaderMenuCatalogueSort.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(BookReaderConfig.default.theme.textColor))
}

/**
 * Previous and next use the normal colour, since the chapter panel has no selectable items.
 */
fun BookReaderMenuChapterBinding.setTheme() {
    bookReaderMenuPrevious.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuNext.setTextColor(BookReaderConfig.default.theme.normalColor)
}

fun BookReaderMenuPagerBinding.setTheme() {
    bookReaderMenuPager.forEach {
        (it as TextView).run {
            setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(
                        BookReaderConfig.default.theme.selectedColor,
                        BookReaderConfig.default.theme.normalColor
                    )
                )
            )
            // pagerBg is a drawable resource applied as each option's background.
            setBackgroundResource(BookReaderConfig.default.theme.pagerBg)
        }
    }
}

fun BookReaderMenuBgBinding.setTheme() {
    bookReaderMenuBrightnessTitle.setTextColor(BookReaderConfig.default.theme.normalColor)
}

fun BookReaderMenuParagraphBinding.setTheme() {
    bookReaderMenuTextSizeTitle.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextSize.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextLetterTitle.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextLetter.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextLineTitle.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextLine.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextParagraphTitle.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextParagraph.setTextColor(BookReaderConfig.default.theme.normalColor)
}
