/*
 * Drives AokSelectionViewModel end to end under Robolectric against a local JDK HttpServer that
 * answers the localization and plugin-config endpoints and records every request URI. setUp wires
 * a real network stack, configuration manager and the shared master-data singleton, together with
 * stub user and feature-flag repositories, into a factory. It builds one view model, seeds its
 * list with a placeholder plus one insurer, and starts a collector that appends navigation events
 * to a shared list. Each test seeds master data, calls selection or navigation actions, and pumps
 * the main looper until the expected event, master-data value or dialog flag appears before
 * asserting.
 */
package de.ey.aokselection

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.aokselection.data.repository.AokSelectionRepositoryImpl
import de.ey.aokselection.dataprotectionscreen.viewmodel.NavigationType
import de.ey.aokselection.homescreen.viewmodel.AokSelectionNavigationEvents
import de.ey.aokselection.homescreen.viewmodel.AokSelectionViewModel
import de.ey.aokselection.homescreen.viewmodel.ConsentErrorSnackBarConfig
import org.json.JSONObject
import de.ey.commons.data.model.ShortLinkResponseModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.models.AokListModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.configuration.dataStoreConfig
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.localization.OCLocalizationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AokSelectionViewModelTest {

    /**
     * Bound to a fresh ephemeral port in every setUp and stopped in tearDown, so no test sees
     * another test's server.
     */
    private lateinit var server: HttpServer
    /**
     * Request path plus query as the handler sees them; copy-on-write because the server thread
     * appends while the test thread reads.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Process-wide singleton, so values put here by one test stay visible to later tests unless
     * they are overwritten.
     */
    private val masterData = OCMasterDataManagerImpl.instance
    /**
     * Filled by the collector launched in setUp (and by a second one in the snack-bar test) while
     * assertions read it.
     */
    private val events = CopyOnWriteArrayList<AokSelectionNavigationEvents>()
    private lateinit var viewModel: AokSelectionViewModel
    /**
     * Factory kept so a test can build a second view model with its own SavedStateHandle and the
     * same dependencies as the first.
     */
    private lateinit var build: (SavedStateHandle) -> AokSelectionViewModel

    /**
     * User repository stub: no user, terms not accepted, and short-link creation always fails, so
     * nothing here depends on a real session.
     */
    private val noUserData = object : UserCommonRepository {
        override suspend fun checkUserState() = false
        override suspend fun hasAcceptedTerms() = false
        override suspend fun clearUserData() {}
        override fun clearSession() {}
        override suspend fun createShortLink(link: String): OCResult<ShortLinkResponseModel> =
            OCResult.Failure(UnsupportedOperationException(), de.ey.opencontract.module.network.model.OCStatusCode.Unknown)
        override fun formatLink(link: String) = link
        override suspend fun upsertUserTransactions() = Unit
    }

    /**
     * Toggled only by the registration-options test; the stub below reports
     * PhoneNumberRegistrationEnabled, and only that flag, while this is true.
     */
    private var phoneRegistration = false
    private val noFlags = object : FeatureFlagRepository {
        override fun isEnabled(featureFlag: FeatureFlag) =
            phoneRegistration && featureFlag == FeatureFlag.PhoneNumberRegistrationEnabled
        override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
        override suspend fun initialize() {}
        override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
        override suspend fun resetValue(featureFlag: FeatureFlag) {}
    }

    /**
     * Builds the AOK_CONFIGURATIONS JSON with the single insurer aok1, whose
     * additionalDataProtectionRequired is the given flag; its links t, p and r match the seeded
     * list entry.
     */
    private fun aokConfigs(dataProtection: Boolean) =
        """[{"aokId":"aok1","aokName":"AOK Eins","aokDescription":"","aokTermsLink":"t","aokDataPrivacyLink":"p",
            "aokRegistrationLink":"r","aokFAQLink":"","additionalDataProtectionRequired":$dataProtection,
            "login":{"url":"","client_id":"","redirect_uri":"","scope":"","format":"","response_type":"","title_key":""}}]"""

    @Before
    fun setUp() {
        // Port 0 lets the OS choose a free port; a backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // One handler for every path: it records the URI, answers the two config endpoints with
        // fixed JSON and everything else with an empty object, always with status 200.
        server.createContext("/") { ex ->
            requests += ex.requestURI.toString()
            val reply = when {
                ex.requestURI.path.endsWith("get-aok-localization-config-files") -> """{"de":{"aok_hello":"Hallo AOK"}}"""
                ex.requestURI.path.endsWith("get-plugin-config-files") -> """{"de.quadetia.pro.login":{"readinessLink":""}}"""
                else -> "{}"
            }
            val bytes = reply.toByteArray()
            // The content length must be sent before the body is written; closing the stream in
            // use completes the exchange.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val network = OCNetworkManager(
            DefaultOCHttpClientProvider(app),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // Points the network manager at the local server, so every request made through it lands
        // in the handler above.
        network.setBaseURL("http://127.0.0.1:${server.address.port}")
        val configManager = OCConfigurationManagerImpl(OCConfigurationVault(app.dataStoreConfig), network)
        // Reset so the pumpUntil checks wait for the new selection to be written rather than
        // seeing a value left on the singleton by an earlier test.
        masterData.putString("", "SELECTED_AOK_IDENTIFIER")
        build = { handle ->
            AokSelectionViewModel(
                configManager,
                OCAnalyticsManager(OCAdobeAnalyticsService(), configManager),
                noUserData,
                OCLocalizationManager.instance,
                PluginConfigManager.instance,
                masterData,
                AokSelectionRepositoryImpl(masterData, PluginConfigManager.instance),
                handle,
                noFlags
            )
        }
        // Built with an empty SavedStateHandle, so this instance receives no snack_bar_type.
        viewModel = build(SavedStateHandle())
        // The screen fills the list: a default entry first, then the insurers from master data.
        viewModel._uiStateFlow.value = viewModel.uiState.value.copy(
            aokListModel = listOf(
                AokListModel.AokListModelItem(aokName = "Bitte wählen", aokId = "default"),
                AokListModel.AokListModelItem(aokName = "AOK Eins", aokId = "aok1", aokTermsLink = "t", aokDataPrivacyLink = "p", aokRegistrationLink = "r")
            )
        )
        // Collects in the view model's own scope, so collection advances only as the main looper
        // is idled.
        viewModel.viewModelScope.launch { viewModel.navigationEvents.collect { events += it } }
    }

    @After
    fun tearDown() {
        // Stops at once so the port is released before the next test's setUp.
        server.stop(0)
    }

    /**
     * Polls for up to 30 seconds, idling the main looper between short sleeps so main-thread work
     * and server replies can progress. A last idle runs queued tasks even when the deadline
     * passed. Timeouts do not fail here; the assertions that follow report them.
     */
    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun choosingAnInsurerLoadsItsTextsAndConfigsThenOpensLoginOrGoesOnAsGuest() {
        // additionalDataProtectionRequired is false, so Login and Skip are expected to navigate
        // directly.
        masterData.putString(aokConfigs(dataProtection = false), "AOK_CONFIGURATIONS")

        // Index 1 is aok1; index 0 is the placeholder.
        viewModel.onAokSelected(1, viewModel.uiState.value.aokListModel[1])
        pumpUntil { masterData.getString("SELECTED_AOK_IDENTIFIER") == "aok1" }
        viewModel.handleNavigationAction(NavigationType.Login)
        // Each event is awaited before the next action so the list records them in call order.
        pumpUntil { events.isNotEmpty() }
        viewModel.handleNavigationAction(NavigationType.Skip)
        pumpUntil { events.size == 2 }

        assertEquals(listOf(AokSelectionNavigationEvents.NavigateToLogin, AokSelectionNavigationEvents.NavigateToScalableNavigation), events.toList())
        // Both query strings carry aokid=aok1, showing that the selected insurer is passed to each
        // config endpoint.
        assertTrue(requests.toString(), requests.contains("/content/api/v1/get-aok-localization-config-files?aokid=aok1&filetype=localization"))
        assertTrue(requests.toString(), requests.contains("/content/api/v1/get-plugin-config-files?aokid=aok1"))
        // The handler's localization reply was loaded into the shared OCLocalizationManager.
        assertEquals("Hallo AOK", OCLocalizationManager.instance.localeData?.getString("aok_hello"))
        assertTrue(PluginConfigManager.instance.getConfig("de.quadetia.pro.login").contains("readinessLink"))
        // The insurer's links land in the link fields; the button labels stay as they were.
        assertEquals("r", viewModel.uiState.value.aokRegistrationLink)
        assertEquals("", viewModel.uiState.value.aokSelectionRegister)
    }

    @Test
    fun insurersThatNeedDataProtectionGoThroughItsInfoScreenAndRegistrationWithoutPhoneShowsTheDialog() {
        // With additionalDataProtectionRequired true, Skip is expected to route through the info
        // screen, carrying the navigation type and aokId.
        masterData.putString(aokConfigs(dataProtection = true), "AOK_CONFIGURATIONS")
        viewModel.onAokSelected(1, viewModel.uiState.value.aokListModel[1])
        pumpUntil { masterData.getString("SELECTED_AOK_IDENTIFIER") == "aok1" }

        viewModel.handleNavigationAction(NavigationType.Skip)
        pumpUntil { events.isNotEmpty() }
        assertEquals(
            AokSelectionNavigationEvents.NavigateToDataProtectionInfoScreen(NavigationType.Skip, "aok1"),
            events.single()
        )

        // Data protection is switched off and requests cleared, so the checks below show
        // Registration neither goes through the info screen nor calls the server.
        masterData.putString(aokConfigs(dataProtection = false), "AOK_CONFIGURATIONS")
        requests.clear()
        viewModel.handleNavigationAction(NavigationType.Registration)
        // phoneRegistration is false here, so Registration shows the dialog instead of emitting an
        // event.
        pumpUntil { viewModel.showDialog.value }
        assertTrue(viewModel.showDialog.value)
        // Still only the info-screen event from the Skip above.
        assertEquals(1, events.size)
        assertTrue(requests.isEmpty())
    }

    @Test
    fun onlyPhoneRegistrationOnAndAnInsurerWithARegistrationNumberOpenTheRegistrationOptions() {
        val list = viewModel.uiState.value.aokListModel
        // Same list, except that aok1 gains a registration phone number; the placeholder stays at
        // index 0.
        val withPhone = list.take(1) + list[1].copy(aokRegistrationPhoneNumber = "0800 123")
        // Each pair is the flag value and the list to install, with aok1 selected through
        // selectedItemIndex 1.
        for ((flag, aoks) in listOf(false to withPhone, true to list, true to withPhone)) {
            phoneRegistration = flag
            // Reset each round so the condition below waits for this round's outcome, not for the
            // previous dialog.
            viewModel.showDialog.value = false
            viewModel._uiStateFlow.value = viewModel.uiState.value.copy(aokListModel = aoks, selectedItemIndex = 1)
            val before = events.size
            viewModel.handleNavigationAction(NavigationType.Registration)
            pumpUntil { viewModel.showDialog.value || events.size > before }
        }
        // The first two asked for registration by the dialog, only the last one opened the options.
        assertEquals(listOf(AokSelectionNavigationEvents.NavigateToRegistrationOptionsScreen), events.toList())
        // The last round emitted an event, and the flag was reset to false at its start.
        assertFalse(viewModel.showDialog.value)
    }

    @Test
    fun arrivingWithASnackBarTypeShowsTheConsentErrorSnackBarAndWithoutOneNothing() {
        // localeData lives on a shared singleton, so it is saved here and restored in finally.
        val before = OCLocalizationManager.instance.localeData
        // Supplies the message and action texts that the snack-bar config is expected to carry.
        OCLocalizationManager.instance.localeData = JSONObject()
            .put("consent_beforelogin_error_message", "Einwilligung fehlgeschlagen").put("consent_beforelogin_error_cta", "OK")
        try {
            // The view model from setUp had no snack_bar_type, so it has emitted nothing after
            // idling.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(events.isEmpty())

            // A second view model whose saved state carries the snack_bar_type argument.
            val arrived = build(SavedStateHandle(mapOf("snack_bar_type" to "ConsentError")))
            // Its collector appends to the same list, which is still empty at this point.
            arrived.viewModelScope.launch { arrived.navigationEvents.collect { events += it } }
            pumpUntil { events.isNotEmpty() }
            assertEquals(
                listOf(AokSelectionNavigationEvents.ShowSnackBar(ConsentErrorSnackBarConfig("Einwilligung fehlgeschlagen", "OK"))),
                events.toList()
            )
        } finally {
            OCLocalizationManager.instance.localeData = before
        }
    }
}
