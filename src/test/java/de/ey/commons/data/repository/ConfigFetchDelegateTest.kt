/*
 * Tests ConfigFetchDelegateImpl against a local HttpServer that records every request URI, query
 * included. Each fetch splits or loads what the server returns into master data, the plugin config
 * singleton or the localization manager. A fetch gives back the HTTP status on success and on an
 * error status; an unreadable body gives 0. The checks also cover the tenant id in each query,
 * with an empty id falling back to acmenorth. tearDown removes the test plugin from the shared
 * PluginConfigManager.
 */
package de.ey.commons.data.repository

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.localization.OCLocalizationManager
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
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
class ConfigFetchDelegateTest {

    private lateinit var server: HttpServer
    /**
     * The full URI is kept, not just the path, so the acmeid and filetype query parameters can be
     * compared.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private var status = 200
    private var reply = "{}"
    private lateinit var delegate: ConfigFetchDelegate
    private val masterData = OCMasterDataManagerImpl.instance

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += ex.requestURI.toString()
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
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
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("config-fetch", ".preferences_pb").also { it.delete() }
        }
        // Wired with the shared plugin config, localization and master data singletons, so what a
        // fetch loads can be read straight from them.
        delegate = ConfigFetchDelegateImpl(
            OCConfigurationManagerImpl(OCConfigurationVault(store), manager),
            PluginConfigManager.instance,
            OCLocalizationManager.instance,
            masterData
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The plugin config fetch puts this key into the shared singleton, so it is removed again.
        PluginConfigManager.instance.configs.remove("de.quadetia.pro.test")
    }

    @Test
    fun acmeConfigIsSplitIntoItsMasterDataSections() = runBlocking {
        // trimMargin strips the leading whitespace and the bar from the second line, leaving one
        // JSON object.
        reply = """{"environmentConfiguration":{"env":"prod"},"aokConfigurations":[{"aokId":"aokbw"}],
            |"appVersionDetails":{"minVersion":"1.2"}}""".trimMargin()

        // The 0 is passed through as is; the result is the HTTP status of the request.
        assertEquals(200, delegate.fetchConfigInt(0))

        assertEquals("/content/api/v1/get-acme-configs", requests.single())
        // Each section is kept as its own JSON string in master data. The section missing from the
        // reply, AOK_FEATURES, reads back as an empty string.
        assertEquals("""{"env":"prod"}""", masterData.getString("ENVIRONMENT_CONFIGURATION"))
        assertEquals("""[{"aokId":"aokbw"}]""", masterData.getString("AOK_CONFIGURATIONS"))
        assertEquals("""{"minVersion":"1.2"}""", masterData.getString("APP_VERSION_DETAILS"))
        assertEquals("", masterData.getString("AOK_FEATURES"))
    }

    @Test
    fun pluginConfigAndTextsAreAskedForTheTenantAndLoaded() = runBlocking {
        // The reply maps the plugin id to its config as a JSON string, which is what
        // PluginConfigManager then returns for that id.
        reply = """{"de.quadetia.pro.test":"{\"title\":\"T\"}"}"""
        assertEquals(200, delegate.fetchConfigText(0, "aokbw"))
        assertEquals("/content/api/v1/get-plugin-config-files?acmeid=aokbw", requests.last())
        assertEquals("""{"title":"T"}""", PluginConfigManager.instance.getConfig("de.quadetia.pro.test"))
        // The whole raw reply is kept in master data as well.
        assertEquals(reply, masterData.getString("PLUGIN_CONFIGURATION"))

        reply = "not json"
        // A body that is not JSON gives 0 even though the server answered 200. The empty tenant id
        // makes the query use acmenorth.
        assertEquals(0, delegate.fetchConfigText(0, ""))
        assertEquals("/content/api/v1/get-plugin-config-files?acmeid=acmenorth", requests.last())

        reply = """{"de":{"config_fetch_title":"Willkommen"}}"""
        assertEquals(200, delegate.fetchConfigValue(0, "aokbw"))
        assertEquals(
            "/content/api/v1/get-acme-localization-config-files?acmeid=aokbw&filetype=localization",
            requests.last()
        )
        // localize finds the text in the OCLocalizationManager singleton, which the localization
        // fetch has filled.
        assertEquals("Willkommen", "config_fetch_title".localize())
    }

    @Test
    fun aFailedFetchGivesItsStatusCode() = runBlocking {
        // A 404 comes back unchanged from all three fetches.
        status = 404
        assertEquals(404, delegate.fetchConfigInt(0))
        assertEquals(404, delegate.fetchConfigValue(0, ""))
        assertEquals(404, delegate.fetchConfigText(0, ""))
    }
}
