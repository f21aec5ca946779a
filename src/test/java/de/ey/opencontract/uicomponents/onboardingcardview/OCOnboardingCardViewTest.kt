/*
 * Checks that OCOnboardingCardView announces the title as a heading but not the description, and
 * that it renders the image composable passed in.
 */
package de.ey.opencontract.uicomponents.onboardingcardview

import androidx.compose.material.Text
import androidx.compose.ui.semantics.SemanticsProperties
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCOnboardingCardViewTest {

    @Test
    fun titleIsAnnouncedAsHeadingAndTheDescriptionIsNot() {
        val host = ComposeHost()
        host.setContent {
            OCOnboardingCardView(title = "Welcome", description = "Set your goals", imageComposable = { Text("art") })
        }
        val title = host.byText("Welcome").single()
        // Heading is a semantics property, so its presence in the title node's config is what
        // screen readers see.
        assertTrue(SemanticsProperties.Heading in title.config)
        assertFalse(SemanticsProperties.Heading in host.byText("Set your goals").single().config)
        // The image slot must show the caller's composable exactly once.
        assertEquals(1, host.byText("art").size)
    }
}
