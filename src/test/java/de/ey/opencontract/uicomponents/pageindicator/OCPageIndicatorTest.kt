/*
 * Tests OCPageIndicator: the page keeps its own height so the dots follow it closely, and one dot
 * is drawn per page with only the current page's dot in a different colour. The second test
 * renders into a bitmap and reads pixel colours along the dots.
 */
package de.ey.opencontract.uicomponents.pageindicator

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCPageIndicatorTest {

    @Test
    fun aWidePageKeepsItsOwnHeightSoTheDotsSitRightBelowIt() {
        val host = ComposeHost()
        host.setContent {
            // A single 300 dp wide page is 50 dp tall, far less tall than it is wide.
            OCPageIndicator(
                modifier = Modifier.width(300.dp),
                pages = listOf { Box(Modifier.fillMaxWidth().height(50.dp).testTag("page")) },
                pageState = rememberPagerState(pageCount = { 1 }),
            )
        }
        val page = host.byTag("page").boundsInRoot
        val dots = host.byTag("OCPageDotsIndicator").boundsInRoot
        // The gap is the theme spacing, not the 250 dp a page as tall as it is wide would leave.
        assertTrue("page $page, dots $dots", dots.top - page.bottom < page.height)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDotForEachPageOnlyTheShownPagesDotActive() {
        val host = ComposeHost()
        host.setContent {
            // Three pages starting on page 2, so the third dot is the one that must differ.
            OCPageIndicator(pages = List(3) { { Box(Modifier.height(50.dp)) } }, pageState = rememberPagerState(initialPage = 2, pageCount = { 3 }))
        }
        val view = host.root()!!.view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dots = host.byTag("OCPageDotsIndicator").boundsInRoot
        // The top-left pixel of the dots' bounds is taken as the background colour.
        val fill = bitmap.getPixel(dots.left.toInt(), dots.top.toInt())
        val xs = dots.left.toInt() until dots.right.toInt()
        // The colour at the middle of each run of drawn pixels along the line through the dots.
        val y = (dots.top.toInt() until dots.bottom.toInt()).maxBy { y -> xs.count { bitmap.getPixel(it, y) != fill } }
        // The row with the most non-background pixels is taken to run through the dots.
        // Consecutive x values are folded into runs, one per dot, and each run is sampled at its
        // middle. Example: xs 10, 11, 12, 20, 21 give runs sampled at 11 and 21.
        val runs = xs.filter { bitmap.getPixel(it, y) != fill }
            .fold(mutableListOf<MutableList<Int>>()) { acc, x -> if (acc.lastOrNull()?.last() == x - 1) acc.last() += x else acc += mutableListOf(x); acc }
            .map { bitmap.getPixel(it[it.size / 2], y) }
        // Three runs mean three dots. The first two share the inactive colour, and the third, for
        // the shown page, differs.
        assertEquals(3, runs.size)
        assertEquals(runs[0], runs[1])
        assertNotEquals(runs[0], runs[2])
    }
}
