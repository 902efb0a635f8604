/*
 * Holds the reader's menu settings (brightness, page-turn mode, background theme, text size and
 * spacings), saves them to preferences obtained through sp(), and copies each one into the shared
 * BookReaderConfig.default object. init must run first. It stores a weak reference to the
 * activity, then passes every stored value back through its setter with save = false. That brings
 * the window brightness and BookReaderConfig.default in line with the saved values without writing
 * the preferences again. A setter called before init, or after the activity is gone, only updates
 * the field and BookReaderConfig.default.
 */
package com.valtelix.fruitreader.book.reader

import android.annotation.SuppressLint
import android.app.Activity
import android.provider.Settings
import androidx.core.content.edit
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.sp
import java.lang.ref.WeakReference

/**
 * 阅读器设置管理器
 */
class BookReaderMenuConfig {

    companion object {

        private const val KEY_BRIGHTNESS = "reader_brightness"

        private const val KEY_PAGER = "reader_pager"

        private const val KEY_BACKGROUND = "reader_background"

        private const val KEY_TEXT_SIZE = "reader_text_size"

        private const val KEY_LETTER_SPACE = "reader_letter_space"

        private const val KEY_LINE_SPACE = "reader_line_space"

        private const val KEY_PARAGRAPH_SPACE = "reader_paragraph_space"

    }

    /**
     * Held weakly so this object does not keep a finished activity alive. Once it is cleared,
     * every write to preferences or to the window is skipped.
     */
    private var activity: WeakReference<Activity>? = null

    var brightness = 0f
        private set

    var pager = 1 // 1 覆盖 其他 平移
        private set

    /**
     * Holds a theme id. setBackground uses the first entry of BookReaderTheme.backgrounds when no
     * theme has this id.
     */
    var background = 0
        private set

    var textSize = BookReaderConfig.default.textSize
        private set

    /**
     * These three have public setters. Assigning them directly changes only the field, so use the
     * set methods to also save the value and update BookReaderConfig.default.
     */
    var letterSpace = BookReaderConfig.default.letterSpace

    var lineSpace = BookReaderConfig.default.lineSpace

    var paragraphSpace = BookReaderConfig.default.paragraphSpace

    fun init(activity: Activity) {
        this.activity = WeakReference(activity)
        // This runs after the activity is stored, so getDefaultBrightness reads this activity's
        // window rather than falling back to App.currentActivity.
        setBrightness(activity.sp().getFloat(KEY_BRIGHTNESS, getDefaultBrightness()), save = false)
        setPager(activity.sp().getInt(KEY_PAGER, 1), save = false)
        setBackground(activity.sp().getInt(KEY_BACKGROUND, BookReaderConfig.default.theme.id), save = false)
        setTextSize(activity.sp().getInt(KEY_TEXT_SIZE, BookReaderConfig.default.textSize), save = false)
        setLetterSpace(activity.sp().getInt(KEY_LETTER_SPACE, BookReaderConfig.default.letterSpace), save = false)
        setLineSpace(activity.sp().getInt(KEY_LINE_SPACE, BookReaderConfig.default.lineSpace), save = false)
        setParagraphSpace(activity.sp().getInt(KEY_PARAGRAPH_SPACE, BookReaderConfig.default.paragraphSpace), save = false)
    }

    /**
     * Writes the value as the window's own brightness, so 0.5 gives half brightness whatever the
     * system setting is. The params must be assigned back to window.attributes for the window to
     * apply them.
     */
    fun setBrightness(value: Float, save: Boolean = true) {
        brightness = value
        activity?.get()?.let {
            if (save) it.sp().edit { putFloat(KEY_BRIGHTNESS, brightness) }
        }
        activity?.get()?.window?.run { attributes.apply { screenBrightness = brightness;attributes = this } }
    }

    fun setPager(value: Int, save: Boolean = true) {
        pager = value
        if (save) activity?.get()?.let { it.sp().edit { putInt(KEY_PAGER, pager) } }
        BookReaderConfig.default.transformer = if (pager == 1) BookReaderCoverTransformer() else BookReaderTranslationTransformer()
    }

    fun setBackground(value: Int, save: Boolean = true) {
        background = value
        if (save) activity?.get()?.let { it.sp().edit { putInt(KEY_BACKGROUND, background) } }
        // A saved id that matches no theme, for example 999, falls back to the first background.
        BookReaderConfig.default.theme = BookReaderTheme.backgrounds.firstOrNull { theme -> theme.id == background }
            ?: BookReaderTheme.backgrounds.first()
    }

    fun setTextSize(value: Int, save: Boolean = true) {
        textSize = value
        if (save) activity?.get()?.let { it.sp().edit { putInt(KEY_TEXT_SIZE, textSize) } }
        BookReaderConfig.default.textSize = textSize
    }

    fun setLetterSpace(value: Int, save: Boolean = true) {
        letterSpace = value
        if (save) activity?.get()?.let { it.sp().edit { putInt(KEY_LETTER_SPACE, letterSpace) } }
        BookReaderConfig.default.letterSpace = letterSpace
    }

    fun setLineSpace(value: Int, save: Boolean = true) {
        lineSpace = value
        if (save) activity?.get()?.let { it.sp().edit { putInt(KEY_LINE_SPACE, lineSpace) } }
        BookReaderConfig.default.lineSpace = lineSpace
    }

    fun setParagraphSpace(value: Int, save: Boolean = true) {
        paragraphSpace = value
        if (save) activity?.get()?.let { it.sp().edit { putInt(KEY_PARAGRAPH_SPACE, paragraphSpace) } }
        BookReaderConfig.default.paragraphSpace = paragraphSpace
    }

    /**
     * Returns the window's own override when one is set. Otherwise it scales the system brightness
     * setting to 0..1 by the platform's configured maximum, looked up by resource name. If no
     * activity is reachable, it returns 0.6.
     */
    @SuppressLint("PrivateApi")
    private fun getDefaultBrightness(): Float {
        // 获取亮度.
        val current = activity?.get() ?: (App.currentActivity ?: return 0.6f).get() ?: return 0.6f
        var screenBrightness = current.window.attributes.screenBrightness
        // -1 is the window value meaning "no override, follow the system".
        if (screenBrightness != -1F) return screenBrightness
        val systemBrightness = Settings.System.getInt(current.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        val maximum = current.resources.getInteger(current.resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android"))
        // Example: a system value of 128 with a maximum of 255 gives about 0.50. If the maximum
        // resolves to 0, the divisor falls back to 255.
        screenBrightness = systemBrightness / (if (maximum == 0) 255f else maximum.toFloat())
        return screenBrightness
    }

}
