/*
 * Shows the about screen with a back button and the build's version name, and counts quick taps on
 * the login view. Six taps in a row, each within 500 ms of the one before, open DebuggerDialog.
 */
package com.valtelix.fruitreader.user

import android.os.Bundle

import androidx.activity.viewModels

import com.valtelix.fruitreader.BuildConfig
import com.valtelix.fruitreader.app.BaseActivity
import com.valtelix.fruitreader.databinding.ActivityAboutBinding

import kotlin.LazyThreadSafetyMode

//点击关于6次
class AboutActivity : BaseActivity<ActivityAboutBinding,AboutVM>() {
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        ActivityAboutBinding.inflate(layoutInflater)
    }

    override val viewModel by viewModels<AboutVM>()

    /**
     * Time of the previous tap; it is only compared once clickCount is above zero, so this
     * starting value never resets a run.
     */
    private var clickTime : Long = System.currentTimeMillis()
    private var clickCount : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.aboutBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.aboutVersion.text = BuildConfig.VERSION_NAME


        binding.aboutLogin.setOnClickListener {
            val now = System.currentTimeMillis()
            if (clickCount>0){
                val gap = now - clickTime
                // A gap over 500 ms starts a new run. For example, taps at 0, 300 and 900 ms leave
                // the count at 1 after the third tap.
                if (gap>500){//点击间隔大于0.5s 无效
                    clickCount = 0
                }
            }
            clickCount++
            clickTime = System.currentTimeMillis()
            if (clickCount>=6){
                // Reset before showing the dialog, or a seventh quick tap would still count as six
                // or more and open another dialog.
                clickCount = 0
                DebuggerDialog(this).show()
            }
        }

    }
}
