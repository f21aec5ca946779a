/*
 * Builds the search info view model on a configuration loaded into the shared PluginConfigManager
 * and checks that its first UI state already carries the configured title and paragraph.
 */
package de.ey.doctorsearch.searchinfo.viewmodel

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchInfoViewModelTest {

    @Test
    fun infoPageShowsTheConfiguredTitleAndParagraph() {
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext<Context>()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // A new temporary name, deleted right away so the store starts without a file.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("info", ".preferences_pb").also { it.delete() }
        }
        // Loaded before the view model exists; the plugin value is a JSON string nested in the
        // outer JSON, hence the escaped quotes.
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.doctorsearch":"{\"doctorDetailsView\":{\"doctorDetailInfoPageTitle\":\"Hinweise\",\"doctorDetailInfoPageParagraph\":\"Die Daten stammen von den Praxen.\"}}"}"""
        )

        // The state is read straight after construction, with no looper idling, so the texts are
        // expected to be set synchronously.
        val state = SearchInfoViewModel(
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager)),
            PluginConfigManager.instance
        ).uiState.value

        assertEquals("Hinweise", state.searchInfoTitle)
        assertEquals("Die Daten stammen von den Praxen.", state.searchInfoDescription)
    }
}
