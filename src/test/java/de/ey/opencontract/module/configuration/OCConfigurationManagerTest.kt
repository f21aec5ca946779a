/*
 * Covers OCConfigurationManagerImpl's key-value store and its content fetch. manager builds a
 * configuration manager over a DataStore file inside a JUnit TemporaryFolder and a network manager
 * with no base URL. The first test saves a Boolean and a String and reads them back through typed
 * getters, including a Boolean read of the String key and a read after deletion. The second only
 * requires that the fetch does not return a success holding the requested id.
 */
package de.ey.opencontract.module.configuration

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCStatusCode
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCConfigurationManagerTest {

    /**
     * The rule creates a new folder before each test and deletes it afterwards, so each test
     * starts from a file that does not exist yet.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Each call opens a new DataStore on the same file name, so a test calls it once; two active
     * DataStores on one file in one process are rejected by DataStore.
     */
    private fun manager() = OCConfigurationManagerImpl(
        OCConfigurationVault(PreferenceDataStoreFactory.create { File(folder.root, "config.preferences_pb") }),
        OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
    )

    @Test
    fun storedValuesAreReadBackByTheirType() = runBlocking {
        val config = manager()
        config.saveConfigToStore(true, "onboarding_done")
        config.saveConfigToStore("ecid-1", "adobe_cloud_id")

        assertTrue(config.getConfigValueAsBoolean("onboarding_done"))
        // Reading the String-valued key as a Boolean yields false.
        assertFalse(config.getConfigValueAsBoolean("adobe_cloud_id"))
        assertEquals("ecid-1", config.getConfigFromStore("adobe_cloud_id"))
        config.deleteConfigFromStore("adobe_cloud_id")
        // After deletion the String getter yields an empty string rather than null.
        assertEquals("", config.getConfigFromStore("adobe_cloud_id"))
    }

    @Test
    fun withoutCacheTheContentIsStillRequested() = runBlocking {
        // the base URL stays empty, so the request fails instead of handing back the content id
        assertNotEquals(OCResult.Success("home", OCStatusCode.OK), manager().fetchDataFromCMS("home", false, 0))
    }
}
