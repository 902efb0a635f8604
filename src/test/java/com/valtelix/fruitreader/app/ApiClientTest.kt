/*
 * Checks ApiClient against the local ApiServer. A keyword search through BookListVM returns only
 * matching titles, and the first call creates and saves a guest user with a token. jwtParse gives
 * null for strings that are not three-part tokens, and a request gives null when the server is
 * down.
 */
package com.valtelix.fruitreader.app

import com.valtelix.fruitreader.AppTest
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.BookListVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiClientTest : AppTest() {

    @Test
    fun bookListComesFromTheServerThroughApiClientAndJwtParse() {
        val vm = BookListVM(app)
        // The search keyword is passed in the view model's args.
        vm.args["keyword"] = "雨"
        var hasMore: Boolean? = null
        vm.reloadData { hasMore = it }
        waitFor { hasMore != null }
        val titles = vm.books.value!!.map { (it.data as Book).title }
        // Every title must contain the keyword; the list is the failure message.
        assertTrue(titles.toString(), titles.isNotEmpty() && titles.all { it!!.contains("雨") })
        // The first call made and saved a guest user, whose token the later calls send.
        assertEquals("", User.current(app)!!.login_type)
        assertTrue(!app.sp().getString("user_token", null).isNullOrEmpty())
    }

    @Test
    fun malformedTokenGivesNull() {
        // One part and four parts both give null.
        assertNull("not-a-jwt".jwtParse())
        assertNull("a.b.c.d".jwtParse())
    }

    @Test
    fun failedRequestGivesNull() {
        // The request must return null rather than throw when nothing is listening.
        server.stop()
        assertNull(ApiClient.request(app, "book"))
    }
}
