/*
 * Tests TransitHelper's static and instance helpers: a conditional HTTP fetch, taking due entries
 * off the AsyncTimeout queue, card padding, index checks, text direction, UTF-8 encoding and
 * period labels. The queue test overwrites AsyncTimeout's static head and idle times. It saves
 * them first and restores them in finally, so later code finds the queue as before.
 */
package internal

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.cardview.widget.CardView
import app.converter.TransitHelper
import card.CardViewDelegate
import card.RoundRectDrawable
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stream.AsyncTimeout

@RunWith(RobolectricTestRunner::class)
class TransitHelperTest {
    private val h = TransitHelper.primary

    @Test // If-None-Match goes out only with a non-empty etag; code, body and headers come back
    fun fetchWithEtag() {
        val seen = mutableListOf<String?>()
        // A local JDK HTTP server on a free port. It records each request's If-None-Match and
        // always sends ETag v1. It answers 304 with no body when the tag is v1, otherwise 200 with
        // the body hi.
        val srv = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        srv.createContext("/") { ex ->
            val tag = ex.requestHeaders.getFirst("If-None-Match").also { seen += it }
            ex.responseHeaders.add("ETag", "v1")
            if (tag == "v1") ex.sendResponseHeaders(304, -1)
            else { ex.sendResponseHeaders(200, 2); ex.responseBody.write("hi".toByteArray()) }
            ex.close()
        }
        srv.start()
        try {
            val url = "http://127.0.0.1:${srv.address.port}/x"
            // Only a non-empty etag is sent: v1 gets 304 with an empty body, while null and empty
            // send no header and get 200.
            val r1 = TransitHelper.fetchWithEtag("v1", url, null)
            val r2 = TransitHelper.fetchWithEtag(null, url, null)
            val r3 = TransitHelper.fetchWithEtag("", url, null)
            assertEquals(listOf("v1", null, null), seen)
            assertTrue(r1.completed && r2.completed && r1.exception == null)
            assertEquals(304, r1.code); assertEquals(0, r1.body.size)
            // Header names come back lowercased, so the ETag header is found under etag.
            assertEquals(200, r2.code); assertEquals("hi", String(r2.body)); assertEquals(listOf("v1"), r2.headers["etag"])
            assertEquals(200, r3.code)
        } finally { srv.stop(0) }
    }

    @Test // due node handed out and unlinked; not-due gives null; empty queue after the idle time gives the head
    fun awaitIdleConnection() {
        val (j, hh, ii) = Triple(AsyncTimeout.head, AsyncTimeout.idleTimeoutMillis, AsyncTimeout.idleTimeoutNanos)
        try {
            val head = AsyncTimeout(); val n = AsyncTimeout(); val m = AsyncTimeout()
            // Builds head, then n, then m, with n's deadline already past.
            AsyncTimeout.head = head; head.next = n; n.next = m; n.timeoutAt = System.nanoTime() - 1
            // The due node is returned and unlinked: head now points to m, and n's next is
            // cleared.
            assertSame(n, TransitHelper.awaitIdleConnection())
            assertSame(m, head.next); assertNull(n.next)
            m.timeoutAt = System.nanoTime() + 5_000_000
            // m is due only in 5 ms, so the call returns null and m stays linked.
            assertNull(synchronized(AsyncTimeout::class.java) { TransitHelper.awaitIdleConnection() })
            assertSame(m, head.next)
            // With the queue empty and the idle time cut to 20 ms, the head itself is returned.
            head.next = null; AsyncTimeout.idleTimeoutMillis = 20; AsyncTimeout.idleTimeoutNanos = 19_000_000
            assertSame(head, synchronized(AsyncTimeout::class.java) { TransitHelper.awaitIdleConnection() })
        } finally { AsyncTimeout.head = j; AsyncTimeout.idleTimeoutMillis = hh; AsyncTimeout.idleTimeoutNanos = ii }
    }

    @Test // insets are ceil(radius [+ (1-cos45)*shadow]) and ceil(1.5*radius [+ ...]); none without compat padding
    fun applyCardPadding() {
        val card = CardView(RuntimeEnvironment.getApplication())
        val bg = RoundRectDrawable(0, 0f).apply { shadowSize = 3f }
        val z = CardViewDelegate(card, bg)
        fun pad(compat: Boolean, overlap: Boolean): List<Int> {
            card.useCompatPadding = compat; card.preventCornerOverlap = overlap
            h.applyCardPadding(z, 4.2f)
            return listOf(card.paddingLeft, card.paddingTop, card.paddingRight, card.paddingBottom)
        }
        // Radius 4.2 and shadow 3 without overlap prevention: sides ceil(4.2) = 5, top and bottom
        // ceil(1.5 × 4.2 = 6.3) = 7. Preventing corner overlap adds a term that lifts them to 6
        // and 8.
        assertEquals(listOf(5, 7, 5, 7), pad(true, false))
        assertEquals(listOf(6, 8, 6, 8), pad(true, true))
        assertTrue(bg.radius == 4.2f && bg.useCompatPadding && bg.preventCornerOverlap)
        // Without compat padding there are no insets at all, and the drawable's flag is turned
        // off.
        assertEquals(listOf(0, 0, 0, 0), pad(false, true))
        assertFalse(bg.useCompatPadding)
    }

    @Test // size is a valid position but not a valid element; negatives fail both
    fun indexChecks() {
        // An index equal to the size is a valid position but not a valid element; negatives fail
        // both checks.
        TransitHelper.checkElementIndex(2, 3); TransitHelper.checkPositionIndex(3, 3)
        for (f in listOf({ TransitHelper.checkElementIndex(3, 3) }, { TransitHelper.checkElementIndex(-1, 3) },
                { TransitHelper.checkPositionIndex(4, 3) }, { TransitHelper.checkPositionIndex(-1, 3) }))
            assertThrows(IndexOutOfBoundsException::class.java) { f() }
    }

    @Test // first strong direction within length: LTR 1, RTL/Arabic/RLE 0, none 2; encodeUtf8; convert
    fun textHelpers() {
        // Each pair is text and the length to inspect. Digits and spaces decide nothing, so the
        // first letter sets the result. "12 a" with length 3 stops before its letter and gives 2,
        // as does empty text.
        assertEquals(listOf(1, 0, 0, 0, 2, 2), listOf("12 ab" to 5, "1 שלום" to 6, "مرحبا" to 5, "\u202Bx" to 2,
            "12 a" to 3, "" to 0).map { h.checkRtl(it.first, it.second) })
        val b = TransitHelper.encodeUtf8("hé€")
        // The bytes are checked against the string's UTF-8 encoding, and the result also keeps the
        // original string.
        assertArrayEquals(byteArrayOf(104, -61, -87, -30, -126, -84), b.data); assertEquals("hé€", b.utf8)
        assertEquals("42", h.convert(42))
    }

    @Test // periods 0/1/2 read "<common> <prep> <WORD>" with WORD bold; others throw
    fun buildPeriodLabel() {
        val ctx = RuntimeEnvironment.getApplication()
        // Each period's label is common text, a preposition and one word, and only the last word
        // is bold.
        for ((p, s) in listOf(0 to "Waiting time for TODAY", 1 to "Waiting time on WEEKDAYS", 2 to "Waiting time on WEEKENDS")) {
            val l = TransitHelper.buildPeriodLabel(ctx, p)
            val t = l.text as Spanned
            assertEquals(p, l.period); assertEquals(s, t.toString())
            val sp = t.getSpans(0, t.length, StyleSpan::class.java).single()
            assertEquals(Typeface.BOLD, sp.style)
            assertEquals(s.substringAfterLast(' '), t.substring(t.getSpanStart(sp), t.getSpanEnd(sp)))
        }
        // Any period other than 0, 1 or 2 throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { TransitHelper.buildPeriodLabel(ctx, 3) }
    }
}
