/*
 * Compose tests for PushNotificationReminderDialog, built with a real
 * PushNotificationReminderViewModel. Each model comes with its own managers and push service, and
 * a collector started on Dispatchers.Default copies the model's events into a thread-safe list.
 * tearDown cancels that collector. The buttons are looked up through WindowRoots by their Button
 * role and tapped by their content description. The test then waits for the event each button must
 * emit. The UI state passed to the dialog decides which buttons exist, and rendering the dialog
 * copies part of that state into the view model.
 */
package de.ey.challenge.pushnotificationreminder.ui

import android.app.Application
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.data.repository.PushNotificationReminderRepositoryImpl
import de.ey.challenge.idleMainUntil
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationEvents
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderUiState
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderViewModel
import de.ey.commons.data.repository.PushNotificationRepositoryImpl
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.videoconsultation.onboarding.viewmodel.PushNotificationConsentDialogType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The challenge's push reminder dialog as the goal detail shows it: its buttons follow the config and reach the view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationReminderDialogScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Events arrive on a Default-dispatcher thread while the test thread reads them, so this list
     * has to be thread-safe.
     */
    private val events = CopyOnWriteArrayList<PushNotificationEvents>()
    /**
     * Owns every event collector started by model(); cancelling it in tearDown stops them all.
     */
    private val collector = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() {
        collector.cancel()
    }

    /**
     * The collector is launched before the model is returned, so events emitted after that point
     * are recorded.
     */
    private fun model(): PushNotificationReminderViewModel {
        val managers = ChallengeTestManagers(app, "push_reminder_dialog")
        val push = OCPushServiceImpl()
        return PushNotificationReminderViewModel(
            managers.configurationManager, app, PushNotificationRepositoryImpl(managers.networkManager, push, PluginConfigManager.instance),
            push, PushNotificationReminderRepositoryImpl(managers.configurationManager, app, PluginConfigManager.instance),
        ).also { model -> collector.launch { model.events.collect { events += it } } }
    }

    /**
     * Nodes are taken from WindowRoots instead of a single ComposeHost, and only those with the
     * Button role are kept.
     */
    private fun buttons() = WindowRoots.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }

    // A button reads its text as its description.
    private fun tap(text: String) = WindowRoots.click(buttons().single { node ->
        node.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(text)
    })

    @Test
    fun onlyButtonsWithATextAreShownAndEachReachesItsAction() {
        val model = model()
        val config = PushNotificationReminderUiState(
            showDialog = true, dialogTitle = "Erinnerungen", dialogDescription = "Aktivieren?",
            activateButtonText = "Aktivieren", cancelButtonText = null, doNotShowAgainText = "Nicht mehr anzeigen",
            dialogType = PushNotificationConsentDialogType.MANDATORY_ENABLE,
            snackBarSuccessText = "Aktiviert", snackBarFailureText = "Fehler", okayButtonTitle = "OK",
        )
        // Composing the dialog is what hands the config's dialog type and snackbar texts to the
        // model. The state is read only after this.
        val host = ComposeHost().apply { setContent { PushNotificationReminderDialog(config, model) } }

        // The config's dialog type and snackbar texts are copied into the view model's state.
        val state = model.uiState.value
        assertEquals(listOf(PushNotificationConsentDialogType.MANDATORY_ENABLE, "Aktiviert", "Fehler", "OK"),
            listOf(state.dialogType, state.snackBarSuccessText, state.snackBarFailureText, state.okayButtonTitle))
        // No cancel text, so no cancel button.
        assertEquals(2, buttons().size)
        tap("Nicht mehr anzeigen")
        // Events are collected on another thread, so the test waits for the first one before
        // comparing.
        idleMainUntil { events.isNotEmpty() }
        assertEquals(listOf(PushNotificationEvents.DoNotShowAgain), events.toList())

        events.clear()
        // A second host shows the same dialog, now with a cancel text. Only this dialog has a
        // "Später" button, so the lookup matches that button alone.
        ComposeHost().apply { setContent { PushNotificationReminderDialog(config.copy(cancelButtonText = "Später"), model) } }
        tap("Später")
        idleMainUntil { events.isNotEmpty() }
        assertEquals(listOf(PushNotificationEvents.DismissDialog), events.toList())
        host.idle()
    }
}
