/*
 * Loads one book chapter, from a JSON file in the app cache or else from the server, and lays its
 * title and text out character by character into screen-sized text pages. Each character gets a
 * running index across the chapter, which is later used to reopen the page that holds a given
 * character. When the chapter costs gold and native ads are available, ad pages are slotted
 * between the text pages. The page list and the index to open are posted together through the
 * LiveData. A separate call reports ad rewards to the server.
 */
package com.valtelix.fruitreader.book.reader

import android.app.Application
import android.text.TextPaint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.ads.AdsGlobal
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonData
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.app.getScreenSize
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.app.sp
import com.valtelix.fruitreader.book.BookChapter
import com.valtelix.fruitreader.book.BookChapterDetail
import com.valtelix.fruitreader.book.BookShare
import com.valtelix.fruitreader.book.reader.pager.BookReaderChar
import com.valtelix.fruitreader.book.reader.pager.BookReaderLine
import com.valtelix.fruitreader.book.reader.pager.BookReaderPager
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerAd
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerText
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File

class BookReaderChapterVM(app: Application) : BaseVM(app) {
    /**
     * Book id; it is used both in the cache file name and as the bid request parameter, so it must
     * be set before either method runs.
     */
    lateinit var book: String
    /**
     * Must have a non-null id, since both requests dereference it with !!; getDetail also copies
     * the loaded gold value into it.
     */
    lateinit var chapter: BookChapter
    /**
     * Shown as the bottom title of every text and ad page.
     */
    var title: String? = null
    /**
     * Written from the IO thread on each load; it is null when the chapter could not be loaded.
     */
    var share: BookShare? = null
    /**
     * Pairs the built pages with the index of the page to open.
     */
    val pagers = MutableLiveData<Pair<List<BookReaderPager>, Int>>()

    /**
     * charIndex follows the CHAR_LAST/CHAR_FIRST convention below, or is a chapter-wide character
     * index from an earlier layout.
     */
    fun getDetail(charIndex: Int = 0) {
        viewModelScope.launch {
            async(Dispatchers.IO) {
                val ctx = getApplication<App>()
                var chapterDetail: BookChapterDetail? = null
                var file =
                    File(
                        ctx.cacheDir,
                        "chapter_${book}_${chapter.id}.json"
                    )
                // A missing cache file is created empty, so a later blank read falls through to
                // the network just like a first load.
                if (file.exists()) {
                    val cachedChapterDetail = file.readText()
                    if (cachedChapterDetail.isNotBlank()) {
                        chapterDetail = Gson().fromJson(
                            cachedChapterDetail,
                            BookChapterDetail::class.java
                        )
                    }
                } else {
                    file.createNewFile()
                }
                if (chapterDetail == null) {
                    var resp = ApiClient.request(
                        ctx,
                        "book-chapter",
                        ApiClient.Method.GET,
                        params = mutableMapOf<String, Any>(
                            "bid" to book,
                            "chapter_id" to chapter.id!!,
                            "number" to (chapter.number ?: "")
                        )
                    )
                    // The response token is decoded by jwtParse into the JSON that wraps the
                    // chapter in CommonData.
                    val json = resp?.token?.jwtParse()
                    if (!json.isNullOrEmpty()) {
                        val data =
                            Gson().fromJson(
                                json,
                                object : TypeToken<CommonData<BookChapterDetail>>() {}
                            )
                        chapterDetail = data.data
                        if (chapterDetail != null) {
                            // Only a non-null chapter is cached, so a failed fetch leaves the file
                            // empty and is retried next time.
                            file!!.writeText(Gson().toJson(chapterDetail))
                        }
                    }
                }
                chapterDetail?.convertToLocale()
                chapterDetail?.title2 = chapterDetail?.title2?.trim()
                share = chapterDetail?.share_content
                if (chapterDetail == null) {
                    // When the chapter can neither be read nor fetched, observers get an empty
                    // page list and index 0.
                    return@async listOf<BookReaderPager>() to 0
                }
                chapter.gold = chapterDetail!!.gold
                // Paid chapters reserve 70dp for a banner; ad pages additionally need native ads
                // to be available.
                val showBanner = chapterDetail!!.gold > 0
                val yesAd = showBanner && AdsGlobal.hasNative
                val screenSize = ctx.getScreenSize()
                // Usable text area is the screen minus 24dp horizontally and 68dp vertically, plus
                // the banner strip when shown.
                val contentSize = android.util.Size(
                    screenSize.width - 24.dp(ctx),
                    screenSize.height - 68.dp(ctx) - (if (showBanner) 70.dp(ctx) else 0)
                )
                val config = BookReaderConfig.default
                val pagerList = mutableListOf<BookReaderPager>()
                val ls = config.letterSpace.dp(ctx).toFloat()
                val exSpace = config.lineSpace.dp(ctx).toFloat()
                val pxParagraphSpace = config.paragraphSpace.dp(ctx).toFloat()
                // These paints are shared static objects, so their sizes change for every pager
                // view.
                BookReaderPagerView.titlePaint.textSize = config.textSize.sp(ctx) * 1.2f
                BookReaderPagerView.contentPaint.textSize = config.textSize.sp(ctx)

                // Lays out one paragraph into pagerList: each character is appended to the last
                // line if it fits, else starts a new line, else a new page. Spacing values are
                // pixels derived from the config dp values.
                val fn = fn@{ paragraph: String, textPaint: TextPaint, isTitle: Boolean ->
                    val colHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
                    val wordWidth = textPaint.measureText("正")

                    for (i in paragraph.indices) {
                        val letter = paragraph[i]
                        val letterWidth = textPaint.measureText(letter.toString())
                        var characterWidth = letterWidth
                        // Printable ASCII keeps its measured width without letter spacing; a tab
                        // takes the width of one full-width glyph plus spacing, which is how the
                        // two leading tabs indent paragraphs.
                        if (letter.code in 32..126) {
                            // 英文、数字、符号
                        } else if (letter == '\t') {
                            characterWidth = wordWidth + ls
                        } else {
                            characterWidth = letterWidth + ls
                        }
                        val char = BookReaderChar(
                            letter,
                            0,
                            isTitle,
                            characterWidth,
                            letterWidth
                        )
                        var pager = pagerList.lastOrNull()
                        var pagerText = pager as? BookReaderPagerText
                        if (pagerText == null) {
                            // Only happens for the very first character of the chapter, because
                            // during layout the list holds only text pages.
                            pagerText = BookReaderPagerText()
                            pagerText.showBanner = showBanner
                            pagerText.topTitle = chapterDetail?.title2
                            pagerText.bottomTitle = title
                            pagerList.add(pagerText)
                        }
                        var line = pagerText!!.lines.lastOrNull()
                        if (line == null) {
                            line = BookReaderLine(
                                mutableListOf(char), 0f, colHeight, 0f, BookReaderLine.PARAGRAPH_START
                            )
                            pagerText.lines.add(line)
                        } else {
                            var lastChar = line.chars.last()
                            // Set before the fit checks, so the index keeps counting across lines
                            // and pages; the first character of the chapter is 0.
                            char.index = lastChar.index + 1
                            // The first character of a paragraph is never appended, which forces
                            // every paragraph onto a new line.
                            if (i > 0) {
                                var w = 0.0
                                for (c in line.chars) {
                                    w += c.calculativeWidth
                                }
                                if (w + characterWidth <= contentSize.width) {
                                    line.chars.add(char)
                                    w = 0.0
                                    for (c in line.chars) {
                                        w += c.calculativeWidth
                                    }
                                    line.width = w.toFloat()
                                    if (i == paragraph.lastIndex) {
                                        line.paragraph = BookReaderLine.PARAGRAPH_END
                                    }
                                    continue
                                }
                            }
                            // Bottom of the current line plus paragraph spacing for a paragraph's
                            // first character, or line spacing otherwise.
                            val prevPosition =
                                line.y + line.height + if (i == 0) pxParagraphSpace else exSpace
                            if (prevPosition + colHeight <= contentSize.height) {
                                // 将多余空间均分
                                if (i != 0 && line.width < contentSize.width) {
                                    val letters = line.chars.filter { it -> it.char.code in 32..126 }
                                    val lettersWidth = letters.sumOf { it -> it.calculativeWidth.toDouble() }
                                    val remainSpace = contentSize.width - lettersWidth
                                    val averageSpace = (remainSpace / (line.chars.size - letters.size)).toFloat()
                                    line.chars.filter { it.char.code !in 32..126 }.forEach {
                                        it.calculativeWidth = averageSpace
                                    }
                                }
                                // The y value equals prevPosition, since the current line is the
                                // last one on the page.
                                line = BookReaderLine(
                                    mutableListOf(char),
                                    pagerText.lines.let { y -> y.last().y + y.last().height + if (i == 0) pxParagraphSpace else exSpace },
                                    colHeight,
                                    characterWidth,
                                    if (i == paragraph.lastIndex) BookReaderLine.PARAGRAPH_END else BookReaderLine.PARAGRAPH_NONE
                                )
                                pagerText.lines.add(line)
                            } else {
                                //不够一行
                                pagerText = BookReaderPagerText()
                                pagerText.topTitle = chapterDetail?.title2
                                pagerText.bottomTitle = title
                                pagerText.showBanner = showBanner
                                pagerText.lines.add(
                                    BookReaderLine(
                                        mutableListOf(char), 0f, colHeight, characterWidth, if (i == paragraph.lastIndex) BookReaderLine.PARAGRAPH_END else BookReaderLine.PARAGRAPH_NONE
                                    )
                                )
                                pagerList.add(pagerText)
                            }
                        }
                    }
                }
                // Markers listed in PARAGRAPHS become newlines in both title and content before
                // layout.
                var title = chapterDetail.title2
                BookReaderVM.PARAGRAPHS.forEach {
                    title = title?.replace(it, "\n")
                }
                var content = chapterDetail.content
                BookReaderVM.PARAGRAPHS.forEach {
                    content = content?.replace(it, "\n")
                }
                // The title is laid out first as a single paragraph with the larger title paint.
                fn(
                    (title)?.trim() ?: "",
                    BookReaderPagerView.titlePaint,
                    true
                )
                // Each non-blank content line is trimmed and laid out as its own indented
                // paragraph.
                content?.split('\n')?.forEach { it ->
                    val text = it.trim()
                    if (text.isNotEmpty()) {
                        fn(
                            "\t\t${text}",
                            BookReaderPagerView.contentPaint,
                            false
                        )
                    }
                }
                // Drops trailing text pages whose lines hold no characters; it stops at the first
                // page that is not such a text page.
                var pager = pagerList.lastOrNull()
                while (pager is BookReaderPagerText && pager.lines.all { it.chars.isEmpty() }) {
                    pagerList.removeLast()
                    pager = pagerList.lastOrNull()
                }
                // One ad follows every six text pages, inserted at i + c to account for ads
                // already added. For n = 14, ads go at 6 and 13, leaving two text pages at the
                // end; n = 12 appends the second ad at the very end.
                if (yesAd) {
                    val n = pagerList.size
                    var c = 0
                    for (i in 0..n) {
                        if (i % 6 == 0 && i > 0) {
                            val p = BookReaderPagerAd()
                            // Ad pages get the title with PARAGRAPHS replaced but not trimmed,
                            // unlike text pages, which show the trimmed title2.
                            p.topTitle = title
                            p.bottomTitle = this@BookReaderChapterVM.title
                            pagerList.add(i + c, p)
                            c++
                        }
                    }
                    // When more than three text pages follow the last ad, another ad is appended;
                    // for n = 16, 16 % 6 = 4 adds one.
                    if (n % 6 > 3) {
                        val p = BookReaderPagerAd()
                        p.topTitle = title
                        p.bottomTitle = this@BookReaderChapterVM.title
                        pagerList.add(p)
                    }
                }
                // -2 opens the last page and -1 opens the first. Any other value selects the text
                // page whose index range holds charIndex, falling back to page 0. Every page gets
                // its progress whichever page opens.
                pagerList.forEachIndexed { idx, pagerView -> pagerView.progress = "${idx + 1}/${pagerList.size}" }
                return@async pagerList to when (charIndex) {
                    BookReaderChapterFragment.CHAR_LAST -> {  //上一页
                        pagerList.lastIndex
                    }

                    BookReaderChapterFragment.CHAR_FIRST -> {  //第一页
                        0
                    }

                    else -> {
                        // The last page whose first-to-last character index range holds charIndex
                        // wins; ad pages are skipped.
                        var i = 0
                        for (idx in pagerList.indices) {
                            val pagerView = pagerList[idx]
                            if (pagerView is BookReaderPagerText) {
                                val from = pagerView.lines.first().chars.first().index
                                val to = pagerView.lines.last().chars.last().index
                                if (from <= charIndex && charIndex <= to) {
                                    i = idx
                                }
                            }
                        }
                        i
                    }
                }
            }.apply {
                start()
                // postValue hands the pair to observers on the main thread once the IO work
                // returns.
                pagers.postValue(await())
            }
        }
    }

    /**
     * Reports an ad reward to the server; time is in milliseconds and is sent in seconds. Any
     * exception is swallowed, so the caller gets no result and a failure is dropped without retry.
     */
    fun coins(time: Long, config: AdAdapter.AdConfig) {
        viewModelScope.launch {
            async(Dispatchers.IO) {
                try {
                    ApiClient.request(getApplication(),
                        "coin",
                        ApiClient.Method.POST,
                        params = mutableMapOf(
                            "ad_network" to config.networkName,
                            "ad_type" to config.type.value,
                            "num" to 30,
                            "time" to (time / 1000),
                            "str" to "${100 + Math.random() * 900}${System.currentTimeMillis() / 1000}${100 + Math.random() * 900}",
                            "bid" to book,
                            "chapter_id" to chapter.id!!,
                        ))
                } catch (e: Exception) {

                }
            }.start()
        }
    }
}
