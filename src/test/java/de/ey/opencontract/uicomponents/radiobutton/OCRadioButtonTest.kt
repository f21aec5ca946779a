package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCRadioButtonTest {

    @Test
    fun enabledRadioFiresAndShowsSelectionDisabledOrClicklessRadioDoesNot() {
        val host = ComposeHost()
        val clicks = mutableListOf<String>()
        host.setContent {
            Column {
                OCRadioButton(selected = true, onClick = { clicks += "enabled" })
                OCRadioButton(selected = false, onClick = { clicks += "disabled" }, enabled = false)
                OCRadioButton(selected = false, onClick = null)
            }
        }
        val (enabled, disabled, clickless) = host.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "Canvas" }
        assertEquals(true, enabled.config.getOrNull(SemanticsProperties.Selected))
        assertEquals(false, disabled.config.getOrNull(SemanticsProperties.Selected))
        // Without onClick the radio is no selectable at all: no selection state, no role.
        assertNull(clickless.config.getOrNull(SemanticsProperties.Selected))

        host.tap(enabled)
        host.tap(disabled)
        host.tap(clickless)

        assertEquals(listOf("enabled"), clicks)
    }
}
