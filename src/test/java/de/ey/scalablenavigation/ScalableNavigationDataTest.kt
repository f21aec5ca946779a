/*
 * Robolectric tests that run the scalable navigation repositories and view models against a JDK
 * HttpServer on a loopback port. The server handler records each request's query, first header
 * values, body, and method with path. The mutable status, contentType and reply fields shape the
 * next answer, so a test sets them before a call and can switch to an error status partway
 * through. Plugin texts come from the shared PluginConfigManager and user state from the
 * OCMasterDataManagerImpl singleton, both reset in tearDown. View models publish on the main
 * looper, so awaitMain pumps it while the server thread answers.
 */
package de.ey.scalablenavigation

import android.app.Application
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
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import de.ey.scalablenavigation.data.repository.dataexport.DataExportRepositoryImpl
import de.ey.scalablenavigation.data.repository.motivation.DomainMotivationRepositoryImpl
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportEvent
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportViewModel
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import de.ey.commons.models.UserProfile
import de.ey.commons.models.UserTransactions
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model.GenderDetails
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model.UserProfileModel
import de.ey.navidabase.QuadetiaBasePlugin
import de.ey.opencontract.base.plugin.OCPlugin
import de.ey.scalablenavigation.ui.feature.viewmodel.FeatureHomePageEvent
import de.ey.scalablenavigation.ui.feature.viewmodel.FeaturesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.AccountResetStatus
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeleteViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.viewmodel.ConcernsResultViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.PotentialIllnessModel
import java.io.File
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The scalable navigation's repositories and the data export view model against a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScalableNavigationDataTest {

    private lateinit var server: HttpServer
    /**
     * Copy-on-write lists, because the server thread appends to them while the test thread reads.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Only the first value of each header is kept.
     */
    private val headers = CopyOnWriteArrayList<Map<String, String?>>()
    private val bodies = CopyOnWriteArrayList<String>()
    private val queries = CopyOnWriteArrayList<String>()
    /**
     * These three fields are read by the handler when a request arrives, so changing them between
     * calls affects only later responses.
     */
    private var status = 200
    private var contentType = "application/json"
    private var reply: ByteArray = "{}".toByteArray()
    private lateinit var manager: OCNetworkManager

    @Before
    fun setUp() {
        // Port 0 lets the OS choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Context "/" matches every path, so all endpoints land in this one handler.
        server.createContext("/") { ex ->
            queries += ex.requestURI.query.orEmpty()
            headers += ex.requestHeaders.mapValues { it.value.firstOrNull() }
            bodies += ex.requestBody.readBytes().decodeToString()
            // Recorded last: tests wait on the request count, then read its body.
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            ex.responseHeaders.add("Content-Type", contentType)
            // HttpServer treats a length of 0 as chunked and -1 as no body; every reply set in
            // these tests is non-empty.
            ex.sendResponseHeaders(status, reply.size.toLong())
            // Closing the response body through use completes the exchange.
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Every request passes through HeaderInterceptor with a fixed device id.
        manager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "device-1"))
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The singletons outlive a test instance, so plugin texts and master data are overwritten
        // here to keep one test's state out of the next.
        PluginConfigManager.instance.configs.clear()
        OCMasterDataManagerImpl.instance.put(UserTransactions(), "USER_TRANSACTIONS")
        OCMasterDataManagerImpl.instance.putString("", "SELECTED_AOK_IDENTIFIER")
        OCMasterDataManagerImpl.instance.putString("", "AOK_FEATURES")
        OCMasterDataManagerImpl.instance.putBoolean("IS_LOGGED_IN", false)
    }

    @Test
    fun featureTabListsTheSelectedAoksPluginsAndSendsGuestsToLogin() {
        // One group holds two features, and only doctorsearch is marked as needing login.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"features":{"featureDetails":[{"title":"Gesundheit","features":[
                    {"name":"Arztsuche","identifier":"doctorsearch","isLoginRequired":true},
                    {"name":"Kurse","identifier":"courses"}]}]}}"""
                )
            ).toString()
        )
        val master = OCMasterDataManagerImpl.instance
        master.putString("aokbw", "SELECTED_AOK_IDENTIFIER")
        // With aokbw selected, only doctorsearch is mapped to that AOK, so courses must be
        // filtered out even though it is configured and installed.
        master.putString("""[{"aokID":"aokbw","pluginIDs":["doctorsearch"]},{"aokID":"aoknw","pluginIDs":["courses"]}]""", "AOK_FEATURES")
        master.putBoolean("IS_LOGGED_IN", false)
        // Both plugins are registered as installed, so the filter exercised is the AOK mapping
        // rather than plugin presence.
        val plugins = QuadetiaBasePlugin().apply {
            setOCPlugins(listOf("doctorsearch", "courses").map {
                object : OCPlugin {
                    override val pluginId = "de.quadetia.pro.$it"
                    override val pluginName = it
                }
            })
        }
        val viewModel = FeaturesViewModel(scalableNavigationRepository(), analytics(), master, plugins)

        viewModel.refreshFeatures()

        val features = viewModel.state.value.featureDetails.single().features
        assertEquals(listOf("doctorsearch"), features.map { it.identifier })
        assertTrue(features.single().isLoginRequiredFeature)
        // With IS_LOGGED_IN false, the state is expected to ask for the banner.
        assertTrue(viewModel.state.value.showBanner)

        var event: FeatureHomePageEvent? = null
        // Main.immediate runs the collector at once up to its suspension, so it is subscribed
        // before the click emits; first() ends it after one event.
        CoroutineScope(Dispatchers.Main.immediate).launch { event = viewModel.events.first() }
        viewModel.onFeatureCardClick("Arztsuche", features.single())
        awaitMain { event != null }
        assertEquals(FeatureHomePageEvent.NavigateToLogin("doctorsearch"), event)

        // A logged-in member goes straight to the feature; a card with a deep link opens that link.
        master.putBoolean("IS_LOGGED_IN", true)
        // Each collector stops after one event, so the variable is reset and a new collector is
        // launched before every click.
        event = null
        CoroutineScope(Dispatchers.Main.immediate).launch { event = viewModel.events.first() }
        viewModel.onFeatureCardClick("Arztsuche", features.single())
        awaitMain { event != null }
        assertEquals(FeatureHomePageEvent.NavigateToPlugin("doctorsearch"), event)
        event = null
        CoroutineScope(Dispatchers.Main.immediate).launch { event = viewModel.events.first() }
        // The same feature copied with a deep link, so the deep link alone is the difference from
        // the previous click.
        viewModel.onFeatureCardClick("Arztsuche", features.single().copy(deepLink = "https://www.aok.de/arztsuche"))
        awaitMain { event != null }
        assertEquals(FeatureHomePageEvent.NavigateToDeepLink("https://www.aok.de/arztsuche"), event)
    }

    @Test
    fun pagesReadTheirTextsFromTheScalableNavigationPluginConfig() {
        // One config carries the settings and yourDomain sections that the different pages read.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"settings":{"dataDelete":{"dataDeleteTitle":"Daten löschen"},"imprint":{"imprintTitle":"Impressum"},
                    "logoutConfirmationDialog":{"title":"Abmelden?"}},
                    "yourDomain":{"history":{"historyPageTitle":"Verlauf","inAppFeedback":{"feedbackEnabled":true}}}}"""
                )
            ).toString()
        )
        val repository = scalableNavigationRepository()

        // The config is read straight after construction, so the view model is expected to fill it
        // without waiting on the looper.
        assertEquals("Daten löschen", DataDeleteViewModel(repository, analytics()).dataDeletePluginConfig.value.dataDeleteTitle)
        assertEquals("Impressum", repository.getImprintConfig().imprintTitle)
        assertEquals("Abmelden?", repository.getLogoutDialogConfig().title)
        assertEquals("Verlauf", repository.getHistoryPageState().historyPageTitle)
        // The feedbackEnabled flag nested under history is expected to surface as
        // inAppFeedback.isIafEnabled.
        assertTrue(repository.getHistoryPageState().inAppFeedback.isIafEnabled)

        // Without the plugin's config every page falls back to its defaults.
        PluginConfigManager.instance.configs.clear()
        assertEquals("", repository.getDataDeleteConfig().dataDeleteTitle)
        assertEquals("", repository.getHistoryPageState().historyPageTitle)
        // An unreadable config gives the defaults too.
        PluginConfigManager.instance.configs["de.quadetia.pro.scalablenavigation"] = "{kaputt"
        assertEquals("Neu", repository.getHistoryPageState().historyPillText)
        assertEquals("", repository.getImprintConfig().imprintTitle)
    }

    @Test
    fun theProfileGetsTheConfiguredMaleLabelAndKeepsOtherGendersAsStored() {
        val master = OCMasterDataManagerImpl.instance
        // The stored profile is saved here and restored in finally, because the master-data
        // singleton is shared with other tests.
        val before = master.get<UserProfile>("USER_PROFILE")
        val repository = ScalableNavigationRepositoryImpl(manager, configurationManager(), master)
        val genders = GenderDetails(male = "männlich", female = "weiblich")
        try {
            master.put(UserProfile(firstName = "Max", age = 40, gender = "m", postalCode = "89073", city = "Ulm"), "USER_PROFILE")
            // Gender "m" becomes the configured male label, and postal code and city join with a
            // space into "89073 Ulm".
            assertEquals(UserProfileModel("Max", 40, "männlich", "89073 Ulm"), repository.mapUserProfile(genders))

            master.put(UserProfile(lastName = "Roth", gender = "divers", street = "Markt"), "USER_PROFILE")
            // Without a first name, the last name is used and the missing age becomes 0; "divers"
            // matches no configured code and is kept, and the street alone forms the address.
            assertEquals(UserProfileModel("Roth", 0, "divers", "Markt"), repository.mapUserProfile(genders))
        } finally {
            master.put(before ?: UserProfile(), "USER_PROFILE")
        }
    }

    @Test
    fun deletingTheAccountPublishesTheBackendsStatusAndAFailureNone() {
        val viewModel = DataDeleteViewModel(scalableNavigationRepository(), analytics())
        reply = """{"userId":"u1","executionDeadlineTp":"2027-01-01","status":"UPDATE"}""".toByteArray()

        viewModel.requestDataReset()
        // Waiting for both the server hit and loading to drop back to false means the state read
        // next is the finished one.
        awaitMain { requests.size == 1 && !viewModel.uiState.value.loading }

        assertEquals(AccountResetStatus.UPDATE, viewModel.uiState.value.resetAccountStatus)
        assertEquals("POST /useraccountdelete/api/v1/user-account-deletion", requests.single())

        // Switching the status after the first call makes only the second request fail.
        status = 404
        viewModel.requestDataReset()
        awaitMain { requests.size == 2 && !viewModel.uiState.value.loading }
        assertNull(viewModel.uiState.value.resetAccountStatus)
    }

    @Test
    fun refreshedHealthHistoryOpensTheSymptomCheckResultWhichDeletesItsEntry() {
        val repository = scalableNavigationRepository()
        reply = """{"healthHistory":[{"id":"h1","type":"symptomcheck",
            "jsonContent":{"symptom":[{"title":"Migräne","code":["G43"]}]}}]}""".toByteArray()

        // refreshData suspends, so runBlocking drives it on the test thread.
        runBlocking { repository.refreshData() }

        // The request line is passed as the message, so a failure shows which request was sent.
        assertTrue(requests.single(), requests.single().startsWith("GET "))
        // The view model receives the history id through a SavedStateHandle, as navigation would
        // pass it.
        val viewModel = result("h1", repository)
        assertTrue(viewModel.hasHistoryText())
        // Position 0 is the entry's first symptom, whose code list is ["G43"].
        assertEquals(listOf("G43"), repository.getPotentialIllness(0, "h1").icdCode)
        // A symptom position the entry doesn't have gives an empty illness.
        assertEquals(PotentialIllnessModel(), repository.getPotentialIllness(1, "h1"))
        // An id the history doesn't hold leads the result page back home.
        assertFalse(result("h2", repository).hasHistoryText())

        // The delete endpoint gets its own reply shape, set before the call.
        reply = """{"id":1,"tenantId":"t","pluginId":"p","date":"2026-12-14","title":"Migräne"}""".toByteArray()
        viewModel.deleteHistory()
        awaitMain { !viewModel.isDeleting.value }

        assertTrue(viewModel.isDeleted.value)
        assertEquals("DELETE /common/api/v1/user-common/health-history", requests.last())
        // sent finds the id whether the network layer put it in the query or in a header.
        assertEquals("id=h1", sent("id"))

        status = 404
        viewModel.deleteHistory()
        awaitMain { !viewModel.isDeleting.value }
        // With status 404 the second delete is expected to end in the error flag rather than a
        // thrown exception.
        assertTrue(viewModel.hasDeleteError.value)
    }

    @Test
    fun bookmarkedMotivationsAreFetchedMappedAndRemoved() = runBlocking {
        val repository = DomainMotivationRepositoryImpl(manager)
        // The second item carries only an id, to exercise the mapper's defaults.
        reply = """{"motivationItems":[{"motivationId":4,"title":"Treppe","stepCalorie":12,"isBookmarked":true},
            {"motivationId":5}],"motivationStatus":{"targetCalorie":300}}""".toByteArray()

        val bookmarks = repository.fetchMotivationBookmarks()!!

        assertEquals("GET /motivation/api/v2/getMotivations", requests.single())
        assertEquals("isBookmarked=true", sent("isBookmarked"))
        assertEquals(listOf(4, 5), bookmarks.bookmarkList.map { it.motivationId })
        assertEquals("Treppe", bookmarks.bookmarkList.first().title)
        // The missing title of the second item is expected to map to an empty string.
        assertEquals("", bookmarks.bookmarkList.last().title)
        assertEquals(300, bookmarks.targetCalorieCount)

        // A successful removal is expected to return the removed id.
        assertEquals(4, repository.removeBookmark(4))
        assertEquals("POST /motivation/api/v1/motivationBookmark", requests.last())
        // Whitespace is stripped so that the JSON serializer's formatting does not matter; the
        // body is the failure message.
        assertTrue(bodies.last(), bodies.last().filterNot { it.isWhitespace() }.contains("\"isBookmarked\":false"))

        status = 400
        // With status 400, both calls are expected to return null instead of throwing.
        assertNull(repository.fetchMotivationBookmarks())
        assertNull(repository.removeBookmark(4))
    }

    @Test
    fun weeklyHistoryDetailsAreAskedForTheirDateRange() = runBlocking {
        val repository = DomainMotivationRepositoryImpl(manager)
        reply = """{"motivationGroupedHisDetails":[{"motivationId":1,"title":"Rad","motivationStepCount":null}],
            "weekStartDate":"2026-12-07","weekEndDate":"2026-12-13","totalCalorie":90}""".toByteArray()

        val details = repository.fetchMotivationHistoryDetails("2026-12-07", "2026-12-13")!!

        assertEquals("GET /motivation/api/v2/getMotivationGroupedHisByWeek", requests.single())
        assertEquals("startDate=2026-12-07", sent("startDate"))
        assertEquals("endDate=2026-12-13", sent("endDate"))
        // A null step count in the reply is expected to become 0.
        assertEquals(0, details.motivationGroupedHisDetails!!.single().motivationStepCount)
        assertEquals(90, details.totalCalorie)
    }

    @Test
    fun accountDeletionStatusKeepsTheBackendsStatusAndFailureGivesNull() = runBlocking {
        val repository = ScalableNavigationRepositoryImpl(manager, configurationManager())
        reply = """{"userId":"u1","executionDeadlineTp":"2027-01-01","status":"UPDATE"}""".toByteArray()

        // The backend's status string is expected to surface as resetReason.
        assertEquals("UPDATE", repository.checkResetAccountStatus()!!.resetReason)
        assertEquals("GET /useraccountdelete/api/v1/user-account-deletion/status", requests.single())

        status = 404
        assertNull(repository.checkResetAccountStatus())
    }

    @Test
    fun exportingAllDataDeliversThePdfAndAFailureAnError() = runBlocking {
        // Dispatchers.IO is handed to the view model for its background work.
        val viewModel = DataExportViewModel(
            scalableNavigationRepository(),
            DataExportRepositoryImpl(manager),
            analytics(),
            Dispatchers.IO
        )
        // The content type and reply set here make the server answer with a PDF.
        contentType = "application/pdf"
        reply = byteArrayOf(0x25, 0x50, 0x44, 0x46)

        val ready = nextEvent(viewModel) { viewModel.exportAllData() } as DataExportEvent.FileContentIsReady

        assertArrayEquals(reply, ready.content)
        // Only the prefix and suffix of the file name are fixed; the part between them is not
        // checked.
        assertTrue(ready.fileName, ready.fileName.startsWith("Quadetia_Daten_") && ready.fileName.endsWith(".pdf"))
        assertEquals("GET /userprofile/api/v1/userDataPdfGeneration", requests.single())
        assertEquals("exportDoctors=true", sent("exportDoctors"))
        assertEquals("exportHealthHistory=true", sent("exportHealthHistory"))

        status = 400
        // A failing status is expected to emit the Error event instead of file content.
        assertEquals(DataExportEvent.Error, nextEvent(viewModel) { viewModel.exportAllData() })
    }

    /**
     * A request value as "name=value", wherever the network layer put it (query or header), so the
     * test does not depend on which of the two OCRequestable maps goes where.
     */
    private fun sent(name: String): String? {
        // Only the latest request is searched, and at least one must have been recorded. The query
        // is split on "&" and each part is matched by the text before "=", so query
        // "startDate=2026-12-07&endDate=2026-12-13" with name "endDate" gives
        // "endDate=2026-12-13".
        val fromQuery = queries.last().split("&").firstOrNull { it.substringBefore("=") == name }
        // Header names are compared ignoring case, because the server's header map may alter their
        // case. A query match wins over a header, and null means neither held the name.
        val fromHeader = headers.last().entries.firstOrNull { it.key.equals(name, ignoreCase = true) }
            ?.let { "$name=${it.value}" }
        return fromQuery ?: fromHeader
    }

    private suspend fun nextEvent(viewModel: DataExportViewModel, action: () -> Unit): DataExportEvent =
        kotlinx.coroutines.coroutineScope {
            // An UNDISPATCHED start on Unconfined runs the collector up to its first suspension
            // immediately, so it is subscribed before action can emit.
            val event = async(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) {
                viewModel.events.first()
            }
            action()
            // The timeout turns a missing event into a failure instead of a hang, and
            // coroutineScope returns only after the async finishes.
            withTimeout(30_000) { event.await() }
        }

    private fun configurationManager(): OCConfigurationManagerImpl {
        // Each call uses a new temporary directory, so every DataStore gets its own file and no
        // two active stores share one.
        val dir = Files.createTempDirectory("scalable").toFile()
        val store = PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }
        return OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
    }

    private fun scalableNavigationRepository(): ScalableNavigationRepository =
        ScalableNavigationRepositoryImpl(manager, configurationManager(), OCMasterDataManagerImpl.instance)

    private fun analytics() = OCAnalyticsManager(OCAdobeAnalyticsService(), configurationManager())

    private fun result(historyId: String, repository: ScalableNavigationRepository) = ConcernsResultViewModel(
        SavedStateHandle(mapOf("history_id" to historyId)), repository, analytics(), OCMasterDataManagerImpl.instance
    )

    /** View models run on the main looper: let it run until [done] holds (the server answers on its own thread). */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        // Each round checks the condition, runs the main-looper tasks that are due, then sleeps 10
        // ms so the server thread can answer; after 30 s check fails with "timed out".
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
