/*
 * Tests OCFloatingCounterView, which shows nothing until its SnackbarHostState holds a snackbar.
 * Each test starts an Indefinite snackbar, idles the screen, and then reads texts, unmerged nodes
 * or drawn pixels. The MainScope is cancelled in finally, which ends the showSnackbar call that
 * would otherwise stay suspended. The checks cover the approximate total and the Dashboard button
 * when unselected, the secondary label and the plain total when selected, the Customizable
 * dashboard text colour, and the drawn badge number.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.drawnMiddlePixels
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCFloatingCounterViewTest {

    /**
     * With count 0 and offsetX 7, the shown total is 7. The "~" quaternary label prefixes it only
     * when unselected, giving "~7 kcal" against "7 kcal".
     */
    private fun counter(host: SnackbarHostState, isSelected: Boolean, onClick: () -> Unit = {}) = ComposeScreen {
        OCFloatingCounterView(
            hostState = host,
            count = 0,
            offsetX = 7,
            label = "kcal",
            secondaryLabel = "Steps today",
            tertiaryLabel = "Dashboard",
            quaternaryLabel = "~",
            badgeIcon = {},
            isSelected = isSelected,
            onClick = onClick,
        )
    }

    @Test
    fun nothingShowsWithoutASnackbarThenTheTotalAndTheDashboardButtonOrTheSelectedBadgeTitle() {
        val scope = MainScope()
        try {
            var clicks = 0
            val host = SnackbarHostState()
            val screen = counter(host, isSelected = false) { clicks++ }
            // No snackbar yet, so the view composes no text at all.
            assertTrue(screen.texts().isEmpty())

            // showSnackbar suspends until the snackbar is dismissed, and Indefinite never times
            // out, so it is launched rather than awaited.
            scope.launch { host.showSnackbar("counter", duration = SnackbarDuration.Indefinite) }
            // Lets the snackbar state reach the composition before any texts are read.
            screen.idle()
            // Without a new count there is no "+" pulse: the running total is shown at once.
            assertTrue(screen.texts().containsAll(listOf("~7 kcal", "Dashboard")))
            // The secondary label belongs to the selected view only.
            assertFalse("Steps today" in screen.texts())
            // In the unmerged tree, the first node with OnClick is the one that must report
            // exactly one click.
            screen.click(screen.nodes(merged = false).first { it.config.getOrNull(SemanticsActions.OnClick) != null })
            assertEquals(1, clicks)

            val selectedHost = SnackbarHostState()
            val selected = counter(selectedHost, isSelected = true)
            scope.launch { selectedHost.showSnackbar("counter", duration = SnackbarDuration.Indefinite) }
            selected.idle()
            // Selected view: the secondary label and the total without "~", and no Dashboard
            // button.
            assertTrue(selected.texts().containsAll(listOf("Steps today", "7 kcal")))
            assertFalse("Dashboard" in selected.texts())
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun aCustomizableCounterDrawsTheDashboardButtonInItsOwnStyle() {
        val scope = MainScope()
        try {
            val host = SnackbarHostState()
            val screen = ComposeScreen {
                OCFloatingCounterView(
                    hostState = host,
                    tertiaryLabel = "Dashboard",
                    badgeIcon = {},
                    type = Customizable,
                    config = OCFloatingCounterViewConfig(
                        bgFloatingCounterViewColor = Color.White,
                        bgBubbleColor = Color.White,
                        style = FloatingCounterViewTextStyleModel(dashBoardTitleColor = TextStyle(color = Color.Red)),
                    ),
                )
            }
            scope.launch { host.showSnackbar("counter", duration = SnackbarDuration.Indefinite) }
            screen.idle()
            val button = screen.nodes(merged = false)
                .single { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Dashboard" } == true }
            val layouts = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the list with the text's layout, whose input style shows
            // the colour actually used when laying it out.
            button.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            assertEquals(Color.Red, layouts.single().layoutInput.style.color)
        } finally {
            scope.cancel()
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSelectedBadgeShowsItsNumber() {
        val host = SnackbarHostState()
        val pixels = drawnMiddlePixels({
            // offsetY 3 is the number the selected badge should show. The snackbar is started from
            // a LaunchedEffect inside the composition, so no MainScope or cancel is needed.
            OCFloatingCounterView(hostState = host, offsetY = 3, badgeIcon = {}, isSelected = true)
            LaunchedEffect(Unit) { host.showSnackbar("counter", duration = SnackbarDuration.Indefinite) }
        }) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "3" } == true }
        // Passes if any pixel is drawn in the middle of the node whose text is "3".
        assertTrue(pixels > 0)
    }
}
