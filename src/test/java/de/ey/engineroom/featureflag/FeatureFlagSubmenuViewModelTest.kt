/*
 * Tests the feature flag submenu view model against a real FeatureFlagRepositoryImpl backed by an
 * in-memory store, and separately tests one row composable's two buttons. Clicks on the view model
 * write overrides through the repository into MapStore. After each click the test drains the main
 * looper so the queued update reaches uiState before it asserts. Expected rows are built from the
 * flag name followed by three value strings, with "true" in the last position as the value the
 * override button targets.
 */
package de.ey.engineroom.featureflag

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.engineroom.featureflag.view.FeatureFlagContentElement
import de.ey.engineroom.featureflag.viewmodel.FeatureFlagContentElementUiState
import de.ey.engineroom.featureflag.viewmodel.FeatureFlagSubmenuViewModel
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.uicomponents.ComposeHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFlagSubmenuViewModelTest {

    /**
     * In-memory OCConfigurationManager where saved values live in a plain map and absent keys read
     * as null or false; fetching from the CMS throws, so any path that reaches it fails the test.
     */
    private class MapStore : OCConfigurationManager {
        val values = mutableMapOf<String, Any>()
        override suspend fun fetchDataFromCMS(contentId: String, useCache: Boolean, maxRetries: Int): OCResult<String> =
            throw UnsupportedOperationException()
        override suspend fun saveConfigToStore(value: Any, key: String): Any? = values.put(key, value)
        override suspend fun deleteConfigFromStore(key: String) { values.remove(key) }
        override suspend fun getConfigFromStore(key: String): Any? = values[key]
        /**
         * A stored value that is not a Boolean also reads as false because of the safe cast.
         */
        override suspend fun getConfigValueAsBoolean(key: String) = values[key] as? Boolean ?: false
    }

    /**
     * Finds the row whose flagName equals the flag's key, and single() fails if the row is missing
     * or duplicated.
     */
    private fun FeatureFlagSubmenuViewModel.entry(flag: FeatureFlag): FeatureFlagContentElementUiState =
        uiState.value.featureFlags.single { it.flagName == flag.key }

    @Test
    fun everyFlagIsListedAndOverrideFlipsItsDefaultUntilReset() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // initialize() finishes before the view model is built, so the view model's first uiState
        // already reflects the repository.
        val repository = FeatureFlagRepositoryImpl(app, MapStore()).apply { runBlocking { initialize() } }
        val model = FeatureFlagSubmenuViewModel(repository)

        // There is one row per FeatureFlag entry.
        assertEquals(FeatureFlag.entries.size, model.uiState.value.featureFlags.size)
        // With an empty store the flag reads "false", and the last field "true" is the value an
        // override would set.
        assertEquals(FeatureFlagContentElementUiState("EngineRoomEnabled", "false", "false", "true"), model.entry(FeatureFlag.EngineRoomEnabled))

        model.onOverrideValueClicked("EngineRoomEnabled")
        // Idling the main looper runs the work queued by the click; without it uiState could still
        // show the old value.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("true", model.entry(FeatureFlag.EngineRoomEnabled).currentValue)
        // The override reaches the repository as well as the ui state.
        assertEquals(true, repository.isEnabled(FeatureFlag.EngineRoomEnabled))
        // Overriding again still aims at the inverse of the default, not of the current value.
        model.onOverrideValueClicked("EngineRoomEnabled")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("true", model.entry(FeatureFlag.EngineRoomEnabled).currentValue)

        // A name that matches no flag must not throw; nothing is asserted about it afterwards.
        model.onOverrideValueClicked("NoSuchFlag")
        model.onResetValueClicked("EngineRoomEnabled")
        shadowOf(Looper.getMainLooper()).idle()
        // After a reset the row matches its initial state again.
        assertEquals(FeatureFlagContentElementUiState("EngineRoomEnabled", "false", "false", "true"), model.entry(FeatureFlag.EngineRoomEnabled))
        assertEquals(false, repository.isEnabled(FeatureFlag.EngineRoomEnabled))
    }

    @Test
    fun eachFlagsButtonsOverrideAndResetThatFlag() {
        val clicked = mutableListOf<String>()
        val host = ComposeHost()
        host.setContent {
            // The row is rendered on its own with fixed state, and each callback records which
            // button fired and for which flag name.
            FeatureFlagContentElement(FeatureFlagContentElementUiState("EngineRoomEnabled", "false", "false", "true"),
                onOverrideClicked = { clicked += "override $it" }, onResetClicked = { clicked += "reset $it" })
        }
        // The override label carries the target value "true" from the row state.
        host.tap(host.byDescription("Override to true").single())
        host.tap(host.byDescription("Reset to default").single())
        assertEquals(listOf("override EngineRoomEnabled", "reset EngineRoomEnabled"), clicked)
    }
}
