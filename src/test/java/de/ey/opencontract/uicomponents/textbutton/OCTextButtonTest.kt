package de.ey.opencontract.uicomponents.textbutton

import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCTextButtonTest {

    @Test
    fun anEnabledButtonFiresOnATapAndADisabledOneDoesNot() {
        var enabledClicks = 0
        var disabledClicks = 0
        val screen = ComposeScreen {
            androidx.compose.foundation.layout.Column {
                OCTextButton(onClick = { enabledClicks++ }, title = "On")
                OCTextButton(onClick = { disabledClicks++ }, title = "Off", enabled = false)
            }
        }
        screen.tap(screen.byDescription("On")!!)
        screen.tap(screen.byDescription("Off")!!)
        assertEquals(1, enabledClicks)
        assertEquals(0, disabledClicks)
    }
}
