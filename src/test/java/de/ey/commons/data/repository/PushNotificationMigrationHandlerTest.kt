/*
 * Runs the push notification migration against a local HTTP server that counts requests and
 * answers each one with the current reply string. setUp wires a real network manager, a
 * preferences-backed configuration in a fresh temp file, the feature flag repository and the push
 * and AOK config repositories into the handler. It then selects an AOK with push available in the
 * shared master data. Each test sets the migration flag and the onboarding flag, calls migrate,
 * and checks the request count and two stored keys. tearDown stops the server and blanks the
 * master data entries.
 */
package de.ey.commons.data.repository

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.aokconfig.AOKConfigRepositoryImpl
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationMigrationHandlerTest {

    private lateinit var server: HttpServer
    /**
     * Incremented on the server's handler thread, so an atomic counter keeps the count read by the
     * test thread exact.
     */
    private val asked = AtomicInteger()
    /**
     * Read by the server on each request, so a test may replace it before calling migrate to
     * change what the settings request returns; the default is an empty notifications list.
     */
    private var reply = """{"notifications":[]}"""
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is the shared singleton rather than a fresh instance, so entries written here outlive a
     * test unless tearDown blanks them.
     */
    private val masterData = OCMasterDataManagerImpl.instance
    private lateinit var configuration: OCConfigurationManagerImpl
    private lateinit var flags: FeatureFlagRepositoryImpl
    private lateinit var handler: PushNotificationMigrationHandler

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and the base URL below is built from the port
        // actually bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            asked.incrementAndGet()
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        network.setBaseURL("http://127.0.0.1:${server.address.port}")
        // The temp file is deleted at once so the store gets a unique path with no file yet; the
        // preferences_pb suffix is the extension the preferences DataStore factory requires.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("push-migration", ".preferences_pb").also { it.delete() } }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), network)
        flags = FeatureFlagRepositoryImpl(app, configuration)
        handler = PushNotificationMigrationHandlerImpl(
            PushNotificationRepositoryImpl(network, OCPushServiceImpl(), PluginConfigManager()),
            configuration,
            AOKConfigRepositoryImpl(masterData),
            flags
        )
        // Selects an AOK whose config entry has push available, which is the case in which migrate
        // sends its request.
        masterData.putString("""[{"aokId":"aokbw","isPushAvailable":true}]""", "AOK_CONFIGURATIONS")
        masterData.putString("aokbw", "SELECTED_AOK_IDENTIFIER")
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Blanks the shared entries so later tests, in this class or others, start without a
        // selected AOK.
        masterData.putString("", "AOK_CONFIGURATIONS")
        masterData.putString("", "SELECTED_AOK_IDENTIFIER")
    }

    @Test
    fun withoutStoredSettingsThePushOnboardingIsAskedAgainOnce() = runBlocking {
        flags.initialize()
        flags.setCurrentValue(FeatureFlag.PushNotificationMigrationEnabled, true)
        // Marks the push onboarding as done before migrating, so the test can see whether migrate
        // keeps or clears it.
        configuration.saveConfigToStore(true, "pushActivationOnboardingDone")

        handler.migrate()
        // An empty notification list means no stored settings. The test expects one request, the
        // onboarding flag cleared so it reads back as an empty string, and push_consent_given set
        // to true.
        assertEquals(1, asked.get())
        assertEquals("", configuration.getConfigFromStore("pushActivationOnboardingDone"))
        assertEquals(true, configuration.getConfigFromStore("push_consent_given"))

        // Done once: later starts ask nothing.
        handler.migrate()
        // The second call sends no request, so the count stays at 1.
        assertEquals(1, asked.get())
    }

    @Test
    fun storedSettingsKeepTheOnboardingDone() = runBlocking {
        flags.initialize()
        flags.setCurrentValue(FeatureFlag.PushNotificationMigrationEnabled, true)
        configuration.saveConfigToStore(true, "pushActivationOnboardingDone")
        // The server now returns one stored setting whose status is true.
        reply = """{"notifications":[{"deviceId":"d1","moduleId":"de.quadetia.pro.challenge","moduleName":"C","status":true,"createdAt":"2024-05-06"}]}"""

        handler.migrate()
        // With a stored setting, the onboarding flag stays true.
        assertEquals(true, configuration.getConfigFromStore("pushActivationOnboardingDone"))
        assertEquals(true, configuration.getConfigFromStore("push_consent_given"))
    }

    @Test
    fun nothingIsAskedWhenTheFlagIsOffOrTheAokHasNoPush() = runBlocking {
        flags.initialize()
        flags.setCurrentValue(FeatureFlag.PushNotificationMigrationEnabled, false)
        // The flag is off, so this call must make no request.
        handler.migrate()

        flags.setCurrentValue(FeatureFlag.PushNotificationMigrationEnabled, true)
        // The flag is on again, but the selected AOK now has push unavailable.
        masterData.putString("""[{"aokId":"aokbw","isPushAvailable":false}]""", "AOK_CONFIGURATIONS")
        handler.migrate()

        // Neither call reached the server and consent was never written, so it reads back as an
        // empty string.
        assertEquals(0, asked.get())
        assertEquals("", configuration.getConfigFromStore("push_consent_given"))
    }
}
