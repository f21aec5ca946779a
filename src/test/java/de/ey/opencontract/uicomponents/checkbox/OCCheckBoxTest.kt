package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCCheckBoxTest {

    private fun ComposeHost.checkbox() = nodes().single { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }

    @Test
    fun activeCheckboxReportsTheToggledValueAndShowsTheFedBackSelection() {
        val host = ComposeHost()
        val reported = mutableListOf<Boolean>()
        var selected by mutableStateOf(false)
        host.setContent {
            OCCheckBox(state = Active, isSelected = selected, onCheckedChange = { reported += it; selected = it })
        }
        assertEquals(ToggleableState.Off, host.checkbox().config[SemanticsProperties.ToggleableState])

        host.tap(host.checkbox())
        host.tap(host.checkbox())

        assertEquals(listOf(true, false), reported)
        assertEquals(ToggleableState.Off, host.checkbox().config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun inactiveCheckboxIgnoresTapsButErrorStateStaysTappable() {
        val host = ComposeHost()
        val reported = mutableListOf<String>()
        host.setContent {
            androidx.compose.foundation.layout.Column {
                OCCheckBox(state = Inactive, isSelected = true, onCheckedChange = { reported += "inactive $it" })
                OCCheckBox(state = Error, isSelected = false, onCheckedChange = { reported += "error $it" })
            }
        }
        val (inactive, error) = host.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }
        assertEquals(ToggleableState.On, inactive.config[SemanticsProperties.ToggleableState])

        host.tap(inactive)
        host.tap(error)

        assertEquals(listOf("error true"), reported)
    }
}
