/*
 * Checks, under Robolectric, that the web view screen's back control holds the user on the screen
 * while an appointment is still open. The test builds real network, configuration, analytics and
 * repository objects around an AlmedaViewModel and renders AlmedaWebView in a ComposeHost. It then
 * fires the click action of the node described "go back" and reads the view model's web view
 * state. setUp pauses the choreographer before anything is composed, and tearDown restores it and
 * clears the plugin configs, because PluginConfigManager.instance outlives each test.
 */
package de.ey.videoconsultation.almeda.view

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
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
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.videoconsultation.almeda.viewmodel.AlmedaViewModel
import de.ey.videoconsultation.network.repository.VideoConsultRepoImpl
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The framework's base Application stands in for the app, so no application class from the
 * manifest is started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlmedaWebViewTest {

    @Before
    fun setUp() {
        // The spinner turns until the page finishes: frames run only when the clock advances.
        ShadowChoreographer.setPaused(true)
        // While paused, frames are spaced 16 ms apart; tearDown puts this back to zero.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
        // The shared singleton still holds the config loaded in the test, and it would leak into
        // the next test without this.
        PluginConfigManager.instance.configs.clear()
    }

    @Test
    fun closeIconAsksBeforeLeavingAnOpenAppointment() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Registers the video consultation plugin with an empty configuration object.
        PluginConfigManager.instance.loadConfigs(JSONObject().put("de.quadetia.pro.videoconsultation", "{}").toString())
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create {
            // The temp file is deleted at once, so the DataStore gets a fresh path of its own with
            // no old preferences.
            File.createTempFile("almeda", ".preferences_pb").also { it.delete() }
        }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val model = AlmedaViewModel(OCAnalyticsManager(OCAdobeAnalyticsService(), configuration), VideoConsultRepoImpl(context, configuration, manager))
        var left = 0
        val host = ComposeHost()
        // Only the first callback is observed; it counts exits from the screen.
        host.setContent { AlmedaWebView(model, "https://almeda.example/termin", "details", { left++ }, {}, {}) }

        // single() fails unless exactly one node carries the description, and the OnClick action
        // is invoked directly rather than through a touch.
        host.byDescription("go back").single().config[SemanticsActions.OnClick].action!!.invoke()
        // Lets recomposition and queued main-thread work finish before the state is read.
        host.idle()

        // The appointment is not completed, so the warning comes first and the screen stays.
        assertTrue(model.webViewState.value.showWarningDialog)
        // Zero means the exit callback never ran.
        assertEquals(0, left)
    }
}
