/*
 * Drives YubleDetailsViewModel against a local JDK HttpServer whose handler answers every request
 * with the current status and reply fields, so a test sets those before building a model.
 * settledModel builds the model for course_id c1 with a fresh preferences store. It then pumps the
 * main looper until the state leaves Loading or 30 seconds pass. One test maps a 200 answer and a
 * 404 to states; the other renders the screen for a failed load and checks the screen name in
 * analytics lines captured through Timber.
 */
package de.ey.healthcoursesyuble.ui.details.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.healthcoursesyuble.data.repository.YubleRepositoryImpl
import de.ey.healthcoursesyuble.ui.details.view.YubleDetailScreenRoot
import de.ey.opencontract.uicomponents.ComposeHost
import java.util.concurrent.CopyOnWriteArrayList
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YubleDetailsViewModelTest {

    private lateinit var server: HttpServer
    /**
     * Both fields are read on every request, so a change takes effect for the next model built.
     */
    private var status = 200
    private var reply = "{}"
    private lateinit var manager: OCNetworkManager

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back from server.address to build
        // the base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length is the byte count, not the string length, because replies hold non-ASCII
            // letters such as ü.
            ex.sendResponseHeaders(status, bytes.size.toLong())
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
        server.stop(0)
    }

    private fun settledState(): YubleDetailsViewModel.DetailState = settledModel().state.value

    private fun settledModel(): YubleDetailsViewModel {
        // Each model gets a new file, so no stored configuration carries over. The temp file is
        // deleted at once, leaving only an unused path for DataStore.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("yuble", ".preferences_pb").also { it.delete() }
        }
        val model = YubleDetailsViewModel(
            SavedStateHandle(mapOf("course_id" to "c1")),
            YubleRepositoryImpl(manager),
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        )
        val deadline = System.currentTimeMillis() + 30_000
        // Loading is the only state waited out. Idling runs work posted to the main looper, and
        // the sleep gives other work time. After the deadline the model is returned in whatever
        // state it has, for the assertions to fail on.
        while (model.state.value is YubleDetailsViewModel.DetailState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model
    }

    @Test
    fun loadedCourseIsShownAndAMissingOneGivesTheEmptyState() {
        reply = """{"code":"c1","name":"Rücken fit"}"""
        val loaded = settledState()
        assertTrue(loaded.toString(), loaded is YubleDetailsViewModel.DetailState.Success)
        assertEquals("Rücken fit", (loaded as YubleDetailsViewModel.DetailState.Success).details.name)

        // The next model built gets a 404 and must end in EmptyCoursesState.
        status = 404
        assertEquals(YubleDetailsViewModel.DetailState.EmptyCoursesState, settledState())
    }

    @Test
    fun theMissingCourseErrorIsTrackedUnderTheDetailsErrorScreenName() {
        status = 404
        val model = settledModel()
        val logged = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        // These flags are static, so they are reset in finally; with them on, the test expects
        // tracked states to appear as log lines.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.debugLogging = true
        try {
            val host = ComposeHost()
            host.setContent { YubleDetailScreenRoot(onBackPressed = {}, onNavigate = {}, model = model) }
            host.idle()
            // The screen name carried a trailing blank, a page name of its own in the reports.
            val screens = logged.filter { "Track State" in it }
            assertTrue(logged.toString(), screens.isNotEmpty())
            // The comma right after the name is required, so a name with anything appended, such
            // as a blank, fails.
            screens.forEach { assertTrue(it, "name: HealthCourse_OverView_Details_Error," in it) }
        } finally {
            OCAdobeAnalyticsService.trackingEnabled = false
            OCAdobeAnalyticsService.debugLogging = false
            Timber.uproot(tree)
        }
    }
}
