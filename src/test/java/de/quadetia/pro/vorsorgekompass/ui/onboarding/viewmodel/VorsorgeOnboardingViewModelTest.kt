/*
 * Checks that the onboarding view model settles on the overview or on the onboarding depending on
 * the login flag and the plan reply, and that the plan button sends the navigation event that
 * matches the login flag. setUp starts a loopback HTTP server whose handler counts each request
 * and answers with the current `reply` body. It then points a network manager, and a configuration
 * manager backed by a fresh temporary preferences file, at that server. Each test sets `reply` and
 * the shared master-data login flag, builds a new view model, and pumps the main looper until a
 * state or event arrives. tearDown stops the server and clears the login flag, so the singleton
 * does not carry it into later tests.
 */
package de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VorsorgeOnboardingViewModelTest {

    private lateinit var server: HttpServer
    /**
     * Counts requests over a whole test, across several view models. It is atomic because the
     * server thread increments it while the test thread reads it.
     */
    private val calls = AtomicInteger()
    /**
     * The handler reads this when each request arrives, so reassigning it between settledState
     * calls changes only the answers to later requests.
     */
    private var reply = "{}"
    private lateinit var manager: OCNetworkManager
    private lateinit var configuration: OCConfigurationManagerImpl
    /**
     * This is a process-wide singleton shared by all tests, which is why tearDown resets the login
     * flag it holds.
     */
    private val masterData = OCMasterDataManagerImpl.instance

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            calls.incrementAndGet()
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The declared length is the byte count of the encoded body, not its character count,
            // so the two stay equal even for non-ASCII text.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext<Context>()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // Uses the port the server actually bound, read back after start.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // The temp file is deleted right away, so the store starts with no existing file at a path
        // no other test uses.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("vk-onboarding", ".preferences_pb").also { it.delete() }
        }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
    }

    @After
    fun tearDown() {
        server.stop(0)
        masterData.putBoolean("IS_LOGGED_IN", false)
    }

    /**
     * The flag is written before the view model is built, because loading starts here without any
     * further call. The function returns whatever state holds when loading ends or the wait runs
     * out.
     */
    private fun settledState(loggedIn: Boolean): OnboardingDataState {
        masterData.putBoolean("IS_LOGGED_IN", loggedIn)
        val model = VorsorgeOnboardingViewModel(
            SavedStateHandle(),
            VorsorgekompassRepoImpl(manager, ApplicationProvider.getApplicationContext(), masterData, configuration),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
            masterData
        )
        // Polls for up to 30 s. Each round idles the main looper to run posted work, then sleeps
        // 20 ms to give the server thread time to answer. On timeout the state is still Loading,
        // so the assertion shows the hang.
        val deadline = System.currentTimeMillis() + 30_000
        while (model.dataState.value == OnboardingDataState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model.dataState.value
    }

    @Test
    fun loggedInUserWithAPlanGoesToTheOverviewOthersSeeTheOnboarding() {
        // A single plan entry counts as a plan even with status IGNORED, so a logged-in user goes
        // to the overview after exactly one request.
        reply = """{"examinationCardDetailsList":[{"planid":"p1","status":"IGNORED"}]}"""
        assertEquals(OnboardingDataState.ShowOverview, settledState(loggedIn = true))
        assertEquals(1, calls.get())

        // An empty list sends the same logged-in user to the onboarding, and the count rises to 2.
        reply = """{"examinationCardDetailsList":[]}"""
        assertEquals(OnboardingDataState.ShowOnboarding, settledState(loggedIn = true))
        assertEquals(2, calls.get())

        // A guest never asks the backend for a plan.
        assertEquals(OnboardingDataState.ShowOnboarding, settledState(loggedIn = false))
        // The count stays at 2, which shows the guest path made no request.
        assertEquals(2, calls.get())
    }

    @Test
    fun thePlanButtonTakesAMemberToTheStartScreenAndAGuestToTheConfiguredLink() {
        // The module's value is itself a JSON string, escaped inside the outer object, and it
        // carries the guest deep link.
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.vorsorgekompass":"{\"onboardingPageDetails\":{\"startScreenDeepLinkUrl\":\"navidapro://login\"}}"}"""
        )
        reply = """{"examinationCardDetailsList":[]}"""
        // The finally clears the plugin config even when an assertion fails, so other tests never
        // see the deep link.
        try {
            // Each pair is a login flag and the event expected for it. A new view model is built
            // per pair, after the flag is set.
            for ((loggedIn, expected) in listOf(
                true to VorsorgeOnboardingEvent.NavigateToStartScreen,
                false to VorsorgeOnboardingEvent.NavigateToDeepLink("navidapro://login")
            )) {
                masterData.putBoolean("IS_LOGGED_IN", loggedIn)
                val model = VorsorgeOnboardingViewModel(
                    SavedStateHandle(),
                    VorsorgekompassRepoImpl(manager, ApplicationProvider.getApplicationContext(), masterData, configuration),
                    OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
                    masterData
                )
                val event = AtomicReference<VorsorgeOnboardingEvent>()
                // The collector is launched before the click so it is already waiting when the
                // event comes. first() takes one event and then ends the collection.
                val job = CoroutineScope(Dispatchers.Default).launch { event.set(model.events.first()) }
                model.onOnboardingButtonClick()
                val deadline = System.currentTimeMillis() + 30_000
                // Same 30 s polling as settledState, but it stops as soon as an event has been
                // stored.
                while (event.get() == null && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
                // Cancels the collector in case no event came before the deadline. In that case
                // the assertion sees null.
                job.cancel()
                assertEquals(expected, event.get())
            }
        } finally {
            PluginConfigManager.instance.configs.clear()
        }
    }
}
