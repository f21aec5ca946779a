/*
 * Tests the doctor search modal view model, and its screen's close icon, against a local HTTP
 * server. The server answers 200 with the current reply body and records only each request's query
 * header. setUp loads the collapse button title into the shared PluginConfigManager and builds the
 * view model on a repository with all flags off. Tests call searchDoctors, let settle idle the
 * main looper until the event state reaches the awaited value, then compare the results and the
 * recorded queries. Because the status never changes, a failure here can only come from the body.
 */
package de.ey.doctorsearch.searchmodal.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import de.ey.doctorsearch.network.domain.model.doctorSearchModal.DoctorCategoryResult
import de.ey.doctorsearch.network.repo.DoctorSearchRepositoryImpl
import de.ey.doctorsearch.searchmodal.view.DoctorSearchModalScreen
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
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
class DoctorSearchModalViewModelTest {

    private lateinit var server: HttpServer
    /**
     * Null for a request without a query header; the list size counts the lookups sent.
     */
    private val queries = CopyOnWriteArrayList<String?>()
    private var reply = "{}"
    private lateinit var model: DoctorSearchModalViewModel

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            queries += ex.requestHeaders.getFirst("query")
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext<Context>()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.doctorsearch":"{\"searchMaskView\":{\"doctorSearchCollapseButtonTitle\":\"weitere\"}}"}"""
        )
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        model = DoctorSearchModalViewModel(
            DoctorSearchRepositoryImpl(manager, flags, PluginConfigManager.instance),
            PluginConfigManager.instance
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Idles the main looper, sleeps 20 ms and stops once done is true or 30 seconds pass, never
     * failing by itself.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun typedTextListsTheMatchingCategories() {
        // Set from the configuration when the view model is built, before any search.
        assertEquals("weitere", model.uiState.value.collapseButtonTitle)
        reply = """{"results":[{"categoryName":"Fachrichtung","matchesCount":1,
            "matches":[{"id":12,"codetype":"speciality 12","title":"<b>Haut</b>arzt","plainTitle":"Hautarzt"}]}]}"""

        model.searchDoctors("Haut")
        settle { model.eventState.value is DoctorSearchModalEventState.Success }

        // One lookup, with the typed text sent unchanged.
        assertEquals(listOf("Haut"), queries)
        val category = model.uiState.value.doctorResults.single()
        assertEquals("Fachrichtung", category.categoryName)
        assertEquals("Hautarzt", category.matches.single().plainTitle)
    }

    @Test
    fun shortTextClearsAndAnEmptyAnswerIsAFailure() {
        // A successful answer whose results list is empty.
        reply = """{"results":[]}"""
        model.searchDoctors("Zahn")
        // Four characters go out, and the empty list ends in Failure, not Success.
        settle { model.eventState.value is DoctorSearchModalEventState.Failure }
        assertTrue(model.eventState.value is DoctorSearchModalEventState.Failure)

        // Two characters: the state changes at once without looper idling, the results are emptied
        // and no second request is sent.
        model.searchDoctors("Za")
        assertEquals(DoctorSearchModalEventState.DoctorSearchQueryLengthInsufficient, model.eventState.value)
        assertTrue(model.uiState.value.doctorResults.isEmpty())
        assertEquals(1, queries.size)
    }

    @Test
    fun theFieldsCloseIconClearsTheChosenDoctor() {
        val picked = mutableListOf<DoctorCategoryResult>()
        val host = ComposeHost()
        host.setContent {
            // defaultText puts "Haut" in the field before the close icon is clicked.
            DoctorSearchModalScreen(onResultClick = { picked += it }, model = model, navBarClickedClearFocus = mutableStateOf(false), defaultText = "Haut")
        }
        // The screen's focus request on its lazy list ends the test frame clock, so the click goes through semantics.
        host.byTag("OCTextInputTrailingIcon").config[SemanticsActions.OnClick].action!!.invoke()
        // Clearing reports one default-constructed DoctorCategoryResult to onResultClick.
        assertEquals(listOf(DoctorCategoryResult()), picked)
    }

    @Test
    fun aShortenedTextStaysClearedWhenTheOlderAnswerArrives() {
        reply = """{"results":[{"categoryName":"Fachrichtung","matchesCount":1,
            "matches":[{"id":12,"codetype":"speciality 12","title":"<b>Haut</b>arzt","plainTitle":"Hautarzt"}]}]}"""
        // The second call follows at once, before the answer to "Haut" can arrive.
        model.searchDoctors("Haut")
        model.searchDoctors("Ha")
        // Time for the answer to "Haut" to come back and be handled on the main looper.
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(model.uiState.value.doctorResults.isEmpty())
        // The late answer must change neither the results nor the event state.
        assertEquals(DoctorSearchModalEventState.DoctorSearchQueryLengthInsufficient, model.eventState.value)
    }
}
