/*
 * Drives the user profile screen, where two tab labels and a ViewPager2 show a bookshelf page at
 * index 0 and a history page at index 1. The other rows open login, about, sex and language
 * choices, clear the cache or log out. Profile fields and the cache size arrive as LiveData from
 * UserVM, and onResume asks the view model to load both again each time the screen resumes. The
 * loginClosed flag links the close button and the user observer, so a dismissed login card stays
 * hidden when user data is emitted again.
 */
package com.valtelix.fruitreader.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseFragment
import com.valtelix.fruitreader.app.UserSex
import com.valtelix.fruitreader.app.convertToLocale
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.databinding.FragmentUserBinding
import com.valtelix.fruitreader.user.bookshelf.UserBookshelfActivity
import com.valtelix.fruitreader.user.history.UserHistoryActivity
import java.util.Locale

class UserFragment : BaseFragment<FragmentUserBinding, UserVM>() {
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FragmentUserBinding.inflate(layoutInflater) }
    override val viewModel: UserVM by viewModels()
    private val adapter by lazy { UserAdapter(this) }
    /**
     * Set once the login card is closed; it lives only as long as this fragment instance, since it
     * is not saved in the bundle.
     */
    private var loginClosed: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            userBookshelf.setOnClickListener { userList.currentItem = 0 }
            userHistory.setOnClickListener { userList.currentItem = 1 }
            userMore.setOnClickListener {
                // Opens the full list for the page on screen: index 0 leads to the bookshelf
                // activity, and any other index leads to the history activity.
                startActivity(Intent(context, if (userList.currentItem == 0) UserBookshelfActivity::class.java else UserHistoryActivity::class.java))
            }
            userList.adapter = adapter
            userList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Marks the tab for the selected page as selected, fake bold and 18sp, and resets
                // the other tab to 16sp; any position other than 0 counts as history.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        userBookshelf.isSelected = true
                        userBookshelf.paint.isFakeBoldText = true
                        userBookshelf.textSize = 18f
                        userHistory.isSelected = false
                        userHistory.paint.isFakeBoldText = false
                        userHistory.textSize = 16f
                    } else {
                        userBookshelf.isSelected = false
                        userBookshelf.paint.isFakeBoldText = false
                        userBookshelf.textSize = 16f
                        userHistory.isSelected = true
                        userHistory.paint.isFakeBoldText = true
                        userHistory.textSize = 18f
                    }
                }
            })
            userLoginButton.setOnClickListener { startActivity(Intent(context, LoginActivity::class.java)) }
            userLoginClose.setOnClickListener {
                loginClosed = true
                userLoginCard.visibility = View.GONE
            }
            userSex.setOnClickListener {
                val dialog = UserSexDialog(requireContext())
                dialog.listener = object : UserSexDialog.Listener {
                    override fun onSexSelected(sex: UserSex) {
                        binding.userSexValue.text = getString(sex.title)
                    }
                }
                dialog.show()
            }
            userLanguage.setOnClickListener {
                val builder = AlertDialog.Builder(requireContext())
                val items = arrayOf(getString(R.string.user_language_simplified), getString(R.string.user_language_traditional))
                builder.setItems(items) { di, which ->
                    val tra = App.isTraditional()
                    // Picking the language already in use returns early, so nothing changes: for
                    // example, with simplified active (isTraditional is false), which 0 stops at
                    // the line above.
                    if (!tra && which == 0) return@setItems
                    if (tra && which == 1) return@setItems
                    di.dismiss()
                    // Index 0 maps to the zh-CN tag and 1 maps to zh-TW, and setApplicationLocales
                    // applies the chosen locale to the whole app.
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(Locale.forLanguageTag(if (which == 0) "zh-CN" else "zh-TW")))
                    // The label is worked out again from App.isTraditional rather than from which,
                    // matching the startup text set below.
                    binding.userLanguageValue.text = getString(if (App.isTraditional()) R.string.user_language_traditional else R.string.user_language_simplified)
                }
                builder.show()
            }
            userLanguageValue.text = getString(if (App.isTraditional()) R.string.user_language_traditional else R.string.user_language_simplified)
            userClear.setOnClickListener { viewModel.clearCache() }
            userAbout.setOnClickListener { startActivity(Intent(context, AboutActivity::class.java)) }
            userLogout.setOnClickListener {
                // The callback passed to logout tells each fragment in the adapter's list to
                // reload its data.
                viewModel.logout { for (fragment in adapter.fragments) fragment.reloadData() }
            }
        }
        viewModel.user.observe(viewLifecycleOwner) {
            // Only a non-null image URL is loaded, so otherwise the view keeps whatever it showed
            // before; the corners are rounded with a radius of 30.dp for this context.
            if (it.img != null) Glide.with(binding.userAvatar).load(Uri.parse(it.img)).transform(RoundedCorners(30.dp(requireContext()))).into(binding.userAvatar)
            binding.userNickname.text = it.nickname?.convertToLocale()
            binding.userUid.text = "${it.id}"
            binding.userSexValue.setText(it.sex.title)
            // A non-empty login_type counts as logged in: the login card shows only when
            // login_type is empty and the card was not closed, and logout shows only when
            // login_type is non-empty.
            binding.userLoginCard.visibility = if (!it.login_type.isNullOrEmpty() || loginClosed) View.GONE else View.VISIBLE
            binding.userLogout.visibility = if (!it.login_type.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.cache.observe(viewLifecycleOwner) {
            binding.userClearValue.text = it
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getUser()
        viewModel.calculateCache()
    }
}
