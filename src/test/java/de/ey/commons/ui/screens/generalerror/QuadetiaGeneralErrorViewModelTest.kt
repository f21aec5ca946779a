/*
 * Builds the general error view model on real framework managers and checks both its texts from
 * the app config and the navigation events of its two actions. viewModel wires the network,
 * configuration, analytics, user and logout objects together. By default it also starts a
 * collector in the model's own scope that copies each navigation event into events. pumpUntil then
 * runs the main looper with short real sleeps until the expected count arrives, because the events
 * pass through coroutines. The tests share the PluginConfigManager and master data singletons, so
 * each test sets or removes the config key itself.
 */
package de.ey.commons.ui.screens.generalerror

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.data.repository.error.ErrorConfigRepositoryImpl
import de.ey.commons.ui.screens.generalerror.view.QuadetiaGeneralErrorScreenRoute
import de.ey.commons.ui.screens.generalerror.viewmodel.NavigateToLoginWebView
import de.ey.commons.ui.screens.generalerror.viewmodel.NavigateToScalableNavigation
import de.ey.commons.ui.screens.generalerror.viewmodel.QuadetiaGeneralErrorNavigationEvents
import de.ey.commons.ui.screens.generalerror.viewmodel.QuadetiaGeneralErrorViewModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuadetiaGeneralErrorViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val masterData = OCMasterDataManagerImpl.instance
    /**
     * Filled by the collector from viewModel. It is a copy-on-write list so that pumpUntil's reads
     * see appends made from coroutines.
     */
    private val events = CopyOnWriteArrayList<QuadetiaGeneralErrorNavigationEvents>()

    private fun viewModel(collectEvents: Boolean = true): QuadetiaGeneralErrorViewModel {
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // The temp file is deleted at once, so DataStore starts with no stored preferences under a
        // unique path.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("error", ".preferences_pb").also { it.delete() } }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), network)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val userCommon = UserCommonRepositoryImpl(network, analytics, configuration, app, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl())
        // The collector is launched in viewModelScope, so it lives exactly as long as the model.
        return QuadetiaGeneralErrorViewModel(
            ErrorConfigRepositoryImpl(PluginConfigManager.instance),
            LogoutDelegateImpl(OCSecureVault(app), masterData, userCommon, configuration)
        ).also { model -> if (collectEvents) model.viewModelScope.launch { model.navigationEvents.collect { events += it } } }
    }

    /**
     * Gives up silently after 30 s; the assertions after it then report what is missing.
     */
    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun textsComeFromTheAppConfigAndSkippingLogsOutBeforeGoingHome() {
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro",
                """{"generalErrorScreen":{"title":"Etwas ging schief","supportEmail":"hilfe@example.org","primaryButtonText":"Erneut anmelden"}}"""
            ).toString()
        )
        // Logged-in state is seeded first, so the skip action has something to clear.
        masterData.putBoolean("IS_LOGGED_IN", true)
        masterData.putBoolean("IS_LOGIN_REDIRECTED", true)
        masterData.putString("challenge", "INTERNAL_NAV_TARGET_PATH")
        val model = viewModel()

        val config = model.quadetiaGeneralErrorUiConfig
        assertEquals("Etwas ging schief", config.title)
        assertEquals("hilfe@example.org", config.supportEmail)
        assertEquals("Erneut anmelden", config.primaryButtonText)
        // The config has no description, so that text is empty.
        assertEquals("", config.description)

        model.onLoginWebViewClicked()
        // Each action is pumped until its event arrives before the next action runs, so the order
        // in events follows the calls.
        pumpUntil { events.size == 1 }
        model.onSkipLoginClicked()
        pumpUntil { events.size == 2 }

        assertEquals(listOf(NavigateToLoginWebView, NavigateToScalableNavigation), events.toList())
        // Skipping logs out: both login flags read false afterwards, and the nav target entry
        // reads empty.
        assertEquals(false, masterData.getBoolean("IS_LOGGED_IN"))
        assertEquals(false, masterData.getBoolean("IS_LOGIN_REDIRECTED"))
        assertEquals("", masterData.getString("INTERNAL_NAV_TARGET_PATH"))
    }

    @Test
    fun theScreensButtonsShowTheirTextsAndLeadToTheLoginOrHome() {
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro",
                """{"generalErrorScreen":{"primaryButtonText":"Erneut anmelden","secondaryButtonText":"Ohne Anmeldung weiter"}}"""
            ).toString()
        )
        // No test collector is started here, so the screen route is the only consumer of
        // navigation events.
        val model = viewModel(collectEvents = false)
        val targets = CopyOnWriteArrayList<String>()
        val host = ComposeHost()
        // The first lambda is the login target and the second is the home target, as the expected
        // order at the end shows.
        host.setContent { QuadetiaGeneralErrorScreenRoute({ targets += "login" }, { targets += "home" }, model) }
        // The config is removed after composition. The buttons below still show their texts, so
        // the texts were taken when the model was built.
        PluginConfigManager.instance.configs.remove("de.quadetia.pro")

        // Buttons are found by content description; single() fails unless exactly one node
        // matches.
        host.tap(host.byDescription("Erneut anmelden").single())
        pumpUntil { targets.size == 1 }
        host.tap(host.byDescription("Ohne Anmeldung weiter").single())
        pumpUntil { targets.size == 2 }

        assertEquals(listOf("login", "home"), targets.toList())
    }

    @Test
    fun withoutAnAppConfigTheScreenKeepsItsDefaults() {
        // The config is removed first, so a config left by another test cannot feed the model.
        PluginConfigManager.instance.configs.remove("de.quadetia.pro")

        val config = viewModel().quadetiaGeneralErrorUiConfig
        // Without a config, the title, support address and button text all stay empty.
        assertEquals(listOf("", "", ""), listOf(config.title, config.supportEmail, config.primaryButtonText))
    }
}
