package de.ey.opencontract.uicomponents.infocard

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        assertTrue(host.nodes().any { host.description(it) == "Title, Sub, Caption, Pill" })
        val button = host.byTag("InfoCardTextButton").single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        assertEquals("Go", host.description(button))
        host.click(button)
        assertEquals(1, taps)

        val plain = CardsComposeHost {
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
        assertEquals("Open the details", host.description(button))
    }
}
