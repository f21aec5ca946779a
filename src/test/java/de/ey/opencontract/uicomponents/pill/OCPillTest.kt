/*
 * Tests OCPill: it can be clicked only when onClick is given, every colour still draws its title,
 * and truncation keeps a long title to one line. It uses showInTheme and clickable from the list
 * item tests and drawnTextPixels for pixel checks.
 */
package de.ey.opencontract.uicomponents.pill

import de.ey.opencontract.uicomponents.listitem.clickable
import de.ey.opencontract.uicomponents.listitem.showInTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.annotation.GraphicsMode
import de.ey.opencontract.uicomponents.drawnTextPixels
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCPillTest {

    @Test
    fun pillTakesClicksOnlyWithOnClick() {
        var clicks = 0
        val screen = showInTheme {
            OCPill(title = "New", color = LightRed, onClick = { clicks++ })
            OCPill(title = "Done", color = Grey)
        }
        // The two pills' "Row" nodes come in declaration order. Destructuring fails if there are
        // fewer than two.
        val (clickablePill, plainPill) = screen.tagged("Row")
        screen.click(clickablePill)
        assertEquals(1, clicks)
        // A pill without onClick must expose no click action.
        assertFalse(plainPill.clickable())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun everyPillColourShowsItsTitle() {
        // For each colour, drawnTextPixels must count more than zero pixels for the title.
        for (color in listOf(Green, DeepGreen, LightGreen, Grey, Blue, Red, LightRed, SandColor)) {
            assertTrue("$color", drawnTextPixels("Done") { OCPill(title = "Done", color = color) } > 0)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongTitleStaysOnOneLineUnlessTruncationIsOff() {
        val title = "Ten thousand steps every single day for four weeks"
        val screen = showInTheme {
            // The 120 dp column is too narrow for the title, so it can only stay on one line by
            // truncating.
            Column(Modifier.width(120.dp)) {
                OCPill(title = title)
                OCPill(title = title, truncate = false)
            }
        }
        val lines = screen.tagged("OCText").map { node ->
            val layouts = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the list with the node's text layout, and single() expects
            // exactly one.
            node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            layouts.single().lineCount
        }
        // The default truncation keeps one line. With truncate = false the title wraps onto more
        // lines.
        assertEquals(1, lines[0])
        assertTrue(lines[1] > 1)
    }
}
