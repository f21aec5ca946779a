/*
 * Checks that OCBanner shows its buttons for non-blank button texts, hides them for a blank one,
 * and calls each button's own callback. It also checks that an error banner's description is drawn
 * to real pixels.
 */
package de.ey.opencontract.uicomponents.banner

import de.ey.opencontract.uicomponents.listitem.showInTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode
import de.ey.opencontract.uicomponents.drawnTextPixels
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCBannerTest {

    @Test
    fun buttonsShowOnlyForGivenTextsAndReportTheirOwnClicks() {
        val clicks = mutableListOf<String>()
        val screen = showInTheme {
            OCBanner(
                description = "Offline",
                bannerType = Error,
                primaryButtonText = "Retry",
                secondaryButtonText = "Close",
                onPrimaryClick = { clicks += "primary" },
                onSecondaryClick = { clicks += "secondary" },
            )
        }
        // Secondary is tapped first, so the recorded order proves each button calls its own
        // callback rather than a shared one.
        screen.click(screen.tagged("BannerSecondryButton").single())
        screen.click(screen.tagged("BannerPrimaryButton").single())
        assertEquals(listOf("secondary", "primary"), clicks)

        // A primary text of a single space yields no primary button, so blank text counts as
        // absent; the description is still shown exactly once.
        val plain = showInTheme { OCBanner(description = "Saved", bannerType = Default, primaryButtonText = " ") }
        assertTrue(plain.tagged("BannerPrimaryButton").isEmpty())
        assertEquals(1, plain.tagged("BannerTextDescription").size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anErrorBannerShowsItsText() {
        // Native graphics mode makes Robolectric render real pixels, which this text pixel count
        // depends on.
        assertTrue(drawnTextPixels("Saving failed") { OCBanner(description = "Saving failed", bannerType = Error) } > 0)
    }
}
