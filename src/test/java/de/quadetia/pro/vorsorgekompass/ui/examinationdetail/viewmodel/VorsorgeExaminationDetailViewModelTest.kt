/*
 * Checks the year picker, ignore toggle and failure paths of VorsorgeExaminationDetailViewModel
 * against a local HTTP server. setUp swaps the main dispatcher, loads an empty plugin config and
 * starts a server that logs each request. The server always answers with a success body listing
 * card c1 as DONE in 2023, sent with 404 while failing is set, and setUp builds one network
 * manager aimed at it. detailModel then builds a view model per item on that shared manager, each
 * with its own preference store and null-answering proxies for the user and app review
 * dependencies. Tests call the model and wait on examinationItem or eventChannel for at most 30
 * seconds.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.UnconfinedMain
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.appreview.OCAppReviewManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal.YearListModel
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.PlanIgnoreStatus
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VorsorgeExaminationDetailViewModelTest {

    private lateinit var server: HttpServer
    /**
     * Each entry is method, path, request body, " ?" and the decoded query.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private lateinit var manager: OCNetworkManager
    /**
     * Written by the test thread and read by the server thread when it picks the response code.
     */
    @Volatile
    private var failing = false

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedMain)
        // An empty plugin config: every screen text keeps its default.
        PluginConfigManager.instance.loadConfigs("""{"de.quadetia.pro.vorsorgekompass":"{}"}""")
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path gets the same body; only the code depends on failing.
        server.createContext("/") { ex ->
            requests += ex.requestMethod + " " + ex.requestURI.path + " " + ex.requestBody.readBytes().decodeToString() + " ?" + ex.requestURI.query
            // This card status is what the model should take over after a save, as the first test
            // waits for DONE.
            val bytes = """{"success":true,"message":"ok",
                "examinationCardDetailsList":[{"cardId":"c1","statusInfo":"DONE","year":"2023"}]}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (failing) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext<Context>()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        UnconfinedMain.stop()
        server.stop(0)
        Dispatchers.resetMain()
    }

    /**
     * A proxy for interface T whose every method returns null.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun detailModel(item: ExaminationItem): VorsorgeExaminationDetailViewModel {
        // Navigation hands the path argument over already decoded.
        val arg = Json.encodeToString(ExaminationItem.serializer(), item)
        // A fresh, empty preference store for every view model.
        val configuration = OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create {
                File.createTempFile("vk-detail", ".preferences_pb").also { it.delete() }
            }),
            manager
        )
        return VorsorgeExaminationDetailViewModel(
            SavedStateHandle(mapOf("examDetailArg" to arg)),
            VorsorgekompassRepoImpl(manager, ApplicationProvider.getApplicationContext(), OCMasterDataManagerImpl.instance, configuration),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
            nothing<UserCommonRepository>(),
            nothing<OCAppReviewManager>(),
            OCMasterDataManagerImpl.instance
        )
    }

    @Test
    fun pickingAYearSavesItAndTakesTheStatusTheServerReports() = runBlocking {
        val model = detailModel(ExaminationItem(planId = "p1", cardTitle = "Check-up", status = ExaminationStatus.UNDONE))
        // The modal is opened first so the test can check that picking a year closes it.
        model.mutableYearState.value = model.mutableYearState.value.copy(yearModalVisible = true)

        model.selectYear(YearListModel("2023"))
        // Waits until the DONE status from the server response reaches the item.
        withTimeout(30_000) { model.examinationItem.first { it.status == ExaminationStatus.DONE } }

        // single() also checks that picking a year causes exactly one request.
        val request = requests.single()
        // Cutting at " {" drops the JSON body and leaves method and path.
        assertEquals("POST /vorsorgekompass/api/v1/save-examination-card-status", request.substringBefore(" {"))
        assertEquals(true, request.contains("p1") && request.contains("2023"))
        assertFalse(model.yearState.value.yearModalVisible)
        // Exactly one entry of yearList, 2023, is marked selected.
        assertEquals(listOf("2023"), model.yearList.filter { it.isSelected }.map { it.yearText })
    }

    @Test
    fun anotherYearForADoneExaminationReachesTheScreensCollector() = runBlocking {
        // The server reports DONE again, so the status update leaves the item as it was.
        val pill = detailModel(ExaminationItem()).uiState.value.vorsorgeExaminationDetailUiState.pillTitleDone
        val model = detailModel(ExaminationItem(planId = "p1", status = ExaminationStatus.DONE, year = "2020", pillTitle = pill))
        // Like the screen's collectAsState, a collector that is already running.
        val shown = CopyOnWriteArrayList<String>()
        // Started unconfined, the collector runs at once and records the current year 2020 before
        // selectYear is called.
        val collector = launch(Dispatchers.Unconfined) { model.examinationItem.collect { shown += it.year } }

        model.selectYear(YearListModel("2023"))
        // Polls every 10 ms; shown already holds 2020, so last() has a value to compare.
        withTimeout(30_000) { while (shown.last() != "2023") delay(10) }

        collector.cancel()
        // Only two values were collected, with no other year in between.
        assertEquals(listOf("2020", "2023"), shown)
    }

    @Test
    fun aFailedSaveOrIgnoreEndsTheLoader() = runBlocking {
        // From here on every response is sent with 404.
        failing = true
        val model = detailModel(ExaminationItem(planId = "p7", cardTitle = "Check-up", status = ExaminationStatus.UNDONE))

        // The screen draws its full-screen loader while the last event is Loading.
        model.updateIgnoreStatus(PlanIgnoreStatus.IGNORE)
        // A failed ignore emits Loading and then EmptyStatusState; the second event is what ends
        // the loader.
        assertEquals(StatusState.Loading, withTimeout(30_000) { model.eventChannel.receive() })
        assertEquals(StatusState.EmptyStatusState, withTimeout(30_000) { model.eventChannel.receive() })

        // A failed year save must end in the same two events.
        model.selectYear(YearListModel("2023"))
        assertEquals(StatusState.Loading, withTimeout(30_000) { model.eventChannel.receive() })
        assertEquals(StatusState.EmptyStatusState, withTimeout(30_000) { model.eventChannel.receive() })
    }

    @Test
    fun ignoringTheExaminationSendsItsPlanAsIgnoredAndLeavesTheScreen() = runBlocking {
        val model = detailModel(ExaminationItem(planId = "p7", cardTitle = "Check-up", status = ExaminationStatus.UNDONE))

        model.updateIgnoreStatus(PlanIgnoreStatus.IGNORE)
        // Drops every event until NavigateToPreviousScreen arrives.
        withTimeout(30_000) { while (model.eventChannel.receive() != StatusState.NavigateToPreviousScreen) Unit }

        val request = requests.single()
        // The trailing space marks the end of the path; the toggle's plan and status travel in the
        // query.
        assertEquals(true, request.startsWith("POST /vorsorgekompass/api/v1/toggle-ignore-status "))
        assertEquals(true, request.contains("planId=p7") && request.contains("status=IGNORE"))
    }
}
