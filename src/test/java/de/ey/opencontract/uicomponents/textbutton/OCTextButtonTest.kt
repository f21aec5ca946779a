package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.LaunchedEffect
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertTrue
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

    @Test
    fun aTapIsReportedToTheInteractionSourceThePressedColoursAreReadFrom() {
        val source = MutableInteractionSource()
        val seen = mutableListOf<Interaction>()
        val screen = ComposeScreen {
            LaunchedEffect(source) { source.interactions.collect { seen += it } }
            OCTextButton(onClick = {}, title = "Press", interactionSource = source)
        }
        screen.tap(screen.byDescription("Press")!!)
        assertTrue(seen.any { it is PressInteraction.Press })
    }
}
