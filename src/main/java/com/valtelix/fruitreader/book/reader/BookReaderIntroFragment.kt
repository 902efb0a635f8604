/*
 * Shows a book's introduction page inside the reader. It fills the cover, title, author, score,
 * tags, word count and synopsis from the hosting BookReaderActivity's detail LiveData, and colours
 * those views from BookReaderConfig.default.theme. Taps on the content area go through a
 * GestureDetector that splits the page width into thirds: the left third pages back, the right
 * third pages forward, and the middle opens the activity's menu. Each call on the host uses a safe
 * cast, so under any other activity nothing is bound and taps do nothing.
 */
package com.valtelix.fruitreader.book.reader

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.BaseFragment
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.databinding.FragmentBookReaderIntroBinding
import kotlin.LazyThreadSafetyMode

class BookReaderIntroFragment : BaseFragment<FragmentBookReaderIntroBinding, BookReaderIntroVM>(){
    /**
     * Inflated on first access and kept, so every later read returns the same view tree.
     */
    override val binding: FragmentBookReaderIntroBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentBookReaderIntroBinding.inflate(layoutInflater)
    }
    override val viewModel: BookReaderIntroVM by viewModels()
    /**
     * Assigned in onViewCreated before the touch listener that reads it is installed.
     */
    private lateinit var gestureDetector: GestureDetector
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colours are read from BookReaderConfig.default at call time, so a later theme change
        // shows only after another setTheme call.
        setTheme()
        (activity as? BookReaderActivity)?.viewModel?.detail?.observe(viewLifecycleOwner){
            binding.bookReaderBack.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            // A randomly chosen placeholder background sits behind the cover while Glide loads the
            // image.
            binding.bookDetailCover.setBackgroundResource(BaseVM.coverPlaceholder.random())
            Glide.with(this).load(it.img).transform(RoundedCorners(8.dp(requireContext()))).into(binding.bookDetailCover)
            binding.bookReaderTitle.text = it.title
            binding.bookReaderAuthorValue.text = it.author
            // A null score is formatted as "0".
            binding.bookReaderScore.text = getString(R.string.book_detail_score,it.score ?: "0")
            // Non-empty label titles are joined with "|", so titles "Fantasy", "" and "Romance"
            // give "Fantasy|Romance". A null label list falls back to name, but an empty list
            // gives an empty string.
            binding.bookReaderTag.text = it.label?.filter { !it.label_title.isNullOrEmpty() }?.joinToString("|") { it.label_title!! } ?: it.name
            // A null word count is formatted as "100".
            binding.bookReaderWord.text = getString(R.string.book_detail_word,it.totalwords ?: "100")
            binding.bookReaderIntroValue.text = it.content
        }
        gestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            // Left third turns back, right third turns forward, middle opens the menu
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Integer division: a width of 1000 gives 333, so x < 333 pages back, x > 666
                // pages forward, and 333..666 inclusive opens the menu.
                val segmentWidth: Int = binding.root.width / 3
                when {
                    e.x < segmentWidth -> (activity as? BookReaderActivity)?.previousPager()
                    e.x > (segmentWidth * 2) -> (activity as? BookReaderActivity)?.nextPager()
                    else -> (activity as? BookReaderActivity)?.showMenu()
                }
                return true
            }
            // Returning true on down keeps the detector receiving the gesture, so onSingleTapUp
            // can fire.
            override fun onDown(e: MotionEvent): Boolean { return true }
        })
        binding.bookDetailContent.setOnTouchListener { v, event -> gestureDetector.onTouchEvent(event) }
    }

    /**
     * Each time this page resumes, the container holding the activity's banner is hidden.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BookReaderActivity)?.binding?.bookReaderBanner?.parent?.let {
            (it as? ViewGroup)?.visibility = View.GONE
        }
    }

    /**
     * Title, back-icon tint and intro heading use titleColor; author, score, tags, word count and
     * synopsis use desColor.
     */
    fun setTheme(){
        binding.root.setBackgroundResource(BookReaderConfig.default.theme.background)
        ImageViewCompat.setImageTintList(binding.bookReaderBack, ColorStateList.valueOf(BookReaderConfig.default.theme.titleColor))
        binding.bookReaderTitle.setTextColor(BookReaderConfig.default.theme.titleColor)
        binding.bookReaderAuthorTitle.setTextColor(BookReaderConfig.default.theme.desColor)
        binding.bookReaderAuthorValue.setTextColor(BookReaderConfig.default.theme.desColor)
        binding.bookReaderScore.setTextColor(BookReaderConfig.default.theme.desColor)
        binding.bookReaderTag.setTextColor(BookReaderConfig.default.theme.desColor)
        binding.bookReaderWord.setTextColor(BookReaderConfig.default.theme.desColor)


        binding.bookReaderIntroTitle.setTextColor(BookReaderConfig.default.theme.titleColor)
        binding.bookReaderIntroValue.setTextColor(BookReaderConfig.default.theme.desColor)
    }

}
