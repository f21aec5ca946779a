/*
 * Tests OCTopNavigation for each bar type. The back button must appear and navigate only when the
 * config enables it, and the title must draw on both the default and the green background. The
 * back button is found by the localised description string read from the application resources.
 */
package de.ey.opencontract.uicomponents.topnavigation

import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode
import de.ey.opencontract.uicomponents.drawnTextPixels
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCTopNavigationTest {

    @Test
    fun everyBarTypeShowsTheBackButtonOnlyWhenConfiguredAndItsTapNavigates() {
        val back = RuntimeEnvironment.getApplication().getString(R.string.navigation_back_button_content_description)
        // The type goes into each assertion message, so a failure names the bar type.
        for (type in listOf(CenterAligned, Large, Medium, Small)) {
            var backs = 0
            val withBack = ComposeScreen {
                OCTopNavigation(type, "Profile", OCTopNavigationConfig(showBackButton = true), onNavigationClick = { backs++ })
            }
            withBack.tap(withBack.byDescription(back)!!)
            assertEquals("$type", 1, backs)

            // This bar also gets an onNavigationClick, so a missing back button is shown by its
            // absent description, not by the click count.
            val plain = ComposeScreen { OCTopNavigation(type, "Profile", onNavigationClick = { backs++ }) }
            assertTrue(plain.texts().contains("Profile"))
            assertNull("$type", plain.byDescription(back))
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTitleShowsOnTheDefaultAndTheGreenBar() {
        for (green in listOf(false, true)) {
            // drawnTextPixels returns how many title pixels were drawn; any count above zero means
            // the title is visible on that background.
            assertTrue("green=$green", drawnTextPixels("Profile") { OCTopNavigation(Small, "Profile", OCTopNavigationConfig(isBackgroundGreen = green)) } > 0)
        }
    }
}
