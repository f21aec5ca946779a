package de.ey.opencontract.uicomponents.errorstate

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
        assertNotNull(withButton.byDescription("Reload the list"))
        withButton.tap(withButton.byDescription("Reload")!!)
        assertEquals(1, clicks)

        val withoutButton = ComposeScreen {
            OCErrorView(
                errorStateConfig = OCErrorStateConfigs.OCErrorConfig("No data", "Try again later"),
                errorStyle = resolveErrorStyle(OCErrorStateStyleType.InLine),
            )
        }
        assertNull(withoutButton.byTag("ErrorStateTextButton"))
    }
}
