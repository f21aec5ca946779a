/*
 * Robolectric tests for OCAccordion built on ComposeHost. They cover which item is open after
 * taps, the toggle callback, the unread count in the description, title line height, divider
 * colour and container content. Title rows are found by their Button role and open content by the
 * "AccordionDetailsText" tag.
 */
package de.ey.opencontract.uicomponents.accordion

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.base.theme.color.LightColorPalette
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCAccordionTest {

    /**
     * Returns rows in tree order, which the tests take to match the order of the details list.
     */
    private fun ComposeHost.titleRows() = nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }

    /**
     * Each open details node must carry exactly one text; otherwise the lookup or the single()
     * call throws.
     */
    private fun ComposeHost.openContents() = nodes()
        .filter { it.config.getOrNull(SemanticsProperties.TestTag) == "AccordionDetailsText" }
        .map { it.config[SemanticsProperties.Text].single().text }

    @Test
    fun onlyOneEnabledItemIsOpenAndADisabledItemNeverOpens() {
        val host = ComposeHost()
        val toggles = mutableListOf<Pair<Boolean, Int>>()
        val style = object : OCAccordionStyle {
            override val details = listOf(
                OCAccordionDetails(OCAccordionState.Enabled, "First", OCContentType.Text("first detail")),
                OCAccordionDetails(OCAccordionState.Enabled, "Second", OCContentType.Text("second detail")),
                OCAccordionDetails(OCAccordionState.Disabled, "Third", OCContentType.Text("third detail")),
            )
        }
        host.setContent {
            // defaultIsOpen opens the first item without calling onAccordionToggle, which is why
            // toggles starts empty.
            OCAccordion(style = style, defaultIsOpen = 0, onClickTextButton = {}, onAccordionToggle = { open, index -> toggles += open to index })
        }
        assertEquals(listOf("first detail"), host.openContents())

        // A tap through touch events rather than OnClick, so the disabled row is tested as a user
        // would meet it.
        host.tap(host.titleRows()[1])
        assertEquals(listOf("second detail"), host.openContents())

        host.tap(host.titleRows()[2])
        // The disabled row stays closed and leaves the open item unchanged.
        assertEquals(listOf("second detail"), host.openContents())

        host.tap(host.titleRows()[0])
        host.tap(host.titleRows()[0])
        assertEquals(emptyList<String>(), host.openContents())

        assertEquals(listOf(true to 1, true to 0, false to 0), toggles)
    }

    @Test
    fun theUnreadCountIsReadApartFromTheTitle() {
        val host = ComposeHost()
        val style = object : OCAccordionStyle {
            override val details = listOf(
                OCAccordionDetails(OCAccordionState.Enabled, "Fachgebiet", OCContentType.Text("detail"), mutableStateOf(3)),
            )
        }
        host.setContent { OCAccordion(style = style, onClickTextButton = {}, onAccordionToggle = { _, _ -> }) }
        // Compares the whole description string of the single title row.
        assertEquals(listOf("Fachgebiet, 3 unread items, expand"), host.titleRows().map { it.config[SemanticsProperties.ContentDescription].single() })
    }

    @Test
    fun theTitleIsWrittenInTheBodySemiBoldStyle() {
        val host = ComposeHost()
        val style = object : OCAccordionStyle {
            // Titles of three and five lines, so their row heights differ only by two title lines.
            override val details = listOf("One\nTwo\nThree", "One\nTwo\nThree\nFour\nFive").map {
                OCAccordionDetails(OCAccordionState.Enabled, it, OCContentType.Text("detail"))
            }
        }
        host.setContent { OCAccordion(style = style, onClickTextButton = {}, onAccordionToggle = { _, _ -> }) }
        // The two more title lines of the second row add two lines of 21.6sp each.
        val (three, five) = host.titleRows().map { it.size.height / host.activity.resources.displayMetrics.density }
        assertEquals(2 * 21.6f, five - three, 1f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDividerIsDrawnInTheListItemsTextAndDividerColour() {
        val host = ComposeHost()
        val style = object : OCAccordionStyle {
            override val details = listOf(OCAccordionDetails(OCAccordionState.Enabled, "First", OCContentType.Text("detail")))
        }
        host.setContent { OCAccordion(style = style, onClickTextButton = {}, onAccordionToggle = { _, _ -> }) }
        val view = host.root()!!.view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The divider runs right below the closed item's title row.
        val row = host.titleRows().single().boundsInRoot
        // Samples the pixel on the row's bottom edge at its horizontal centre and expects the
        // light palette's text colour there.
        assertEquals(LightColorPalette().textColor.toArgb(), bitmap.getPixel(row.center.x.toInt(), row.bottom.toInt()))
    }

    @Test
    fun aContainerViewItemOpensOnTapAndShowsItsContent() {
        val host = ComposeHost()
        val style = object : OCAccordionStyle {
            override val details = listOf(
                OCAccordionDetails(OCAccordionState.Enabled, "Custom", OCContentType.ContainerView { Text("container content") }),
            )
        }
        host.setContent { OCAccordion(style = style, onClickTextButton = {}, onAccordionToggle = { _, _ -> }) }
        // Closed at start, so no node holds the container text yet.
        assertTrue(host.byText("container content").isEmpty())

        host.tap(host.titleRows().single())
        assertEquals(1, host.byText("container content").size)
    }
}
