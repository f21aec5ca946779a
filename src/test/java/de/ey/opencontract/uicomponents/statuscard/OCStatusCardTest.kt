/*
 * Checks the status card's optional button, and that each state draws a title and an icon. It also
 * checks that the failed and pending icons differ. The helper at the end renders a card, draws it
 * into a bitmap and copies out the pixels inside the node tagged Icon, so two states can be
 * compared pixel by pixel.
 */
package de.ey.opencontract.uicomponents.statuscard

import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode
import de.ey.opencontract.uicomponents.drawnTextPixels
import de.ey.opencontract.uicomponents.drawnTaggedPixels
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCStatusCardTest {

    @Test
    fun theButtonShowsOnlyWithAButtonTextAndItsTapReachesTheCallback() {
        var clicks = 0
        val plain = ComposeScreen {
            OCStatusCard(title = "Sent", description = "We got it", cardState = Success, onClick = { clicks++ })
        }
        assertTrue(plain.texts().containsAll(listOf("Sent", "We got it")))
        // No buttonText is given, so no node tagged OCButton may exist.
        assertNull(plain.byTag("OCButton"))

        val failed = ComposeScreen {
            OCStatusCard(title = "Not sent", description = "Try again", buttonText = "Retry", cardState = Failed, onClick = { clicks++ })
        }
        // The counter is shared between both cards, but only this click happens, so a count of one
        // shows that the button reached onClick.
        failed.click(failed.byTag("OCButton")!!)
        assertEquals(1, clicks)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun everyStateShowsItsTitleAndIcon() {
        // Each state must draw some title pixels and some pixels inside the Icon node. The state
        // name in the assertion message tells which state failed.
        for (state in listOf(Failed, Pending, Success)) {
            assertTrue("$state title", drawnTextPixels("Not sent") { OCStatusCard(title = "Not sent", description = "Try again", cardState = state, onClick = {}) } > 0)
            assertTrue("$state icon", drawnTaggedPixels("Icon") { OCStatusCard(title = "Not sent", description = "Try again", cardState = state, onClick = {}) } > 0)
        }
        // Both cards are white: only the icon (cross or warning sign) tells a failed from a pending one.
        assertFalse(iconPixels(Failed).contentEquals(iconPixels(Pending)))
    }

    private fun iconPixels(state: OCStatusCardState): IntArray {
        val host = ComposeHost()
        host.setContent { OCStatusCard(title = "Not sent", description = "Try again", cardState = state, onClick = {}) }
        val view = host.root()!!.view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Merging is off so the icon keeps its own node and bounds instead of being folded into
        // the card.
        val b = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "Icon" }.boundsInRoot
        // The array holds width × height pixels, uses a row stride equal to the width, and starts
        // at the icon's top-left corner. Bounds are truncated to whole pixels, so a 24.6 × 24.6
        // box copies 24 × 24.
        return IntArray(b.width.toInt() * b.height.toInt()).also {
            bitmap.getPixels(it, 0, b.width.toInt(), b.left.toInt(), b.top.toInt(), b.width.toInt(), b.height.toInt())
        }
    }
}
