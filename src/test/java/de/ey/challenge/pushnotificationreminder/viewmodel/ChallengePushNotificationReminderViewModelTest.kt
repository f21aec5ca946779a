/*
 * Tests PushNotificationReminderViewModel with real repositories against a loopback HTTP server.
 * The server records every request as method, path and body, and always answers with an empty
 * notifications list, using a status the test can change. setUp loads two push categories into the
 * base plugin config and writes the snackbar texts straight into mutableUiState. It also starts
 * collecting events. Depending on the dialog type, triggerActivationEvent saves every category,
 * saves a single entry as off, or asks for the notification permission. The permission answer,
 * onScreenResumed and triggerDoNotShowAgain then change the stored reminder flags and emit the
 * events checked here.
 */
package de.ey.challenge.pushnotificationreminder.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.data.repository.PushNotificationReminderRepositoryImpl
import de.ey.challenge.idleMainUntil
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.PushNotificationRepositoryImpl
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.videoconsultation.onboarding.viewmodel.PushNotificationConsentDialogType
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The challenge's push reminder dialog: activating, disabling, the permission answers and "don't show again". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengePushNotificationReminderViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    /**
     * Written from the server's thread and read by the test, hence the thread-safe list.
     */
    private val bodies = CopyOnWriteArrayList<String>()
    private var status = 200
    private val events = CopyOnWriteArrayList<PushNotificationEvents>()
    private val collector = CoroutineScope(Dispatchers.Default)
    private lateinit var managers: ChallengeTestManagers
    private lateinit var reminders: PushNotificationReminderRepositoryImpl
    private lateinit var model: PushNotificationReminderViewModel

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            bodies += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestBody.readBytes().decodeToString()}"
            val bytes = """{"notifications":[]}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        managers = ChallengeTestManagers(app, "challenge_push_reminder")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "device"))
        // The two categories listed here, challenge and health courses, are the module ids the
        // saved notifications are expected to carry.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro",
                """{"pushNotificationConfig":{"pushNotificationPageCategories":[
                {"categoryID":"de.quadetia.pro.challenge","categoryName":"Challenges"},
                {"categoryID":"de.quadetia.pro.healthcoursesyuble","categoryName":"Gesundheitskurse"}]}}"""
            ).toString()
        )
        val push = OCPushServiceImpl()
        reminders = PushNotificationReminderRepositoryImpl(managers.configurationManager, app, PluginConfigManager.instance)
        model = PushNotificationReminderViewModel(
            managers.configurationManager, app, PushNotificationRepositoryImpl(managers.networkManager, push, PluginConfigManager.instance),
            push, reminders,
        )
        // No dialog is composed in these tests, so the texts that the dialog would normally copy
        // into the state are set directly. The success and failure events carry them.
        model.mutableUiState.update { it.copy(snackBarSuccessText = "Aktiviert", snackBarFailureText = "Fehler", okayButtonTitle = "OK") }
        collector.launch { model.events.collect { events += it } }
    }

    @After
    fun tearDown() {
        collector.cancel()
        server.stop(0)
    }

    /**
     * Expects exactly one recorded request. Two substringAfter(' ') calls strip the method and the
     * path, leaving the JSON body, whose notifications become moduleId to status pairs. For
     * example, "POST /consent/... {"notifications":[...]}" yields the pairs of that array.
     */
    private fun sent(): List<Pair<String, Boolean>> {
        val list = JSONObject(bodies.single().substringAfter(' ').substringAfter(' ')).getJSONArray("notifications")
        return (0 until list.length()).map { list.getJSONObject(it).let { n -> n.getString("moduleId") to n.getBoolean("status") } }
    }

    @Test
    fun activatingWithNotificationsAllowedSavesEveryCategoryAndReportsSuccess() {
        model.triggerActivationEvent()
        // Activating with the default dialog type must both report success and close the dialog,
        // so the test waits for both events.
        idleMainUntil { events.any { it is PushNotificationEvents.PushNotificationSuccess } && PushNotificationEvents.DismissDialog in events }

        // The event list is the assertion message, so a failure shows what was emitted instead.
        assertTrue(events.toString(), PushNotificationEvents.PushNotificationSuccess("Aktiviert", "OK") in events)
        assertTrue(bodies.single().startsWith("POST /consent/consmgmt/ops/service/push-notification "))
        // Both configured categories are sent switched on, in the config's order.
        assertEquals(listOf("de.quadetia.pro.challenge" to true, "de.quadetia.pro.healthcoursesyuble" to true), sent())
        assertFalse(model.uiState.value.showProgress)
    }

    @Test
    fun disablingSendsOnlyTheHealthCourseEntryAndAFailedSaveIsReported() {
        // The save request fails with 400.
        status = 400
        model.mutableUiState.update { it.copy(dialogType = PushNotificationConsentDialogType.MANDATORY_ENABLE) }
        model.triggerActivationEvent()
        idleMainUntil { events.any { it is PushNotificationEvents.PushNotificationFailure } }

        assertTrue(events.toString(), PushNotificationEvents.PushNotificationFailure("Fehler", "OK") in events)
        // MANDATORY_ENABLE sends only the health course entry, switched off. No challenge entry is
        // sent.
        assertEquals(listOf("de.quadetia.pro.healthcoursesyuble" to false), sent())
    }

    @Test
    fun permissionAnswersDismissTheReminderAndDoNotShowAgainStopsIt() {
        model.mutableUiState.update { it.copy(dialogType = PushNotificationConsentDialogType.ENABLE) }
        model.triggerActivationEvent()
        // With ENABLE, activation asks for the permission first and sends nothing yet.
        idleMainUntil { events.any { it is PushNotificationEvents.RequestNotificationPermission } }

        // Stores the skip flag as true, so the check below shows that refusing the permission
        // turns it back to false.
        runBlocking { managers.configurationManager.saveConfigToStore(true, "userSkippedPushActivation") }
        model.onPushNotificationPermissionRequestResult(false)
        idleMainUntil { !runBlocking { reminders.userSkippedPushNotification() } }
        assertFalse(runBlocking { reminders.userSkippedPushNotification() })
        // A refused permission sends no request.
        assertTrue(bodies.isEmpty())

        // Back from the settings without a grant: the dialog closes and the pending flag is cleared.
        events.clear()
        // A pending return from the settings, resumed without a grant, must clear
        // navigatedToSettings and dismiss the dialog.
        model.setPending(true)
        model.onScreenResumed(false)
        idleMainUntil { !model.uiState.value.navigatedToSettings && PushNotificationEvents.DismissDialog in events }
        assertFalse(model.uiState.value.navigatedToSettings)
        // Back with a grant: every category is saved.
        model.setPending(true)
        model.onScreenResumed(true)
        // Resuming with a grant sends the first request of this test. sent() then checks that it
        // is the only one.
        idleMainUntil { bodies.isNotEmpty() }
        assertEquals(listOf("de.quadetia.pro.challenge" to true, "de.quadetia.pro.healthcoursesyuble" to true), sent())

        model.triggerDoNotShowAgain()
        idleMainUntil { PushNotificationEvents.DoNotShowAgain in events }
        // After do-not-show-again, the repository reports that the challenge reminder popup must
        // not show.
        assertFalse(runBlocking { reminders.shouldShowPushNotificationChallengeReminderPopup() })
    }
}
