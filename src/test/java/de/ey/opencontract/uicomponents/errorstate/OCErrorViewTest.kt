/*
 * Tests OCErrorView through its semantics and layout bounds. The action button appears only when
 * the config gives button text, and a tap on it reaches onClick. The style type passed to
 * resolveErrorStyle decides whether the title sits beside the image or centred below it, and how
 * far down it starts.
 */
package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCErrorViewTest {

    @Test
    fun theButtonShowsOnlyWithAButtonTextAndCallsOnClick() {
        var clicks = 0
        val withButton = ComposeScreen {
            OCErrorView(
                errorStateConfig = OCErrorStateConfigs.OCErrorConfig("No data", "Try again later", buttonText = "Reload", buttonContentDescription = "Reload the list"),
                errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
                onClick = { clicks++ },
            )
        }
        assertTrue(withButton.texts().containsAll(listOf("No data", "Try again later")))
        // The button's description comes from buttonContentDescription, not from its visible text.
        assertNotNull(withButton.byDescription("Reload the list"))
        withButton.tap(withButton.byDescription("Reload")!!)
        assertEquals(1, clicks)

        val withoutButton = ComposeScreen {
            OCErrorView(
                errorStateConfig = OCErrorStateConfigs.OCErrorConfig("No data", "Try again later"),
                errorStyle = resolveErrorStyle(OCErrorStateStyleType.InLine),
            )
        }
        // With no buttonText in the config, no node tagged as the text button exists.
        assertNull(withoutButton.byTag("ErrorStateTextButton"))
    }

    @Test
    fun anInlineErrorShowsItsTextBesideTheImageAFullPageOneCentredBelowItsImage() {
        // The illustration is 160 dp, 40 dp more for a full page illustration (1 px a dp here).
        val below = listOf(OCErrorStateStyleType.InLine, OCErrorStateStyleType.FullPageIcon, OCErrorStateStyleType.FullPageIllustration).map { type ->
            val screen = ComposeScreen {
                OCErrorView(
                    modifier = Modifier.testTag("row"),
                    errorStateConfig = OCErrorStateConfigs.OCErrorConfig("No data", "Try again later"),
                    errorStyle = resolveErrorStyle(type),
                )
            }
            val row = screen.byTag("row")!!.boundsInRoot
            val title = screen.byTag("ErrorStateTitle")!!.boundsInRoot
            // Inline: the title's left edge lies at least 160 px right of the row's, which puts it
            // past the illustration. Full page: the two centres must be within 2 px of each other.
            if (type == OCErrorStateStyleType.InLine) assertTrue("$row $title", title.left - row.left >= 160f)
            else assertEquals(row.center.x, title.center.x, 2f)
            // Each type yields how far the title starts below the row's top; the results keep the
            // order of the type list.
            title.top - row.top
        }
        // Worked numbers: the inline title starts above 160 px because it sits beside the image,
        // the full-page icon title starts at 160 px or lower, and the illustration title starts
        // exactly 40 px further down than the icon title.
        assertTrue("$below", below[0] < 160f && below[1] >= 160f && below[2] - below[1] == 40f)
    }
}
