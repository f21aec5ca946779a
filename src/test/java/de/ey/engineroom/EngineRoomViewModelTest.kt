/*
 * Checks the engine room menu from two sides: the view model lists two submenu titles and turns a
 * clicked title into a navigation event carrying a route, while the screen reports a tapped
 * submenu by its title. Robolectric supplies the Application context that the version name
 * repository needs, and runBlocking lets the test wait for emitted events.
 */
package de.ey.engineroom

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import de.ey.engineroom.main.data.VersionNameRepository
import de.ey.engineroom.main.view.EngineRoomScreen
import de.ey.engineroom.main.viewmodel.EngineRoomUiState
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.engineroom.main.viewmodel.EngineRoomNavigationEvents
import de.ey.engineroom.main.viewmodel.EngineRoomViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EngineRoomViewModelTest {

    @Test
    fun subMenusOpenTheRoutesTheEngineRoomRegisters() = runBlocking {
        val model = EngineRoomViewModel(VersionNameRepository(ApplicationProvider.getApplicationContext()))
        // The initial state already holds both titles, so nothing has to load before this check.
        assertEquals(listOf("Feature Flags", "Sentry"), model.uiState.value.subMenus)
        model.onSubMenuItemClicked("Sentry")
        // first() suspends until the next navigation event arrives, so each click is matched to
        // its own route in click order.
        assertEquals(EngineRoomNavigationEvents.Navigate("sentry_submenu"), model.navigationEvents.first())
        model.onSubMenuItemClicked("Feature Flags")
        assertEquals(EngineRoomNavigationEvents.Navigate("feature_flag_submenu"), model.navigationEvents.first())
    }

    @Test
    fun aTappedSubMenuIsReportedByItsTitle() {
        val clicked = mutableListOf<String>()
        val host = ComposeHost()
        // A fixed ui state is passed so the screen renders without a view model, and each reported
        // title is collected in clicked.
        host.setContent { EngineRoomScreen(EngineRoomUiState("Engine Room", "1.0", listOf("Feature Flags", "Sentry")), onItemClick = { clicked += it }) }
        // The submenu is found by a content description equal to its title, and single() fails on
        // zero or several matches.
        host.tap(host.byDescription("Sentry").single())
        assertEquals(listOf("Sentry"), clicked)
    }
}
