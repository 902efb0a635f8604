/*
 * Robolectric tests drive the Me tab of MainActivity, the login screen, the bookshelf and history
 * screens, and the about and debugger screens, checking what each shows and which activity it
 * starts. Server data is seeded first through ApiClient.request by shelve and read, so a screen's
 * first load already sees it. openMeTab starts the main screen on the Me tab and waits until the
 * current user's id is bound. login builds on openMeTab: it answers the sign-in screen with a
 * made-up result, waits for the Me tab's view models to go idle, and keeps the main screen's
 * controller in mainScreen for tests that recreate it. Paging tests lower the view model's
 * pageCount and call its loads through page, which waits for both the callback and the adapter.
 */
package com.valtelix.fruitreader.user

import java.util.Locale
import java.util.Date
import java.text.SimpleDateFormat
import android.widget.EditText
import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Looper.getMainLooper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.facebook.AccessToken
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.valtelix.fruitreader.AppTest
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.main.MainActivity
import com.valtelix.fruitreader.main.WebActivity
import com.valtelix.fruitreader.user.bookshelf.BookshelfListAdapter
import com.valtelix.fruitreader.user.bookshelf.UserBookshelfActivity
import com.valtelix.fruitreader.user.bookshelf.UserBookshelfFragment
import com.valtelix.fruitreader.user.history.HistoryAdapter
import com.valtelix.fruitreader.user.history.HistoryListAdapter
import com.valtelix.fruitreader.user.history.UserHistoryActivity
import com.valtelix.fruitreader.user.history.UserHistoryFragment
import java.io.File
import java.util.Base64
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class UserTest : AppTest() {



    /**
     * Scrolls first because a RecyclerView binds holders only near the visible range, so
     * findViewHolderForAdapterPosition gives null for a far position such as 6 of 7. settle waits
     * for the holder, so the !! below does not throw.
     */
    private fun RecyclerView.click(position: Int) {
        scrollToPosition(position)
        settle { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Loads a page (the lists' layouts have no footer to pull up here); gives "has more" once [shown] holds. */
    private fun page(load: ((Boolean) -> Unit) -> Unit, shown: () -> Boolean = { true }): Boolean? {
        // Null means the load's callback has not answered yet; the callback then sets it to the
        // has-more flag it passes.
        var hasMore: Boolean? = null
        load { hasMore = it }
        // Waits for the adapter too, through shown, because the callback can answer before the
        // list shows the new items. For example, loadMore on a 3-per-page shelf of 7 returns true
        // only once 6 items show.
        settle { hasMore != null && shown() }
        return hasMore
    }

    private fun openMeTab(): Pair<ActivityController<MainActivity>, UserFragment> {
        // Position 2 opens the tab whose fragment is tagged UserFragment, which the next line
        // looks up and casts.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra(MainActivity.KEY_POSITION, 2)).setup()
        val me = main.get().supportFragmentManager.findFragmentByTag("UserFragment") as UserFragment
        // Waiting for the uid text, not only for User.current, makes sure the fragment has bound
        // the current user before a test reads its views.
        waitFor { User.current(app) != null && me.binding.userUid.text.toString() == "${User.current(app)!!.id}" }
        return main to me
    }

    /**
     * Builds a JWT-shaped token: the header {"alg":"none"} and a payload with sub and name, each
     * as UTF-8 bytes in unpadded base64url, joined by dots and ending in the plain text sig as the
     * signature. Decoding the payload gives the name, e.g. Alice.
     */
    private fun idToken(sub: String, name: String) = listOf("""{"alg":"none"}""", """{"sub":"$sub","name":"$name"}""")
        .joinToString(".", postfix = ".sig") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }

    /** Answers the sign-in screen the login button started. */
    private fun Activity.answer(result: Int, data: Intent) =
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, result, data)

    /** The bookshelf page shown in the Me tab. */
    private val UserFragment.shelf get() = childFragmentManager.fragments.filterIsInstance<UserBookshelfFragment>().single()

    /** The main screen that [login] signed in from. */
    private lateinit var mainScreen: ActivityController<MainActivity>

    /** Signs in from the Me tab's login card, then comes back to the Me tab. */
    private fun login(button: Int, answer: (Activity) -> Unit): UserFragment {
        // Keeps the controller so a test can later recreate or resume the same main screen.
        val (main, me) = openMeTab().also { mainScreen = it.first }
        me.binding.userLoginButton.performClick()
        // The LoginActivity is built from the intent the main screen started, so it gets that
        // launch's extras.
        val login = Robolectric.buildActivity(LoginActivity::class.java, main.get().opened(LoginActivity::class.java)).setup().get()
        // The provider button starts a sign-in screen for result, which answer then replies to.
        login.findViewById<View>(button)!!.performClick()
        answer(login)
        // A successful answer finishes the login screen; the main screen is resumed only after
        // that.
        waitFor { login.isFinishing }
        // Pause and resume replay the return from the login screen; the logout button shows only
        // after the refresh this starts.
        main.pause().resume()
        waitFor { me.binding.userLogout.isVisible }
        // The resume started getUser and a shelf reload. An older answer of either, landing later, would store the
        // signed-in user again over a logout, or empty a shelf that a test has just filled.
        waitFor { listOf(me.viewModel, me.shelf.viewModel).all { it.viewModelScope.coroutineContext.job.children.none() } }
        return me
    }

    /**
     * Checks the nickname taken from the token's name, the login_type stored for the provider, and
     * that the login card is hidden.
     */
    private fun assertSignedIn(me: UserFragment, name: String, source: String) {
        assertEquals(name, me.binding.userNickname.text.toString())
        assertEquals(source, User.current(app)!!.login_type)
        assertFalse(me.binding.userLoginCard.isVisible)
    }

    /**
     * Reads the last BookReaderActivity intent the activity started. A missing KEY_FROM extra
     * reads as 0, and comparing a pair reports the book and the type together on failure.
     */
    private fun assertReader(from: Activity, book: String, type: Int) = from.opened(BookReaderActivity::class.java)!!.run {
        assertEquals(book to type, getStringExtra("book") to getIntExtra(BookReaderActivity.KEY_FROM, 0))
    }

    /**
     * Adds each id to the shelf. Later adds come first on screen, so shelve("1001", "1002") shows
     * 1002 at position 0.
     */
    private fun shelve(vararg ids: String) = ids.forEach { ApiClient.request(app, "book-shelves/$it", ApiClient.Method.POST) }

    /**
     * Records reading progress for each id at the chapter id plus 01, e.g. 100301 for 1003. Later
     * reads come first in the history list.
     */
    private fun read(vararg ids: String) = ids.forEach {
        ApiClient.request(app, "advance", ApiClient.Method.POST,
            params = mapOf("bid" to it, "chapter_id" to "${it}01", "number" to 1, "chapter_page" to 0))
    }

    @Test
    fun meTabShowsTheGuestUser() {
        val (_, me) = openMeTab()
        me.binding.run {
            assertEquals(User.current(app)!!.nickname, userNickname.text.toString())
            assertEquals(app.getString(R.string.user_sex_unknown), userSexValue.text)
            assertTrue(userLoginCard.isVisible && !userLogout.isVisible)
        }
    }

    @Test
    fun loginWithGoogle() = assertSignedIn(login(R.id.login_google) {
        it.answer(RESULT_OK, Intent().putExtra("id", "g-1").putExtra("id_token", idToken("g-1", "Alice")))
    }, "Alice", "google")

    @Test
    fun loginWithFacebook() = assertSignedIn(login(R.id.login_facebook) {
        it.answer(RESULT_OK, Intent().putExtra("access_token", idToken("f-1", "Bob")))
    }, "Bob", "facebook")

    @Test
    fun loginWithApple() = assertSignedIn(login(R.id.login_apple) {
        it.answer(RESULT_OK, Intent().putExtra("id_token", idToken("a-1", "Carol")))
    }, "Carol", "apple")

    @Test
    fun cancelledLoginStaysWithTheCodesMessage() {
        // Built without an intent from the main screen; no answer below succeeds, so the activity
        // must stay open.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Clicks a provider, answers its sign-in screen and idles the main looper, so a posted
        // toast is shown before the latest toast is read.
        fun cancel(button: Int, result: Int, data: Intent = Intent()): String? {
            login.findViewById<View>(button)!!.performClick()
            login.answer(result, data)
            shadowOf(getMainLooper()).idle()
            return ShadowToast.getTextOfLatestToast()
        }
        // A Facebook cancel gives login_cancel, while a Google RESULT_CANCELED gives login_fail. A
        // Google RESULT_OK carrying status_code 12501 is again a cancel.
        assertEquals(app.getString(R.string.login_cancel), cancel(R.id.login_facebook, RESULT_CANCELED))
        assertEquals(app.getString(R.string.login_fail), cancel(R.id.login_google, RESULT_CANCELED))
        assertEquals(app.getString(R.string.login_cancel), cancel(R.id.login_google, RESULT_OK, Intent().putExtra("status_code", 12501)))
        // For Apple only a non-empty message is required.
        assertFalse(cancel(R.id.login_apple, RESULT_CANCELED).isNullOrEmpty())
        // Four toasts for four answers: each answer showed exactly one message.
        assertEquals(4, ShadowToast.shownToastCount())
        assertFalse(login.isFinishing)
    }

    @Test
    fun logoutGoesBackToAGuest() {
        // fb-token is not a three-part token, yet login must still reach the signed-in state,
        // since login waits for the logout button.
        val me = login(R.id.login_facebook) { it.answer(RESULT_OK, Intent().putExtra("access_token", "fb-token")) }
        me.binding.userLogout.performClick()
        // The login card returns and the logout button goes away once the guest is stored.
        waitFor { me.binding.userLoginCard.isVisible && !me.binding.userLogout.isVisible }
        assertEquals("", User.current(app)!!.login_type)
        assertEquals(User.current(app)!!.nickname, me.binding.userNickname.text.toString())
        // Both provider sessions end on logout, whichever provider signed in.
        assertNull(Firebase.auth.currentUser)
        assertNull(AccessToken.getCurrentAccessToken())
    }

    @Test
    fun logoutAfterTheScreenIsRecreatedEmptiesTheShownShelf() {
        login(R.id.login_facebook) { it.answer(RESULT_OK, Intent().putExtra("access_token", "fb-token")) }
        // Shelved after login, so the book is on the signed-in user's shelf.
        shelve("1001")
        // Recreating destroys the fragments, so the next lines look up the new UserFragment and
        // its shelf rather than reuse the one login returned.
        mainScreen.recreate()
        val me = mainScreen.get().supportFragmentManager.findFragmentByTag("UserFragment") as UserFragment
        val shelf = me.shelf
        // Waits for the shelf to show the book and for the logout button before logging out, so
        // the empty list below comes from the logout.
        settle { shelf.adapter.items.size == 1 && me.binding.userLogout.isVisible }
        me.binding.userLogout.performClick()
        // The recreated screen's shelf must drop the book once the user is a guest.
        settle { shelf.adapter.items.isEmpty() }
    }

    @Test
    fun agreementLinksOpenTheirWebPages() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val text = login.binding.loginAgree.text as Spanned
        // Spans are read over the whole text; the test expects two, with the user agreement's
        // first.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        val phrases = listOf(app.getString(R.string.login_user_agreement), app.getString(R.string.login_privacy_agreement))
        // Each span covers exactly its phrase.
        assertEquals(phrases, spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // Clicking each span starts a WebActivity; opened gives the intent that click started, and
        // its title must be the phrase.
        val pages = spans.map { it.onClick(login.binding.loginAgree); login.opened(WebActivity::class.java)!! }
        assertEquals(phrases, pages.map { it.getStringExtra("title") })
        // Opens the second page from its intent, then checks the title view and that the WebView
        // loaded the intent's url.
        val web = Robolectric.buildActivity(WebActivity::class.java, pages[1]).setup().get()
        assertEquals(phrases[1], web.findViewById<TextView>(R.id.web_title)!!.text)
        assertEquals(pages[1].getStringExtra("url"), shadowOf(web.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
    }

    @Test
    fun bookshelfPreviewOpensTheReaderAndTheFullBookshelf() {
        // Shelved before the screen opens, so its first load has both books.
        shelve("1001", "1002")
        val (main, me) = openMeTab()
        val shelf = me.shelf
        settle { shelf.adapter.items.size == 2 }
        // Position 0 holds the newest book, 1002.
        shelf.binding.bookshelfList.click(0)
        assertReader(main.get(), "1002", 5)
        // userMore opens the full bookshelf while the shelf page is the one shown.
        me.binding.userMore.performClick()
        assertNotNull(main.get().opened(UserBookshelfActivity::class.java))
    }

    @Test
    fun fullBookshelfPagesAndOpensTheReader() {
        // Seven books, newest first, so 1007 leads and 1001 is last.
        shelve("1001", "1002", "1003", "1004", "1005", "1006", "1007")
        val activity = Robolectric.buildActivity(UserBookshelfActivity::class.java).setup().get()
        val adapter = activity.binding.bookshelfList.adapter as BookshelfListAdapter
        // The first load, made before pageCount is lowered, shows all seven; the pageCount set
        // next affects only later loads.
        settle { adapter.items.size == 7 }
        val vm = activity.viewModel.apply { pageCount = 3 }
        // With 3 per page: reloadData shows 1007 to 1005 and has more; loadMore adds 1004 to 1002
        // and still has more; the last loadMore adds only 1001 and has no more.
        assertEquals(true, page(vm::reloadData) { adapter.items.size == 3 })
        assertEquals(true, page(vm::loadMore) { adapter.items.size == 6 })
        assertEquals(false, page(vm::loadMore) { adapter.items.size == 7 })
        assertEquals(listOf("1007", "1006", "1005", "1004", "1003", "1002", "1001"), adapter.items.map { it.id })
        // Position 6 is the oldest book, 1001.
        activity.binding.bookshelfList.click(6)
        assertReader(activity, "1001", BookReaderActivity.FROM_TYPE_BOOKSHELF)
    }

    @Test
    fun bookshelfEditModeDeletesTheSelectedBooks() {
        shelve("1001", "1002", "1003")
        val activity = Robolectric.buildActivity(UserBookshelfActivity::class.java).setup().get()
        val adapter = activity.binding.bookshelfList.adapter as BookshelfListAdapter
        settle { adapter.items.size == 3 }
        // Edit mode makes the clicks below select books instead of opening the reader.
        activity.binding.bookshelfEdit.performClick()
        // Positions 0 and 2 hold 1003 and 1001, which leaves 1002.
        activity.binding.bookshelfList.click(0)
        activity.binding.bookshelfList.click(2)
        activity.binding.bookshelfDelete.performClick()
        settle { adapter.items.map { it.id } == listOf("1002") }
        // Deleting also leaves edit mode and hides the delete button.
        assertFalse(adapter.editMode)
        assertFalse(activity.binding.bookshelfDelete.isVisible)
        page(activity.viewModel::reloadData) // the server's shelf agrees
        // books is the view model's list after that reload, not the adapter's.
        assertEquals(listOf("1002"), activity.viewModel.books.value!!.map { it.id })
    }

    @Test
    fun historyPreviewOpensTheReaderAndTheFullHistory() {
        read("1003")
        val (main, me) = openMeTab()
        // Switches the Me tab from the shelf page to the history page.
        me.binding.userHistory.performClick()
        // Waits for the history fragment to be resumed before its list is read.
        settle { me.childFragmentManager.fragments.any { it is UserHistoryFragment && it.isResumed } }
        val history = me.childFragmentManager.fragments.filterIsInstance<UserHistoryFragment>().single()
        val adapter = history.binding.historyList.adapter as HistoryAdapter
        settle { adapter.items.size == 1 }
        history.binding.historyList.click(0)
        // The history preview passes the same KEY_FROM value, 5, as the shelf preview.
        assertReader(main.get(), "1003", 5)
        me.binding.userMore.performClick()
        assertNotNull(main.get().opened(UserHistoryActivity::class.java))
    }

    @Test
    fun fullHistoryPagesAndOpensTheReader() {
        // Four books read, newest first, so 1004 leads.
        read("1001", "1002", "1003", "1004")
        val activity = Robolectric.buildActivity(UserHistoryActivity::class.java).setup().get()
        val adapter = activity.binding.historyList.adapter as HistoryListAdapter
        settle { adapter.items.size == 4 }
        val vm = activity.viewModel.apply { pageCount = 3 }
        // With 3 per page: reloadData shows 1004 to 1002 and has more; loadMore adds only 1001 and
        // has no more.
        assertEquals(true, page(vm::reloadData) { adapter.items.size == 3 })
        assertEquals(false, page(vm::loadMore) { adapter.items.size == 4 })
        assertEquals(listOf("1004", "1003", "1002", "1001"), adapter.items.map { it.id })
        // Position 3 is the oldest book, 1001.
        activity.binding.historyList.click(3)
        assertReader(activity, "1001", BookReaderActivity.FROM_TYPE_HISTORY)
    }

    @Test
    fun languageSwitchesServerTextsToTraditional() {
        val (main, me) = openMeTab()
        try {
            me.binding.userLanguage.performClick()
            // The language setting opens an AlertDialog, and its list is clicked directly.
            val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            // Item 1 must select the traditional option, as the assertions below expect.
            list.performItemClick(null, 1, 1)
            assertTrue(App.isTraditional())
            assertEquals(app.getString(R.string.user_language_traditional), me.binding.userLanguageValue.text)
            // After the resume the test waits until the nickname, fetched again, starts with the
            // traditional-script text.
            main.pause().resume()
            waitFor { me.binding.userNickname.text.startsWith("遊客") }
        } finally {
            // Resets the app locales to an empty list even when an assertion fails, so later tests
            // run in the system locale.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        }
    }

    @Test
    fun clearCacheEmptiesTheCacheDir() {
        // A 4096-byte file in cacheDir, so the shown size is in K before clearing.
        val file = File(app.cacheDir, "book_1001.json").apply { writeText("x".repeat(4096)) }
        val (_, me) = openMeTab()
        waitFor { me.binding.userClearValue.text.endsWith("K") }
        me.binding.userClear.performClick()
        // 0.00B means nothing is left in the cache.
        waitFor { me.binding.userClearValue.text == "0.00B" }
        assertFalse(file.exists())
    }

    @Test
    fun aboutShowsTheVersion() {
        val (main, me) = openMeTab()
        me.binding.userAbout.performClick()
        // The About screen is built from the intent the main screen started.
        val about = Robolectric.buildActivity(AboutActivity::class.java, main.get().opened(AboutActivity::class.java)).setup().get()
        assertEquals("1.1.17", about.binding.aboutVersion.text)
    }

    @Test
    fun sixQuickTapsOnAboutAndTheHoursCodeOpenTheDebugger() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Five quick taps must not open the dialog; the sixth does.
        repeat(5) { about.binding.aboutLogin.performClick() }
        assertNull(ShadowDialog.getLatestDialog())
        about.binding.aboutLogin.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val password = dialog.findViewById<EditText>(R.id.debugger_password)!!
        // A wrong code leaves the dialog open and shows an error toast.
        password.setText("fr000000")
        dialog.findViewById<View>(R.id.debugger_enter)!!.performClick()
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        // The accepted code is fr followed by the current month, day and hour in MMddHH form.
        password.setText("fr" + SimpleDateFormat("MMddHH", Locale.getDefault()).format(Date()))
        dialog.findViewById<View>(R.id.debugger_enter)!!.performClick()
        // The right code starts DebuggerActivity.
        assertNotNull(about.opened(DebuggerActivity::class.java))
    }
}
