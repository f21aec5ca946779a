/*
 * Checks that the location search modal has its search field only while visible is true.
 * Visibility is toggled through Compose state after the first composition, and the test counts the
 * tagged text fields found across window roots.
 */
package de.ey.commons.ui.modal.locationsearch

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.ui.modal.locationsearch.model.LocationSearchConfig
import de.ey.commons.ui.modal.locationsearch.viewmodel.LocationSearchViewModel
import de.ey.commons.utils.LocationFetcher
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.WindowRoots
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationSearchModalTest {

    @Test
    fun theSearchFieldIsInTheSheetOnlyWhileItIsOpen() {
        val model = LocationSearchViewModel(LocationFetcher(ApplicationProvider.getApplicationContext()))
        // This is Compose state, so changing it after the screen is built recomposes the modal.
        var visible by mutableStateOf(false)
        val screen = ComposeScreen {
            LocationSearchModal(
                visible = visible, locationSearchConfig = LocationSearchConfig(searchInputLabel = "PLZ oder Ort"),
                onDismiss = {}, onLocationFetched = {}, model = model
            )
        }
        // While hidden, the modal adds no search field.
        assertEquals(0, searchFields())

        visible = true
        // Lets the recomposition triggered by the state change run before counting.
        screen.idle()
        assertEquals(1, searchFields())
    }

    private fun searchFields() = WindowRoots.withTag("OCTextInputField").size
}
