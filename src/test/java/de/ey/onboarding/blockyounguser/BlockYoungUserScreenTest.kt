/*
 * Robolectric test of the block-young-user screen's texts, back handling and guest button. The
 * screen's texts come through the shared PluginConfigManager, loaded under OnboardingPlugin's
 * plugin id, and tearDown clears them again. The screen is hosted in a ComposeHost and driven
 * through its activity's back dispatcher and through node click actions. Taps on the guest button
 * are counted through its callback.
 */
package de.ey.onboarding.blockyounguser

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.onboarding.OnboardingPlugin
import de.ey.onboarding.blockyounguser.view.BlockYoungUserScreen
import de.ey.onboarding.blockyounguser.viewmodel.BlockYoungUserViewModel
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
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockYoungUserScreenTest {

    @After
    fun tearDown() {
        // PluginConfigManager.instance is shared, so the loaded configs are cleared to keep them
        // from reaching other tests.
        PluginConfigManager.instance.configs.clear()
    }

    @Test
    fun theFirstBackPressOnlyWarnsTheSecondLeavesTheAppAndTheGuestButtonNavigates() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // The temp file is deleted at once, so DataStore starts empty at a unique path with the
        // required .preferences_pb suffix.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("young", ".preferences_pb").also { it.delete() } }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), network)
        // The plugin config is passed as a JSON string value under the plugin id, so loadConfigs
        // receives it escaped inside the outer object.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                OnboardingPlugin.instance.pluginId,
                """{"blockYoungUser":{"title":"Zu jung","description":"Ab 16","guestButtonTitle":"Als Gast weiter"}}"""
            ).toString()
        )
        val model = BlockYoungUserViewModel(configuration, OCAnalyticsManager(OCAdobeAnalyticsService(), configuration))
        val guests = mutableListOf<Unit>()
        val host = ComposeHost()
        host.setContent { BlockYoungUserScreen(model = model, onNavigateAsAGuestUser = { guests += Unit }) }
        assertTrue(host.byText("Zu jung").isNotEmpty() && host.byText("Ab 16").isNotEmpty())

        // The first back press must not leave the app, only warn. The second one is expected to
        // move the task to the back, and Robolectric's activity shadow records that move.
        host.activity.onBackPressedDispatcher.onBackPressed()
        host.idle()
        assertFalse(shadowOf(host.activity).isTaskMovedToBack)
        host.activity.onBackPressedDispatcher.onBackPressed()
        host.idle()
        assertTrue(shadowOf(host.activity).isTaskMovedToBack)

        (host.byText("Als Gast weiter") + host.byDescription("Als Gast weiter"))
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // The guest button is found by either text or content description, and the first clickable
        // match is invoked. Idling lets the callback run, and exactly one recorded call shows that
        // one tap navigates once.
        host.idle()
        assertEquals(1, guests.size)
    }
}
