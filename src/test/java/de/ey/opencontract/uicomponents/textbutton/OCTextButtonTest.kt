/*
 * Tests OCTextButton's click handling, its interaction source, its drawn title and its icon
 * layout. Taps go through ComposeScreen and find each button by content description. The drawing
 * and layout tests use a ComposeHost and read unmerged semantics nodes by the test tags
 * TextButtonText, IconLeft and IconRight, so renaming those tags breaks the tests.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.LaunchedEffect
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.R
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCTextButtonTest {

    @Test
    fun anEnabledButtonFiresOnATapAndADisabledOneDoesNot() {
        var enabledClicks = 0
        var disabledClicks = 0
        val screen = ComposeScreen {
            androidx.compose.foundation.layout.Column {
                OCTextButton(onClick = { enabledClicks++ }, title = "On")
                OCTextButton(onClick = { disabledClicks++ }, title = "Off", enabled = false)
            }
        }
        // The title serves as the content description, which is how both buttons are found.
        screen.tap(screen.byDescription("On")!!)
        screen.tap(screen.byDescription("Off")!!)
        assertEquals(1, enabledClicks)
        // The disabled button is still found and tapped, so zero clicks shows the tap was ignored,
        // not that the node was missing.
        assertEquals(0, disabledClicks)
    }

    @Test
    fun aTapIsReportedToTheInteractionSourceThePressedColoursAreReadFrom() {
        val source = MutableInteractionSource()
        val seen = mutableListOf<Interaction>()
        val screen = ComposeScreen {
            // The effect collects every interaction the source emits into seen for as long as the
            // composition lives, starting before the tap.
            LaunchedEffect(source) { source.interactions.collect { seen += it } }
            OCTextButton(onClick = {}, title = "Press", interactionSource = source)
        }
        screen.tap(screen.byDescription("Press")!!)
        // any() is used because one tap emits more than a Press, so the list is not checked for an
        // exact content.
        assertTrue(seen.any { it is PressInteraction.Press })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTitleStandsOutFromTheButton() {
        val host = ComposeHost()
        host.setContent { OCTextButton(onClick = {}, title = "Mehr erfahren") }
        val view = host.root()!!.view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // With merging disabled the inner text node keeps its own tag and bounds instead of being
        // folded into the button.
        val text = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "TextButtonText" }.boundsInRoot
        // Only opaque pixels count (the clipped corners are not); among them the title's pixels
        // stand out from the fill, the most common colour.
        val drawn = (text.left.toInt() until text.right.toInt()).flatMap { x ->
            (text.top.toInt() until text.bottom.toInt()).map { y -> bitmap.getPixel(x, y) }
        }.filter { it ushr 24 == 0xFF }
        // The most frequent opaque colour inside the title's box is taken as the button fill.
        val fill = drawn.groupingBy { it }.eachCount().maxBy { it.value }.key
        // A pixel counts as title when any of its red, green or blue bytes (shifts 16, 8, 0)
        // differs from the fill's by more than 48. For example, fill byte 0x20 and pixel byte 0x60
        // differ by 64 and qualify. At least one such pixel must exist.
        assertTrue(drawn.count { p -> listOf(16, 8, 0).any { s -> Math.abs((p shr s and 0xFF) - (fill shr s and 0xFF)) > 48 } } > 0)
    }

    @Test
    fun aGivenContentDescriptionIsReadInsteadOfTheTitle() {
        val screen = ComposeScreen { OCTextButton(onClick = {}, title = "Mehr", contentDescription = "Details lesen") }
        // byDescription yields null when no node has that description, so a non-null result shows
        // the given text is used.
        assertNotNull(screen.byDescription("Details lesen"))
    }

    @Test
    fun iconsSitOnTheirOwnSideAndTheTitleMakesRoomForThem() {
        val host = ComposeHost()
        host.setContent {
            androidx.compose.foundation.layout.Column {
                OCTextButton(onClick = {}, title = "Mehr")
                // Both buttons share a title so any width difference comes from the icons alone.
                OCTextButton(onClick = {}, title = "Mehr", leadingIcon = R.drawable.ic_arrow_back, trailingIcon = R.drawable.fitpass_tr_fitbit_icon)
            }
        }
        val nodes = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        fun tagged(tag: String) = nodes.filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.map { it.boundsInRoot }
        // Destructuring follows column order: the plain button's text box first, the iconed one
        // second.
        val (plain, iconed) = tagged("TextButtonText")
        // Each icon (24 dp) with its 8 dp gap widens the title's box (1 px a dp here).
        assertEquals(plain.width + 64f, iconed.width, 1f)
        // The left icon's right edge may not pass the right icon's left edge, so the two never
        // overlap or swap sides.
        assertTrue(tagged("IconLeft").single().right <= tagged("IconRight").single().left)
    }
}
