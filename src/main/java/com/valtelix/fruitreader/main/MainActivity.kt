/*
 * Hosts three tab fragments in one container and switches between them by hiding and showing,
 * never replacing, keeping the selected index across recreation. On create it asks the view model
 * for the last-read book and for init data. The last-read book drives a continue-reading banner
 * that may play a loaded rewarded ad before opening the reader. Init data sets up the open-screen
 * ad once, then either routes a deep link or shows a recommend or upgrade dialog. Later deep links
 * from onNewIntent take the same routing, and resumes after two minutes may prompt for the user's
 * sex.
 */
package com.valtelix.fruitreader.main

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.elvishew.xlog.XLog
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.ads.AdPlacement
import com.valtelix.fruitreader.ads.AdsGlobal
import com.valtelix.fruitreader.ads.ad.VideoAd
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseActivity
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.app.UserSex
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.app.track
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.BookFragment
import com.valtelix.fruitreader.book.detail.BookDetailActivity
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.databinding.ActivityMainBinding
import com.valtelix.fruitreader.featured.FeaturedFragment
import com.valtelix.fruitreader.user.UserFragment
import com.valtelix.fruitreader.user.UserSexDialog

class MainActivity : BaseActivity<ActivityMainBinding, MainVM>() {

    companion object {
        const val KEY_POSITION = "position"
        const val KEY_NOTIFICATION = "notification"
    }

    override val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMainBinding.inflate(layoutInflater)
    }
    override val viewModel: MainVM by viewModels()
    /**
     * Index order must match the tab container's child order; getFragment reuses fragments the
     * manager restored, so after recreation the list points at live instances.
     */
    private val fragments: List<Fragment> by lazy {
        listOf(
            getFragment(BookFragment::class.java),
            getFragment(FeaturedFragment::class.java),
            getFragment(UserFragment::class.java)
        )
    }
    /**
     * Index into fragments of the one currently shown; selectPager reads it before overwriting it.
     */
    private var currentPosition = 0
    /**
     * Registered at construction because launchers must exist before the activity is started; the
     * grant result is ignored.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }
    /**
     * Limits the sex prompt to one attempt per activity instance.
     */
    private var hasShowDialog = false
    /**
     * Creation time, the baseline for the two-minute check in onResume.
     */
    private val create = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved bundle wins over the intent extra. A bundle without the key yields 0, as does a
        // missing extra.
        currentPosition = savedInstanceState?.getInt(KEY_POSITION) ?: intent.getIntExtra(KEY_POSITION, 0)
        // On first call target equals current but is not yet visible, so the fragment is still
        // added or shown.
        selectPager(currentPosition)
        binding.mainTabContainer.apply {
            // Child i selects fragment i.
            for (i in 0 until this.childCount) {
                val child = getChildAt(i)
                child.setOnClickListener {
                    selectPager(i)
                    if (child.id == R.id.main_tab_featured) {
                        track("featured_clicked")
                    }
                }
            }
        }
        // Consumes taps so they do not fall through to views under the banner.
        binding.mainLately.setOnClickListener { }
        binding.mainLatelyClose.setOnClickListener {
            binding.mainLately.isGone = true
        }
        binding.mainLatelyContinue.setOnClickListener {
            binding.mainLately.isGone = true
            // The banner closes even when there is no book to open.
            val value = viewModel.lately.value ?: return@setOnClickListener
            // Runs on ad dismissal and on ad error alike, so the reader opens whether or not the
            // ad plays.
            val runnable = {
                Intent(this, BookReaderActivity::class.java).apply {
                    putExtra("from", BookReaderActivity.FROM_TYPE_LATELY)
                    putExtra("book", value.id)
                    startActivity(this)
                }
            }
            val ad = AdsGlobal.rewardedAd
            if (ad != null && ad.isLoaded()) {
                ad.showAd(
                    this,
                    dismissed = {
                        runnable()
                    },
                    error = {
                        runnable()
                    }
                )
            } else {
                runnable()
            }
        }

        viewModel.lately.observe(this) {
            if (it != null) {
                binding.mainLately.isVisible = true
                // Random placeholder stays visible until Glide finishes loading the cover.
                binding.mainLatelyCover.setBackgroundResource(BaseVM.coverPlaceholder.random())
                Glide.with(this)
                    .load(it.img)
                    .transform(RoundedCorners(8.dp(this)))
                    .into(binding.mainLatelyCover)
                binding.mainLatelyTitle.text = it.title
                // Prefers the read-history chapter title and falls back to
                // last_read_chapter.title2.
                binding.mainLatelyDes.text = it.readhistory?.chapter_title ?: it.last_read_chapter?.title2
                // Preloads the rewarded ad so it can be loaded by the time Continue is tapped.
                AdsGlobal.rewardedAd?.loadAd(this)
            } else {
                binding.mainLately.isGone = true
            }
        }
        viewModel.init.observe(this) {
            // Built only once, while AdsGlobal.openAd is still null, and only when the config
            // lists open-ad entries.
            if (!it.config?.open_ad.isNullOrEmpty() && AdsGlobal.openAd == null) {
                AdsGlobal.openAd = VideoAd().apply {
                    setTag("开屏广告")
                    debug = AdsGlobal.openAdDebug
                    if (AdsGlobal.debug) {
                        // Entries whose getConfig returns null are dropped.
                        setConfigs(AdPlacement.debugOpen().mapNotNull { it.getConfig() })
                    } else {
                        // The isNullOrEmpty check above ensures config and open_ad are non-null
                        // here.
                        setConfigs(it.config!!.open_ad!!.mapNotNull { it.getConfig() })
                    }
                }
            }
            // A deep link takes precedence, so no dialog is shown when a link is routed.
            if (it.data != null) {
                handleDeepLink(it.data!!, it.notification)
            } else if (it.config != null) {
                showDialog(it.config!!)
            }
        }
        viewModel.getLately()
        viewModel.getInit(this)

        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                }
                // True after an earlier denial, so an explanation is shown before asking again.
                shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS) -> {
                    AlertDialog.Builder(this).apply {
                        setMessage(R.string.notification_message)
                        setNegativeButton(R.string.notification_cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        setPositiveButton(R.string.notification_ok) { dialog, _ ->
                            dialog.dismiss()
                            requestPermissionLauncher.launch(
                                android.Manifest.permission.POST_NOTIFICATIONS
                            )
                        }
                    }.show()
                }
                else -> {
                    // Covers the first request; the system itself decides whether a prompt
                    // actually appears.
                    requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        App.mainStart = true
        // 2 * 60 * 1000 = 120000 ms since this instance was created.
        if (System.currentTimeMillis() - create >= 2 * 60 * 1000) {
            // isAppStart is cleared at the end of every resume, so only a resume that begins with
            // it set is skipped. hasShowDialog is set before the sex check, so a user who already
            // has a sex also uses up the attempt.
            if (!hasShowDialog && !App.isAppStart) {
                hasShowDialog = true
                if ((User.current(this)?.sex ?: UserSex.NONE) == UserSex.NONE) {
                    val openAd = AdsGlobal.openAd
                    // Avoids stacking the dialog over a showing open-screen ad.
                    if (openAd == null || !openAd.isShowing) {
                        UserSexDialog(this).show()
                    }
                }
            }
        }
        App.isAppStart = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_POSITION, currentPosition)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let {
            // The notification flag defaults to false when the extra is absent.
            handleDeepLink(it, intent.getBooleanExtra(KEY_NOTIFICATION, false))
        }
        // -1 means no tab was requested.
        val position = intent.getIntExtra(KEY_POSITION, -1)
        if (position != -1) {
            selectPager(position)
        }
    }

    /**
     * 显示弹窗
     */
    private fun showDialog(config: InitConfig) {
        val img = config.app_open_img
        // Only web or reader recommendations get a dialog; showing one skips the upgrade check.
        if (img != null && (img.type == InitRecommend.TYPE_WEB || img.type == InitRecommend.TYPE_READER)) {
            RecommendDialog(this, img).show()
            return
        }
        val version = config.version
        if (version != null && version.needUpgrade()) {
            UpgradeDialog(this, version).show()
        }
    }

    /**
     * 处理Deep Link
     */
    private fun handleDeepLink(uri: Uri, fromNotification: Boolean = false): Boolean {
        XLog.d("handleDeepLink - $uri")
        // Posted before any path check, so links that cannot be routed are still reported.
        viewModel.postDeepLink(uri, fromNotification)
        val path = uri.path ?: return false
        when (path) {
            "/bookinfo" -> {
                // Without book_id nothing is opened.
                val bookId = uri.getQueryParameter("book_id") ?: return false
                Intent(this, BookDetailActivity::class.java).apply {
                    putExtra("book", Book(bookId))
                    startActivity(this)
                }
                return true
            }

            "/reader" -> {
                val bookId = uri.getQueryParameter("book_id") ?: return false
                // Optional; an empty value is treated as absent.
                val chapterId = uri.getQueryParameter("chapter_id")
                Intent(this, BookReaderActivity::class.java).apply {
                    putExtra("from", BookReaderActivity.FROM_TYPE_DEEP_LINK)
                    putExtra("book", bookId)
                    if (!chapterId.isNullOrEmpty()) {
                        putExtra("chapter", chapterId)
                    }
                    startActivity(this)
                }
                return true
            }

            else -> {
                // Any other path opens the whole URI in the web screen.
                Intent(this, WebActivity::class.java).apply {
                    putExtra("url", uri.toString())
                    startActivity(this)
                }
                return true
            }
        }
    }

    private fun <T : Fragment> getFragment(clazz: Class<T>): Fragment {
        // The tag is the simple class name, the same tag selectPager adds with. A new instance
        // needs a no-argument constructor.
        return supportFragmentManager.findFragmentByTag(clazz.simpleName)
            ?: clazz.getDeclaredConstructor().newInstance()
    }

    fun selectPager(position: Int) {
        // Out-of-range indexes such as 3 are ignored.
        if (position >= fragments.size) return
        val target = fragments[position]
        val current = fragments[currentPosition]
        // Nothing to do when the target is already shown.
        if (target == current && current.isVisible) return
        val ft = supportFragmentManager.beginTransaction()
        if (supportFragmentManager.fragments.contains(current)) {
            ft.hide(current)
        }
        // Added only if the manager does not know it yet, otherwise revealed.
        if (!supportFragmentManager.fragments.contains(target) && !target.isAdded) {
            ft.add(R.id.main_container, target, target::class.java.simpleName)
        } else {
            ft.show(target)
        }
        ft.commit()
        binding.mainTabContainer.apply {
            for (i in 0 until this.childCount) {
                val child = getChildAt(i)
                // Highlights and fake-bolds only the tab whose index matches.
                child.isSelected = i == position
                (child as? TextView)?.paint?.isFakeBoldText = i == position
            }
        }
        // Updated last so the next call hides this fragment.
        currentPosition = position
    }
}
