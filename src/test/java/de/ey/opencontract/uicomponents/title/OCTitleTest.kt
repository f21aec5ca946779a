/*
 * Checks that OCTitle turns highlight tags into a run coloured with highlightColor and gives a
 * lowercase, tag-free content description, both read from the node tagged Text.
 */
package de.ey.opencontract.uicomponents.title

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCTitleTest {

    @Test
    fun highlightTagsBecomeAHighlightedRunAndTheDescriptionIsTheTagFreeTextInLowercase() {
        val screen = ComposeScreen { OCTitle(text = "Your <highlight>Goal</highlight>\nToday", highlightColor = Color.Magenta) }
        val node = screen.nodes(merged = false).single { it.config.getOrNull(SemanticsProperties.TestTag) == "Text" }
        val text = node.config[SemanticsProperties.Text].single()

        // The tags are removed and the newline is kept in the visible text.
        assertEquals("Your Goal\nToday", text.text)
        assertEquals(listOf("your goal\ntoday"), node.config[SemanticsProperties.ContentDescription])
        // single() demands exactly one span in the highlight colour, and its range must be the
        // word that sat between the tags.
        val highlight = text.spanStyles.single { it.item.color == Color.Magenta }
        assertEquals("Goal", text.text.substring(highlight.start, highlight.end))
    }
}
