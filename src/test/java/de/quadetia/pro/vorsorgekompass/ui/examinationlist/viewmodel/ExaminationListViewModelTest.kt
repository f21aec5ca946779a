/*
 * Tests ExaminationListViewModel's toggle and list loading against a local HTTP server, and
 * renders ExaminationList in a ComposeHost to check the reactivate button. The server logs path
 * and raw query. It answers the toggle path with the toggled body and every other path with a
 * two-card list, sending 404 while failing is set. The plugin config supplies the done and undone
 * pill titles. Model events are read through nextEvent, which runs the main looper and skips
 * Loading, so a test posts or fetches and then takes the resulting events in order.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationlist.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import de.quadetia.pro.vorsorgekompass.ui.examinationlist.view.ExaminationList
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExaminationListViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var model: ExaminationListViewModel
    /**
     * Each entry is the request path, "?" and the raw query.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Body for the toggle call; volatile because a test may replace it while the server thread
     * reads it.
     */
    @Volatile
    private var toggled = """{"success":true,"message":"Wieder aufgenommen"}"""
    /**
     * When set, every response goes out with 404.
     */
    @Volatile
    private var failing = false

    @Before
    fun setUp() {
        // The plugin key maps to an escaped JSON string holding the two pill titles the first test
        // expects.
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.vorsorgekompass":"{\"planOverViewData\":{\"screeningPillTitleDone\":\"Erledigt\",\"screeningPillTitleUndone\":\"Offen\"}}"}"""
        )
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += ex.requestURI.path + "?" + ex.requestURI.rawQuery
            // Only a path ending in /toggle-ignore-status gets the toggled body; any other path,
            // such as the list fetch, gets the two-card list.
            val body = if (ex.requestURI.path.endsWith("/toggle-ignore-status")) toggled else
                """{"examinationCardDetailsList":[{"planid":"p1","cardTitle":"Haut","status":"UNDONE"},
                   {"planid":"p2","cardTitle":"Zähne","status":"DONE"}]}"""
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (failing) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // As the app's own header interceptor does: requests are declared as JSON.
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        val configuration = OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create {
                File.createTempFile("vk-list", ".preferences_pb").also { it.delete() }
            }),
            manager
        )
        // One model per test, on a repository aimed at the local server.
        model = ExaminationListViewModel(
            VorsorgekompassRepoImpl(manager, context, OCMasterDataManagerImpl.instance, configuration),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
    }

    /** The next event other than Loading, taken while the main looper runs. */
    private fun nextEvent(): ExamListResponseState? {
        // Each pass runs the main looper and takes an event without suspending. It sleeps 20 ms
        // only when none was queued, so events already waiting are read back to back. After 30
        // seconds it returns null, which fails the caller's assertion.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val event = model.eventChannel.tryReceive().getOrNull()
            if (event != null && event != ExamListResponseState.Loading) return event
            if (event == null) Thread.sleep(20)
        }
        return null
    }

    @Test
    fun takingBackAnIgnoredExaminationReloadsThePlanWithItsStatusPills() {
        // inputValue holds the plan id that postExaminationList toggles.
        model.inputValue.value = "p3"
        model.postExaminationList()

        // The toggle's own result, carrying the server message, comes first, then the reloaded
        // list.
        assertEquals(ExamListResponseState.Success("Wieder aufgenommen"), nextEvent())
        val list = (nextEvent() as ExamListResponseState.OnFetchExaminationListSuccess).response.examinationList
        // Pill titles follow card status through the config: UNDONE p1 gets "Offen", DONE p2 gets
        // "Erledigt".
        assertEquals(listOf("Offen", "Erledigt"), list.map { it.pillTitle })
        // The toggle is the first request, and reactivating sends UNIGNORE.
        val toggle = requests.first()
        assertTrue(toggle, toggle.startsWith("/vorsorgekompass/api/v1/toggle-ignore-status?") &&
            toggle.contains("planId=p3") && toggle.contains("status=UNIGNORE"))
        // After the toggle the input is cleared to an empty string.
        assertEquals("", model.inputValue.value)
    }

    @Test
    fun reactivatingAnIgnoredCardPicksItsPlanForTheToggle() {
        // The screen gets the model's own state holders, so a tap on the card writes into
        // model.inputValue; expandIgnoredList is set true so the one ignored card p3 is shown.
        val host = ComposeHost()
        host.setContent {
            ExaminationList(
                onBackPressed = {}, overviewConfig = ExaminationListUiState(ignoredBtnTitle = "Aktivieren"),
                eventState = ExamListResponseState.OnFetchExaminationListSuccess(
                    de.quadetia.pro.vorsorgekompass.data.model.ExaminationList(examinationListIgnored = listOf(ExaminationItem(planId = "p3", cardTitle = "Augen")))
                ),
                expandIgnoredList = model.isLoading.apply { value = true }, showReactivateDialog = model.isSubmitting,
                toggleId = model.inputValue, onExaminationCardClicked = {}, fetchExaminationList = {}, postExaminationList = {},
                trackAction = {}, setLeadingIcon = { R.drawable.arrow_up }, setButtonTitle = { _, _ -> "" }
            )
        }
        // The button is found by its content description, the ignoredBtnTitle given in
        // overviewConfig.
        host.tap(host.byDescription("Aktivieren").single())
        assertEquals("p3", model.inputValue.value)
    }

    @Test
    fun aRefusedToggleReportsTheServerMessage() {
        // A refused toggle still comes back with 200 but with success false.
        toggled = """{"success":false,"message":"Nicht möglich"}"""
        model.inputValue.value = "p3"
        model.postExaminationList()

        assertEquals(ExamListResponseState.Error("Nicht möglich"), nextEvent())
        // A single request shows that no list reload follows a refused toggle.
        assertEquals(1, requests.size)
    }

    @Test
    fun aFailedLoadOrToggleEndsTheLoader() {
        // The screen draws its full-screen loader until an event other than Loading arrives.
        failing = true
        // A failed list load ends in Error with an empty message.
        model.fetchExaminationList()
        assertEquals(ExamListResponseState.Error(""), nextEvent())

        model.inputValue.value = "p3"
        model.postExaminationList()
        // A failed toggle also ends in Error with an empty message.
        assertEquals(ExamListResponseState.Error(""), nextEvent())
    }
}
