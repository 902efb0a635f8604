/*
 * Paints a BookReaderPagerText one character at a time, drawing each line at its own y. Each
 * character is centred inside its calculative width, and x then moves on by that width. Title
 * characters use a bold paint and all others use the content paint, and every instance shares both
 * paints. Assigning pager triggers a redraw.
 */
package com.valtelix.fruitreader.book.reader.pager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.valtelix.fruitreader.book.reader.BookReaderConfig

class BookReaderPagerView : View {
    companion object {
        val titlePaint = TextPaint().apply {
            color = BookReaderConfig.default.theme.titleColor
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            isFakeBoldText = true
        }
        val contentPaint = TextPaint().apply {
            color = BookReaderConfig.default.theme.textColor
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
        }
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    var pager: BookReaderPagerText? = null
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val fm = contentPaint.fontMetrics
        // Turns line.y, the top of the line, into a baseline: with top -20, bottom 5 and descent
        // 4, the text is drawn 21 below line.y.
        val adjustY = fm.bottom - fm.top - fm.descent
        pager?.lines?.forEach { line ->
            var adjustX = 0f
            // x restarts at 0 for each line. A calculative width of 30 with an actual width of 24
            // draws the glyph at adjustX + 3.
            line.chars.forEach { brc ->
                canvas.drawText(
                    brc.char.toString(),
                    adjustX + (brc.calculativeWidth - brc.actualWidth) / 2,
                    line.y + adjustY,
                    if (brc.title) titlePaint else contentPaint,
                )
                adjustX += brc.calculativeWidth
            }
        }
    }
}
