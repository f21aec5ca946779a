package de.ey.opencontract.uicomponents.button

import androidx.compose.foundation.layout.Column
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCButtonTest {

    @Test
    fun anEnabledButtonIsReadByItsTextAndFiresWhileADisabledOneStaysSilent() {
        var saves = 0
        var sends = 0
        val screen = ComposeScreen {
            Column {
                OCButton(onClick = { saves++ }, text = "Save")
                OCButton(onClick = { sends++ }, type = Secondary, text = "Send", enabled = false)
            }
        }
        screen.tap(screen.byDescription("Save")!!)
        screen.tap(screen.byDescription("Send")!!)
        assertEquals(1, saves)
        assertEquals(0, sends)
    }
}
