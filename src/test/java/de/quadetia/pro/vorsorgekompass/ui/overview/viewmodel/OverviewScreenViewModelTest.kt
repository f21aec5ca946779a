/*
 * Drives the overview view model against a loopback server, with plugin-config texts for the pills
 * and the ignored card. The handler records each request as its last path segment plus its raw
 * query. It answers the toggle path with a success body and any other path with a three-card plan,
 * using `status` as the response code. Tests call fetchOverviewList, wait until uiState stops
 * loading, and check the split lists. They then check that confirming the reactivate dialog sends
 * a toggle and reloads the plan. tearDown stops the server and clears the plugin config.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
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
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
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
class OverviewScreenViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var model: OverviewScreenViewModel
    /**
     * The server thread appends here while the test thread reads its size and entries, which is
     * why a copy-on-write list is used.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Written on the test thread and read on the server thread when a response is sent.
     */
    @Volatile
    private var status = 200

    @Before
    fun setUp() {
        // Maps UNDONE and DONE to the pill titles "Offen" and "Erledigt", and gives the ignored
        // card a dialog title and a separate button label, so the test can tell the two apart.
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.vorsorgekompass":"{\"planOverViewData\":{\"screeningPillTitleDone\":\"Erledigt\",\"screeningPillTitleUndone\":\"Offen\",\"screeningoverviewIgnoredscreeningdtitle\":\"Wieder aktivieren?\",\"screeningoverviewIgnoredscreeningbutton\":\"Aktivieren\"}}"}"""
        )
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += ex.requestURI.path.substringAfterLast("/") + " " + ex.requestURI.rawQuery.orEmpty()
            val body = if (ex.requestURI.path.endsWith("/toggle-ignore-status")) """{"success":true,"message":"ok"}""" else
                """{"examinationCardDetailsList":[{"planid":"p1","cardTitle":"Haut","status":"UNDONE"},
                   {"planid":"p2","cardTitle":"Zähne","status":"DONE"},{"planid":"p9","cardTitle":"Augen","status":"IGNORED"}]}"""
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The status code changes but the body does not, so a 404 still carries the plan JSON
            // and only the code signals the failure.
            ex.sendResponseHeaders(status, bytes.size.toLong())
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
                File.createTempFile("vk-overview", ".preferences_pb").also { it.delete() }
            }),
            manager
        )
        model = OverviewScreenViewModel(
            VorsorgekompassRepoImpl(manager, context, OCMasterDataManagerImpl.instance, configuration),
            SavedStateHandle(),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
    }

    /**
     * Polls for up to 30 s, idling the main looper and sleeping 20 ms per round. The final idle
     * runs work posted just as the condition turned true, before the caller asserts.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun settled(): OverviewScreenUiState {
        await { !model.uiState.value.isLoading }
        return model.uiState.value
    }

    @Test
    fun planOverviewShowsTheExaminationsWithTheirPillsAndReactivatingOneReloadsIt() {
        model.fetchOverviewList()
        val plan = settled().examinationList
        // p9 is IGNORED, so only p1 and p2 get pills, in reply order, and p9 is kept in the
        // separate ignored list.
        assertEquals(listOf("Offen", "Erledigt"), plan.examinationList.map { it.pillTitle })
        assertEquals(listOf("p1", "p2"), plan.filteredExaminationList.map { it.planId })
        assertEquals(listOf("p9"), plan.examinationListIgnored.map { it.planId })
        // The ignored card's own button label, not the reactivate dialog's title.
        assertEquals("Aktivieren", model.uiState.value.overviewScreenUiConfig.ignoredListInfoboxBtnTitle)

        // Declining the dialog sends nothing, so the only recorded request is still the initial
        // fetch.
        model.onReactivateDialogClicked(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, requests.size)

        // The confirm toggles the plan named in pendingListId, which is set here as the ignored
        // card would set it.
        model.pendingListId = "p9"
        model.onReactivateDialogClicked(true)
        // Waits for the toggle and the reload that follows it. requests[0] is the first fetch, [1]
        // the toggle for p9, and [2] a reload with no query.
        await { requests.size >= 3 }
        val toggle = requests[1]
        assertTrue(toggle, toggle.startsWith("toggle-ignore-status ") && toggle.contains("planId=p9"))
        assertEquals("get-overview-plan-details", requests[2].trim())
    }

    @Test
    fun aPlanThatCannotBeLoadedShowsTheError() {
        // Set before the fetch so that the first response already fails.
        status = 404
        model.fetchOverviewList()
        assertTrue(settled().isError)
    }
}
