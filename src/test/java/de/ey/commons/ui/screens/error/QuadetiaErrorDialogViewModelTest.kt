/*
 * Builds the error dialog view model on the shared PluginConfigManager singleton and checks the
 * title, description and button texts in its first UI state for a given app config. Each test
 * writes the config key before it builds the model, and tearDown removes the key so no config
 * leaks into other tests.
 */
package de.ey.commons.ui.screens.error

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import de.ey.opencontract.utilities.PluginConfigManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuadetiaErrorDialogViewModelTest {

    /**
     * A null error type leaves the SavedStateHandle empty, which tests the path where no type was
     * passed.
     */
    private fun viewModel(errorType: QuadetiaErrorType?) = QuadetiaErrorDialogViewModel(
        QuadetiaErrorDialogRepositoryImpl(PluginConfigManager.instance),
        SavedStateHandle(if (errorType == null) emptyMap() else mapOf("error_type_arg" to errorType))
    )

    @After
    fun tearDown() {
        PluginConfigManager.instance.configs.remove("de.quadetia.pro")
    }

    @Test
    fun eachErrorTypeShowsItsOwnTextsFromTheAppConfig() {
        // The config value is itself a JSON string. trimMargin strips the continuation line's
        // indent up to the bar, so the string stays valid JSON.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro",
                """{"networkErrorConfig":{"networkExceptionTitle":"Kein Netz","networkExceptionDescription":"Bitte pruefen",
                    |"genericExceptionTitle":"Fehler","genericExceptionDescription":"Spaeter nochmal","dismissButtonTitle":"OK"}}""".trimMargin()
            ).toString()
        )

        // The state is read straight after construction, so the texts must be set synchronously.
        val network = viewModel(QuadetiaErrorType.QuadetiaNetworkError).uiState.value
        assertEquals(listOf("Kein Netz", "Bitte pruefen", "OK"), listOf(network.title, network.description, network.buttonTitle))

        val generic = viewModel(null).uiState.value
        assertEquals(listOf("Fehler", "Spaeter nochmal", "OK"), listOf(generic.title, generic.description, generic.buttonTitle))
    }

    @Test
    fun aBrokenAppConfigGivesEmptyTexts() {
        // The text is written into configs directly, skipping loadConfigs, so it cannot be parsed
        // as an object.
        PluginConfigManager.instance.configs["de.quadetia.pro"] = "[not an object"

        val state = viewModel(QuadetiaErrorType.QuadetiaNetworkError).uiState.value

        assertEquals(listOf("", "", ""), listOf(state.title, state.description, state.buttonTitle))
    }
}
