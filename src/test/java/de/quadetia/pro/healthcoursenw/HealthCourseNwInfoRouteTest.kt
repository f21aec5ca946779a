/*
 * Renders the health-course info screen with booking texts supplied through the plugin
 * configuration and checks them in its semantics tree. The view model gets a real repository and
 * real analytics over a network manager with no base URL set, plus a proxy for
 * UserCommonRepository. tearDown clears the configuration map shared through
 * PluginConfigManager.instance.
 */
package de.quadetia.pro.healthcoursenw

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
import de.quadetia.pro.healthcoursenw.data.repository.HealthCourseNwRepositoryImpl
import de.quadetia.pro.healthcoursenw.ui.info.view.HealthCourseDetailsInfoScreenRoute
import de.quadetia.pro.healthcoursenw.ui.info.viewModel.CourseDetailsInfoViewModel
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
class HealthCourseNwInfoRouteTest {

    @After
    fun tearDown() {
        // PluginConfigManager.instance is shared across the process, so entries left here would
        // leak into other tests in the same JVM.
        PluginConfigManager.instance.configs.clear()
    }

    @Test
    fun infoScreenShowsTheConfiguredBookingInfo() {
        // The config is keyed by the package name and is set before the view model and screen are
        // created.
        PluginConfigManager.instance.configs["de.quadetia.pro.healthcoursenw"] =
            """{"infoScreen":{"bookingTitle":"Anmeldung beim Kursanbieter","bookingText":"Bitte direkt dort buchen."}}"""
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // A unique temp name, then delete, so the DataStore begins with no file.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("info", ".preferences_pb").also { it.delete() } }
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        // Every call returns its first argument, or null for calls without arguments.
        val userCommon = Proxy.newProxyInstance(UserCommonRepository::class.java.classLoader, arrayOf(UserCommonRepository::class.java)) { _, _, args ->
            args?.firstOrNull()
        } as UserCommonRepository
        val model = CourseDetailsInfoViewModel(HealthCourseNwRepositoryImpl(manager), userCommon, analytics)

        val host = ComposeHost()
        host.setContent { HealthCourseDetailsInfoScreenRoute(onBackPressed = {}, model = model) }

        // The booking title is the heading; the screen has no (dead) sticky button.
        assertTrue(host.nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == "InfoScreen:Button" })
        // Gathers the Text and ContentDescription of every semantics node into one string, which
        // is passed as the assertion message so a failure shows what the screen holds.
        val texts = host.nodes().flatMap {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }.joinToString("|")
        assertTrue(texts, texts.contains("Anmeldung beim Kursanbieter") && texts.contains("Bitte direkt dort buchen."))
    }
}
