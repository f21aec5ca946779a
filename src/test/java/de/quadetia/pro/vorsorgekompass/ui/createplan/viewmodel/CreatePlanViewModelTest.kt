/*
 * Checks that CreatePlanViewModel reports a failed save of the plan, using a real repository and
 * network stack pointed at a local HTTP server. setUp swaps the main dispatcher and loads an empty
 * plugin config. It then starts a server on a free loopback port; the server records each request
 * and answers every path with one fixed JSON body under whatever code the status field holds.
 * setUp next builds the network manager, configuration manager and repository on that server, with
 * a proxy user repository that answers null to every call. A test sets status before it drives the
 * model, and tearDown undoes the setup.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel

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
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreatePlanViewModelTest {

    private lateinit var server: HttpServer
    /**
     * Each entry is path, "?", raw query, a space and the request body; a copy-on-write list
     * because the server handler adds to it from the server's own thread.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * HTTP code sent with every response; the handler reads it when a request arrives, so setting
     * it before the model posts is enough.
     */
    private var status = 200
    private lateinit var model: CreatePlanViewModel

    @Before
    fun setUp() {
        // Dispatchers.Main is replaced by UnconfinedMain so coroutines the view model starts on
        // Main can run in this JVM test; resetMain in tearDown restores it.
        Dispatchers.setMain(UnconfinedMain)
        // An empty plugin config: every screen text keeps its default.
        PluginConfigManager.instance.loadConfigs("""{"de.quadetia.pro.vorsorgekompass":"{}"}""")
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += ex.requestURI.path + "?" + ex.requestURI.rawQuery + " " + ex.requestBody.readBytes().decodeToString()
            val bytes = """{"success":true,"message":"ok"}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The same success body is sent even under 404, so only the status code tells the
            // client that the call failed.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(context),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        val configuration = OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create {
                // The temp file is deleted straight away so DataStore gets a path with no stored
                // preferences and each run starts empty.
                File.createTempFile("vk-plan", ".preferences_pb").also { it.delete() }
            }),
            manager
        )
        // Every method of this proxy returns null, so the model gets no user data from it.
        val userCommon = Proxy.newProxyInstance(
            UserCommonRepository::class.java.classLoader, arrayOf(UserCommonRepository::class.java)
        ) { _, _, _ -> null } as UserCommonRepository
        // The gender arrives as a URL-encoded JSON string, as navigateToCreateExaminations sends it.
        model = CreatePlanViewModel(
            VorsorgekompassRepoImpl(manager, context, OCMasterDataManagerImpl.instance, configuration),
            SavedStateHandle(mapOf("gender" to URLEncoder.encode("\"female\"", "UTF-8"))),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
            userCommon
        )
    }

    @After
    fun tearDown() {
        // The unconfined main is stopped first, then the server, and Dispatchers.Main is reset
        // last.
        UnconfinedMain.stop()
        server.stop(0)
        Dispatchers.resetMain()
    }

    @Test
    fun aFailedPostReportsAnError() = runBlocking {
        // With 404 the plan POST fails although the body reads as a success.
        status = 404
        model.saveExaminationCardStatus(ExaminationStatus.DONE, "c1", "2020")
        model.savePensionPlan("Speichern")
        // Each answered card moves the stack on by one.
        assertEquals(1, model.uiState.value.currentItemIndex)

        // Loading must come first, then Error; each receive waits at most 30 seconds, so a model
        // that never reports fails the test instead of hanging.
        assertEquals(CreateExaminationState.Loading, withTimeout(30_000) { model.eventChannel.receive() })
        assertEquals(CreateExaminationState.Error, withTimeout(30_000) { model.eventChannel.receive() })
    }
}
