/*
 * Tests OCModal and OCSearchModal, checking that the sheet content appears only while its show
 * flag is set and that the close, back and header taps reach the callbacks. A test drives the show
 * flag through Compose state and reads nodes and clicks through WindowRoots across the window
 * roots. Two more tests check where the search title sits and that it is actually drawn.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.uicomponents.drawnWindowTextPixels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlin.math.abs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCModalTest {

    @Test
    fun sheetShowsItsContentOnlyWithShowSheetAndTheCloseIconDismisses() {
        var dismisses = 0
        // Compose state lets a plain assignment recompose the screen. onDismiss clears it the way
        // a real caller would.
        var show by mutableStateOf(false)
        val screen = ComposeScreen {
            OCModal(title = "Filter", showSheet = show, body = { Text("page") }, content = { Text("inside") }, onDismiss = { dismisses++; show = false })
        }
        // The body stays visible while the sheet is hidden, and the sheet's content is not shown
        // at all.
        assertEquals(1, WindowRoots.withText("page").size)
        assertTrue(WindowRoots.withText("inside").isEmpty())

        show = true
        screen.idle()
        assertEquals(1, WindowRoots.withText("Filter").size)
        assertEquals(1, WindowRoots.withText("inside").size)
        // The close icon is found by its localized content description, read from resources, so
        // the test does not depend on one language.
        val close = RuntimeEnvironment.getApplication().getString(R.string.description_close)
        WindowRoots.click(WindowRoots.nodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(close) })
        // The close icon dismisses only once the sheet's hide animation is over.
        repeat(10) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }

        // Ten 100 ms steps of the main looper advance one second, which is enough for the hide
        // animation before onDismiss is counted.
        assertEquals(1, dismisses)
        screen.idle()
        // After onDismiss resets show, an idle recomposition must remove the sheet content.
        assertTrue(WindowRoots.withText("inside").isEmpty())
    }

    @Test
    fun searchModalShowsItsSheetOnlyWhenAskedAndRoutesBackAndHeaderTaps() {
        val calls = mutableListOf<String>()
        var show by mutableStateOf(false)
        val screen = ComposeScreen {
            OCSearchModal(
                text = "Search",
                showBottomSheet = show,
                content = { Text("behind") },
                sheetContent = { Text("results") },
                onNavBarPressed = { calls += "header" },
                onBackPressed = { calls += "back"; show = false },
            )
        }
        assertEquals(1, WindowRoots.withText("behind").size)
        assertTrue(WindowRoots.withText("results").isEmpty())

        show = true
        screen.idle()
        assertEquals(1, WindowRoots.withText("results").size)
        // Tapping the title counts as the header tap. The back icon, found by its localized
        // description, must come second.
        WindowRoots.click(WindowRoots.withText("Search").single())
        val back = RuntimeEnvironment.getApplication().getString(R.string.back_button)
        WindowRoots.click(WindowRoots.nodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(back) })

        assertEquals(listOf("header", "back"), calls)
        screen.idle()
        // onBackPressed cleared show, so the results must be gone after recomposing.
        assertTrue(WindowRoots.withText("results").isEmpty())
    }

    @Test
    fun searchModalTitleIsBalancedAgainstTheBackIcon() {
        // The sheet is shown from the start. The tags "Row" and "OCText" must each be unique in
        // the unmerged tree, or single() fails.
        ComposeScreen { OCSearchModal(text = "Search", showBottomSheet = true, onNavBarPressed = {}, onBackPressed = {}) }.idle()
        fun bounds(tag: String) = WindowRoots.nodes(merged = false).single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInRoot
        val row = bounds("Row")
        val title = bounds("OCText")
        // Density turns the 10 dp tolerance into pixels, because boundsInRoot is measured in
        // pixels.
        val density = RuntimeEnvironment.getApplication().resources.displayMetrics.density
        // The end spacer takes about the back icon's width, so the title sits near the middle.
        assertTrue("row $row, title $title", abs(title.center.x - row.center.x) < 10 * density)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun searchModalTitleShowsOnTheSheet() {
        ComposeScreen { OCSearchModal(text = "Search", showBottomSheet = true, onNavBarPressed = {}, onBackPressed = {}) }.idle()
        // The looper is advanced one second so the sheet's show animation ends. NATIVE graphics
        // mode is what makes the title's pixels actually drawn and countable.
        repeat(10) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        assertTrue(drawnWindowTextPixels("Search") > 0)
    }
}
