/*
 * Robolectric tests for OCActionSheet built on ComposeScreen. Because the sheet opens its own
 * window, they look up nodes through WindowRoots. Visibility lives in a mutableStateOf that
 * onDismissRequest sets to false, so the sheet's own dismiss hides it on the next idle.
 */
package de.ey.opencontract.uicomponents.actionsheet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.uicomponents.drawnWindowTextPixels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCActionSheetTest {

    @Test
    fun sheetListsItsItemsOnlyWhileVisibleAndAChoiceIsReportedBeforeTheDismiss() {
        val events = mutableListOf<String>()
        // Snapshot state, so assigning it recomposes the sheet on the next idle.
        var visible by mutableStateOf(false)
        val screen = ComposeScreen {
            OCActionSheet(
                items = listOf(OCActionSheetItem(1, "Edit"), OCActionSheetItem(2, "Delete")),
                config = OCActionSheetConfig(),
                onSelection = { events += "select ${it.id}" },
                visible = visible,
                onDismissRequest = { events += "dismiss"; visible = false },
            )
        }
        // While hidden, no window holds a sheet button.
        assertTrue(WindowRoots.withTag("ActionSheetButton").isEmpty())

        visible = true
        // Runs the recomposition that shows the sheet and opens its window.
        screen.idle()
        assertEquals(2, WindowRoots.withTag("ActionSheetButton").size)
        // Calls OnClick directly, so this does not wait for the sheet's show animation to finish.
        WindowRoots.click(WindowRoots.withText("Delete").single())

        assertEquals(listOf("select 2", "dismiss"), events)
        screen.idle()
        // After the dismiss sets visible to false and the looper idles, the buttons are gone from
        // every window.
        assertTrue(WindowRoots.withTag("ActionSheetButton").isEmpty())
    }

    @Test
    fun aTapOnTheScrimReportsTheDismissWithoutAChoice() {
        val events = mutableListOf<String>()
        // Starts visible, so the sheet and its scrim exist from the first composition.
        var visible by mutableStateOf(true)
        ComposeScreen {
            OCActionSheet(
                items = listOf(OCActionSheetItem(1, "Edit")),
                config = OCActionSheetConfig(),
                onSelection = { events += "select ${it.id}" },
                visible = visible,
                onDismissRequest = { events += "dismiss"; visible = false },
            )
        }.idle()
        // Exactly one node may have a description entry equal to "Close sheet"; the list contains
        // call matches whole entries only.
        val scrim = WindowRoots.nodes().single {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Close sheet") == true
        }
        WindowRoots.click(scrim)
        // The scrim dismisses only once the sheet's hide animation is over.
        repeat(10) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }

        // Only the dismiss is logged; the scrim never reports a selection.
        assertEquals(listOf("dismiss"), events)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun itemNamesShowOnTheSheet() {
        ComposeScreen {
            OCActionSheet(items = listOf(OCActionSheetItem(1, "Edit")), config = OCActionSheetConfig(), onSelection = {}, visible = true, onDismissRequest = {})
        }.idle()
        // Ten steps of 100 ms advance the clock one second, so the show animation is over before
        // the sheet window is drawn.
        repeat(10) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        // At least one opaque pixel inside the text's bounds must differ from the fill at its
        // top-left corner.
        assertTrue(drawnWindowTextPixels("Edit") > 0)
    }
}
