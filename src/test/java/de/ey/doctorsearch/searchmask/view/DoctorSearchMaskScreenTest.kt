/*
 * Renders the search mask view with a default state and checks which callbacks the location field
 * and its close icon fire when tapped.
 */
package de.ey.doctorsearch.searchmask.view

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.doctorsearch.searchmask.viewmodel.DoctorSearchMaskUIState
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DoctorSearchMaskScreenTest {

    @Test
    fun tappingTheReadOnlyFieldsOpensTheirSearchModals() {
        // Records each callback in order, so one list shows both which ones fired and that nothing
        // else did.
        val opened = mutableListOf<String>()
        val host = ComposeHost()
        host.setContent {
            DoctorSearchMaskScreenView(
                doctorSearchMaskUIState = DoctorSearchMaskUIState(),
                onTypeSearchClicked = { opened += "type" }, onLocationSearchClicked = { opened += "location" },
                onPopBackStackPressed = {}, categoryTrailingCloseIconClicked = {}, onSearchClicked = {},
                locationTrailingCloseIconClicked = { opened += "clear" }
            )
        }
        // Neither field can take focus, so only the tap itself can open its modal.
        host.tap(host.byTag("DoctorSearchMaskInputFieldLocationDefaultText"))
        assertEquals(listOf("location"), opened)
        // Its close icon only clears; it doesn't open the modal as well.
        host.tap(host.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "OCTextInputTrailingIcon" }
            .maxBy { it.boundsInWindow.top })
        // The icon tapped is the trailing icon with the largest top, the lowest on screen, taken
        // as the location field's; that tap adds only "clear", no further "location".
        assertEquals(listOf("location", "clear"), opened)
    }
}
