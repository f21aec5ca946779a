/*
 * Loads a config for the challenge plugin, builds the repository from test managers and checks
 * each field of the ui state it maps. The plugin's value is a JSON string, not an object, and the
 * push consent dialog object two levels inside goalDetail supplies the four titles.
 */
package de.ey.challenge.data.mapper

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.data.repository.PushNotificationReminderRepositoryImpl
import de.ey.opencontract.utilities.PluginConfigManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The challenge push reminder texts as the repository maps them from the plugin config. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationReminderUiStateMapperTest {

    @Test
    fun theDialogButtonsShowTheirConfiguredTitles() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // All four titles differ, so each assertion shows which config key fed which ui state
        // field.
        val dialog = JSONObject().put("title", "Push?").put("activateButtonTitle", "Aktivieren")
            .put("skipButtonTitle", "Später").put("dontAskAgainButtonTitle", "Nie")
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                JSONObject().put(
                    "goalDetail",
                    JSONObject().put("pushNotificationConsentConfiguration", JSONObject().put("dialog", dialog)),
                ).toString(),
            ).toString(),
        )
        val managers = ChallengeTestManagers(app, "push_reminder_mapper")

        // The repository is given the same PluginConfigManager instance that was just loaded.
        val state = PushNotificationReminderRepositoryImpl(managers.configurationManager, app, PluginConfigManager.instance).getUiState()

        assertEquals("Push?", state.dialogTitle)
        assertEquals("Aktivieren", state.activateButtonText)
        assertEquals("Nie", state.doNotShowAgainText)
        // The skip title labels the dialog's cancel button.
        assertEquals("Später", state.cancelButtonText)
    }
}
