/*
 * Tests for OCInformationCardView, each composing the card in its own CardsComposeHost. They check
 * that the card's texts form one combined content description and that the button tagged
 * InfoCardTextButton exists only with a ButtonConfig, taking accessibilityLabel as its
 * description. They also check that isHighlighted changes the icon's measured width and that the
 * red background does not give the title the checked colour.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Info cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCInformationCardViewTest {

    @Test
    fun textsAreReadAsOneDescriptionAndTheButtonOnlyComesWithItsConfig() {
        // Counts onClick calls made through the button.
        var taps = 0
        val host = CardsComposeHost {
            OCInformationCardView(
                title = "Title",
                subtitle = "Sub",
                description = "Caption",
                captions = arrayListOf(OCCaptionsListModel("Pill")),
                buttonConfig = ButtonConfig(text = "Go"),
                onClick = { taps++ },
            )
        }
        // Title, subtitle, description and the caption pill's text are joined with ", ", in that
        // order, into one description.
        assertTrue(host.nodes().any { host.description(it) == "Title, Sub, Caption, Pill" })
        // Filtering by Role.Button selects the clickable node among those carrying the tag, and
        // single() fails unless there is exactly one.
        val button = host.byTag("InfoCardTextButton").single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        assertEquals("Go", host.description(button))
        // A click on the button reaches the card's onClick.
        host.click(button)
        assertEquals(1, taps)

        val plain = CardsComposeHost {
            // buttonConfig = null gives no button, and accessibilityLabel then appears nowhere:
            // the description is the title alone.
            OCInformationCardView(title = "Title", buttonConfig = null, accessibilityLabel = "unused")
        }
        assertFalse(plain.hasTag("InfoCardTextButton"))
        assertTrue(plain.nodes().any { plain.description(it) == "Title" })
    }

    @Test
    fun accessibilityLabelReplacesTheButtonText() {
        val host = CardsComposeHost {
            OCInformationCardView(title = "Title", buttonConfig = ButtonConfig(text = "Go"), accessibilityLabel = "Open the details")
        }
        val button = host.byTag("InfoCardTextButton").single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        // With a label set, the button is read with it instead of its "Go" text.
        assertEquals("Open the details", host.description(button))
    }

    @Test
    fun aHighlightedCardResizesItsIcon() {
        fun iconWidth(highlighted: Boolean): Int {
            val host = CardsComposeHost {
                OCInformationCardView(
                    title = "Title",
                    isHighlighted = highlighted,
                    icon = { Box(Modifier.fillMaxSize().testTag("icon")) },
                )
            }
            // The icon fills its slot, so its measured width is the space the card gives the icon.
            return host.byTag("icon").single().size.width
        }
        // Only a difference between the two widths is asserted, not which one is larger.
        assertNotEquals(iconWidth(highlighted = false), iconWidth(highlighted = true))
    }

    @Test
    fun aRedCardWritesItsTitleInAnotherColourThanItsRed() {
        val host = CardsComposeHost { OCInformationCardView(title = "Title", backgroundColor = CardInfoCardBackgroundRed) }
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult appends the title's current layout to the list, and its input style
        // holds the resolved text colour.
        host.byTag("InfoCardTextTitle").single().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        // Only inequality with this one colour value is asserted; any other colour passes.
        assertNotEquals(Color(0xFFEB0047), layouts.single().layoutInput.style.color)
    }
}
