/*
 * Builds the maintenance page view model from a JSON string in its SavedStateHandle and checks its
 * UI state and the events its actions emit. viewModel wires analytics over a fresh DataStore. By
 * default it also launches a collector in the model's scope that appends each event to the shared
 * events list. pumpUntil drives the main looper with short real sleeps until the expected count
 * appears. Both models in the first test write to that one list, so each action is pumped before
 * the next one to keep the order fixed.
 */
package de.ey.commons.ui.screens.maintenancescreens

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.ui.screens.maintenancescreens.view.MaintenancePageRoute
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageEvent
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageViewModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenancePageViewModelTest {

    /**
     * Shared by every model built in a test and kept in emission order.
     */
    private val events = CopyOnWriteArrayList<MaintenancePageEvent>()

    private fun viewModel(uiConfig: String?, collectEvents: Boolean = true): MaintenancePageViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Deleting the temp file right away leaves DataStore a new, empty file path.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("maint", ".preferences_pb").also { it.delete() } }
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), network))
        // uiConfig is passed unchanged under the maintenance_ui_config key; null stands for a
        // missing argument.
        return MaintenancePageViewModel(SavedStateHandle(mapOf("maintenance_ui_config" to uiConfig)), analytics)
            .also { model -> if (collectEvents) model.viewModelScope.launch { model.events.collect { events += it } } }
    }

    /**
     * Stops after 30 s without failing; the final assertions catch a missing event.
     */
    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun backendMaintenanceOpensItsLinkAndLoginMaintenanceLetsTheUserIn() {
        val backend = viewModel("""{"type":"backend","title":"Wartung","externalLink":"https://magazin.example","primaryButtonTitle":"Magazin"}""")
        assertEquals("Wartung", backend.uiState.value.title)
        // For the backend type, the guest action opens the configured external link in a browser
        // instead of entering as a guest.
        backend.onNavigateAsAGuestUser()
        pumpUntil { events.size == 1 }

        val login = viewModel("""{"type":"login","primaryButtonTitle":"Ohne Anmeldung"}""")
        // For the login type, the same action lets the user in as a guest.
        login.onNavigateAsAGuestUser()
        pumpUntil { events.size == 2 }
        login.onNavigateBack()
        pumpUntil { events.size == 3 }

        assertEquals(
            listOf(
                MaintenancePageEvent.OpenExternalBrowser("https://magazin.example"),
                MaintenancePageEvent.NavigateAsAGuestUser,
                MaintenancePageEvent.NavigateBack
            ),
            events.toList()
        )
    }

    @Test
    fun theLoginMaintenanceButtonsLeadHomeAndBackToTheLogin() {
        // The route collects the events here, so the test starts no collector of its own.
        val model = viewModel("""{"type":"login","primaryButtonTitle":"Ohne Anmeldung","secondaryButtonTitle":"Erneut anmelden"}""", collectEvents = false)
        val targets = CopyOnWriteArrayList<String>()
        val host = ComposeHost()
        host.setContent { MaintenancePageRoute(onHomeClick = { targets += "home" }, onReLoginClick = { targets += "login" }, viewModel = model) }

        // The primary button leads home and the secondary button back to the login; both are
        // matched by content description.
        host.tap(host.byDescription("Ohne Anmeldung").single())
        pumpUntil { targets.size == 1 }
        host.tap(host.byDescription("Erneut anmelden").single())
        pumpUntil { targets.size == 2 }

        assertEquals(listOf("home", "login"), targets.toList())
    }

    @Test
    fun aMissingOrBrokenConfigShowsTheBackendDefaults() {
        assertEquals(MaintenancePageUIState(), viewModel(null).uiState.value)
        // A null argument and text that is not JSON both leave the state equal to a
        // default-constructed one.
        assertEquals(MaintenancePageUIState(), viewModel("{not json").uiState.value)
    }
}
