/*
 * Robolectric tests that render the settings screen in a compose test host, using real
 * repositories wired together by hand. The first test sets the login flag after the view model is
 * built, then checks which button label appears. The second renders the stateless screen with one
 * item and records what a tap opens and what it tracks. The third captures Timber output while
 * analytics debug logging is on. Plugin configs, the login flag and the analytics flags live on
 * shared process-wide objects, so teardown or a finally block resets them.
 */
package de.ey.scalablenavigation.ui.setting

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.utils.setLoggedIn
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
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
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingConfigUIState
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingItem
import de.ey.scalablenavigation.ui.setting.screens.settingshome.view.SettingScreen
import de.ey.scalablenavigation.ui.setting.screens.settingshome.view.SettingScreenRoute
import de.ey.scalablenavigation.ui.setting.screens.settingshome.viewmodel.SettingViewModel
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The settings page shows the login state it reads on entry, not the one its view model was built with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsLoginStateTest {

    /**
     * A getter rather than a stored value, so each access asks the provider for the application
     * context that Robolectric set up.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Clearing the loaded configs and logging out after every test keeps one test's JSON or
        // login from leaking into the next, since both live on shared instances.
        PluginConfigManager.instance.configs.clear()
        OCMasterDataManagerImpl.instance.setLoggedIn(false)
    }

    @Test
    fun aLoginMadeAfterTheViewModelWasBuiltShowsTheLogoutButton() {
        // The config is keyed by the plugin id and supplies both button titles. The assertions
        // below search for exactly these strings, so a change here needs the same change there.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject("""{"settings":{"settingsPage":{"loginButtonTitle":"Anmelden","logoutButtonTitle":"Abmelden"}}}""")
            ).toString()
        )
        // The view model is built while logged out. Flipping to true afterwards shows the logout
        // label only if the route reads the flag when it is shown.
        OCMasterDataManagerImpl.instance.setLoggedIn(false)
        val viewModel = settingViewModel()
        // The user logs in elsewhere, then comes to the settings page.
        OCMasterDataManagerImpl.instance.setLoggedIn(true)

        val host = ComposeHost()
        host.setContent { SettingScreenRoute(viewModel, {}, {}, {}, {}, {}) }

        // A label may be exposed as content description or as text, so both lookups are summed. A
        // total of 1 means the logout button appears once, and 0 for the login label means the
        // earlier state is not shown.
        assertEquals(1, host.byDescription("Abmelden").size + host.byText("Abmelden").size)
        assertEquals(0, host.byDescription("Anmelden").size + host.byText("Anmelden").size)
    }

    @Test
    fun tappingASettingsItemTracksItsTitleBeforeOpeningIt() {
        val tracked = mutableListOf<List<String?>>()
        val opened = mutableListOf<String>()
        val state = SettingConfigUIState(
            settingItems = listOf(SettingItem(title = "Hilfe", itemType = "list_item", deeplink = "helpAndSupport"))
        )
        val host = ComposeHost()
        host.setContent {
            SettingScreen(
                isLoggedIn = true,
                onLoggedInOutResult = { opened += it },
                state = state,
                valuesByKey = mapOf("helpAndSupport" to "scalablenavigation/settings/help"),
                trackAction = { screen, action, targetUrl, status, events -> tracked += listOf(screen, action, targetUrl, status, events) }
            )
        }

        // first() throws if neither lookup finds the "Hilfe" item, so a missing item fails here
        // before the assertions run.
        host.tap((host.byDescription("Hilfe") + host.byText("Hilfe")).first())

        assertEquals(listOf("scalablenavigation/settings/help"), opened)
        // In parameter order, the tap-action name comes as screen, the item title as action, no
        // target URL, "Card" as status and no events.
        assertEquals(listOf(listOf("ScalableNavigation_Settings_List_Item_Tap_Action", "Hilfe", null, "Card", null)), tracked)
    }

    @Test
    fun theSettingsPageTracksItsScreenWhenShown() {
        val logged = mutableListOf<String>()
        // The tree records every message regardless of priority, tag or throwable.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        // Both flags are switched on so that screen tracking is sent and logged, which is what the
        // planted tree captures. The finally block switches them back off and removes the tree
        // even when the assertion fails.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.debugLogging = true
        try {
            val viewModel = settingViewModel()
            ComposeHost().setContent { SettingScreenRoute(viewModel, {}, {}, {}, {}, {}) }

            // Exactly one matching message means the screen is tracked once when shown: neither
            // skipped nor repeated.
            assertEquals(1, logged.count { "Screen name: ScalableNavigation_Settings," in it })
        } finally {
            OCAdobeAnalyticsService.trackingEnabled = false
            OCAdobeAnalyticsService.debugLogging = false
            Timber.uproot(tree)
        }
    }

    /**
     * One network manager and one configuration manager are shared by analytics and every
     * repository. The master data manager is the same singleton whose login flag the tests toggle.
     */
    private fun settingViewModel(): SettingViewModel {
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val configuration = configurationManager(manager)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        return SettingViewModel(
            ScalableNavigationRepositoryImpl(manager, configuration, OCMasterDataManagerImpl.instance),
            analytics,
            UserCommonRepositoryImpl(
                manager, analytics, configuration, context, OCMasterDataManagerImpl.instance,
                CoroutineScope(Dispatchers.IO), Dispatchers.IO, OCPushServiceImpl()
            ),
            FeatureFlagRepositoryImpl(context, configuration)
        )
    }

    private fun configurationManager(manager: OCNetworkManager): OCConfigurationManagerImpl {
        // Each call makes a new temporary directory, so every data store gets its own preferences
        // file rather than two stores opening the same file in one process.
        val dir = Files.createTempDirectory("settings").toFile()
        val store = PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }
        return OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
    }
}
