/*
 * Renders the info route with a fully wired view model and checks that the booking title and text
 * put into the shared plugin config under this module's key appear on screen. The config entry is
 * written before the repository is built. Real network and analytics managers back the view model,
 * with a throwaway preference store and a proxy user repository. The text of all semantics nodes
 * is joined into one string, which both assertions search and which is reported when they fail.
 */
package de.quadetia.pro.eventcalendarnw

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.eventcalendarnw.data.repository.EventCalendarNWRepositoryImpl
import de.quadetia.pro.eventcalendarnw.ui.info.view.EventCalendarDetailsInfoScreenRoute
import de.quadetia.pro.eventcalendarnw.ui.info.viewModel.EventDetailsInfoViewModel
import java.io.File
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCalendarNWInfoRouteTest {

    @After
    fun tearDown() {
        // Clears the shared config map so the entry written by the test does not reach later tests
        // in the same process.
        PluginConfigManager.instance.configs.clear()
    }

    @Test
    fun infoScreenShowsTheConfiguredBookingInfo() {
        // Only the infoScreen block is supplied; its two strings are exactly what the assertion
        // expects to find.
        PluginConfigManager.instance.configs["de.quadetia.pro.eventcalendarnw"] =
            """{"infoScreen":{"bookingTitle":"Anmeldung beim Veranstalter","bookingText":"Bitte direkt dort buchen."}}"""
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // The temp file is deleted at once, so the store gets a unique path and starts without any
        // stored data.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("info", ".preferences_pb").also { it.delete() } }
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        // The proxy answers every call with its first argument, or null for methods without
        // arguments.
        val userCommon = Proxy.newProxyInstance(UserCommonRepository::class.java.classLoader, arrayOf(UserCommonRepository::class.java)) { _, _, args ->
            args?.firstOrNull()
        } as UserCommonRepository
        val model = EventDetailsInfoViewModel(EventCalendarNWRepositoryImpl(manager, PluginConfigManager.instance), userCommon, analytics)

        val host = ComposeHost()
        host.setContent { EventCalendarDetailsInfoScreenRoute(onBackPressed = {}, model = model) }

        // Nodes without a Text property add nothing, so the joined string holds only visible
        // labels, separated by "|".
        val texts = host.nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.joinToString("|") { it.text }
        assertTrue(texts, texts.contains("Anmeldung beim Veranstalter") && texts.contains("Bitte direkt dort buchen."))
    }
}
