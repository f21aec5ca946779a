/*
 * Tests FeatureFlagRepositoryImpl on an in-memory configuration store. Flags start from their
 * resource defaults, and overrides set through the repository are written to the store. A new
 * repository on the same store reads them back after initialize. Resetting one flag restores its
 * default and leaves the other override, and the stored JSON keeps only the remaining override.
 */
package de.ey.commons.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.network.core.OCResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFlagRepositoryTest {

    /** The configuration store as the app keeps it: values by key. */
    private class MapStore : OCConfigurationManager {
        val values = mutableMapOf<String, Any>()
        /**
         * The flag repository doesn't need CMS fetching here, so a call to it fails loudly.
         */
        override suspend fun fetchDataFromCMS(contentId: String, useCache: Boolean, maxRetries: Int): OCResult<String> =
            throw UnsupportedOperationException()
        /**
         * Returns the value previously stored under the key, as MutableMap.put does.
         */
        override suspend fun saveConfigToStore(value: Any, key: String): Any? = values.put(key, value)
        override suspend fun deleteConfigFromStore(key: String) { values.remove(key) }
        override suspend fun getConfigFromStore(key: String): Any? = values[key]
        /**
         * A missing or non-Boolean value reads as false.
         */
        override suspend fun getConfigValueAsBoolean(key: String) = values[key] as? Boolean ?: false
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun flagsDefaultToTheirResourceAndOverridesSurviveARestart() = runBlocking {
        val store = MapStore()
        val repository = FeatureFlagRepositoryImpl(app, store)
        // initialize must run before isEnabled, since it loads the defaults and any stored
        // overrides.
        repository.initialize()
        // These are the resource defaults: SentryEnabled on and EngineRoomEnabled off.
        assertTrue(repository.isEnabled(FeatureFlag.SentryEnabled))
        assertFalse(repository.isEnabled(FeatureFlag.EngineRoomEnabled))

        repository.setCurrentValue(FeatureFlag.EngineRoomEnabled, true)
        repository.setCurrentValue(FeatureFlag.SentryEnabled, false)
        assertTrue(repository.isEnabled(FeatureFlag.EngineRoomEnabled))
        // isDefaultEnabled reports the resource default, so it stays false although the override
        // is on.
        assertFalse(repository.isDefaultEnabled(FeatureFlag.EngineRoomEnabled))

        // A new process reads the stored overrides back.
        val restarted = FeatureFlagRepositoryImpl(app, store).apply { initialize() }
        assertTrue(restarted.isEnabled(FeatureFlag.EngineRoomEnabled))
        assertFalse(restarted.isEnabled(FeatureFlag.SentryEnabled))

        // Resetting one flag brings back its default and keeps the other override.
        restarted.resetValue(FeatureFlag.SentryEnabled)
        assertTrue(restarted.isEnabled(FeatureFlag.SentryEnabled))
        // After the reset, the stored JSON under this key holds only the EngineRoomEnabled
        // override.
        assertEquals("""{"EngineRoomEnabled":true}""", store.values["FEATURE_FLAG_CONFIGURATION_JSON_KEY"])
        // A third repository on the same store confirms that the reset is what was written, not
        // just held in memory.
        val again = FeatureFlagRepositoryImpl(app, store).apply { initialize() }
        assertTrue(again.isEnabled(FeatureFlag.SentryEnabled))
        assertTrue(again.isEnabled(FeatureFlag.EngineRoomEnabled))
    }
}
