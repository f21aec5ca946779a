/*
 * Drives the goal detail's push notification events composable against real repositories,
 * Robolectric shadows and a local HTTP server. setUp loads the texts config, starts the server and
 * points the test managers at it. shownReminder then builds a goal detail view model that comes
 * from a completed assessment and waits until its reminder popup shows. showPushEvents composes
 * PushNotificationEvents with a fresh reminder view model and clears the request log, so each test
 * sees only the requests the event flow causes. One test covers a first-time permission grant,
 * which posts consent, closes the popup and shows a success snackbar. The other covers a prior
 * refusal, which opens the app's notification settings; returning with notifications still off
 * closes the popup with no snackbar and no request.
 */
package de.ey.challenge.goaldetail

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.repository.AssessmentRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.data.repository.PushNotificationReminderRepositoryImpl
import de.ey.challenge.goaldetail.view.PushNotificationEvents
import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.challenge.idleMainUntil
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderViewModel
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.ChallengesFailedRepositoryImpl
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.commons.data.repository.PushNotificationRepositoryImpl
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.opencontract.utilities.PluginConfigManager
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The goal detail's push notification events, in a class of their own (own JVM, own stored flags). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalDetailPushEventsTest {

    /**
     * Robolectric's application, shared by the managers, the repositories and the shadows the
     * tests configure.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    private lateinit var managers: ChallengeTestManagers
    private lateinit var featureFlags: FeatureFlagRepositoryImpl
    /**
     * Each entry is "METHOD path". The entries are added on the server thread and read on the test
     * thread.
     */
    private val requests = CopyOnWriteArrayList<String>()

    /** Every text of [type] holds its own JSON name. */
    private fun texts(type: Class<*>): JSONObject {
        val json = JSONObject()
        // Only fields declared directly on the type are covered. Field types other than String,
        // List and GoalListingTypes are left out of the JSON.
        for (field in type.declaredFields) {
            // A field annotated @SerializedName("x") gets the key "x"; otherwise the Kotlin field
            // name is used. Because each string text holds its own key, a text shown on screen
            // tells which config entry it came from.
            val name = field.getAnnotation(SerializedName::class.java)?.value ?: field.name
            when (field.type) {
                String::class.java -> json.put(name, name)
                List::class.java -> json.put(name, JSONArray())
                GoalListingTypes::class.java -> json.put(name, "Sports")
            }
        }
        return json
    }

    @Before
    fun setUp() {
        // The outer object maps the plugin key to a JSON string rather than a nested object, hence
        // the inner toString. That string holds the goalDetail and komoot sections. The texts are
        // loaded before any view model is built.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                JSONObject().put("goalDetail", texts(GoalListingTextConfig.GoalDetail::class.java))
                    .put("komoot", texts(GoalListingTextConfig.Komoot::class.java)).toString(),
            ).toString(),
        )
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Runs once for each request. It logs the method and path before choosing the body, so
        // requests to unknown paths are recorded as well.
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            // Only goal start returns a goal, with state active and a single challenge. The
            // push-notification consent path returns an empty notifications list, and every other
            // path returns "{}".
            val body = when (ex.requestURI.path) {
                "/mixedgoals/api/v1/goal/start" -> """{"goalId":"g1","goalDbId":"db1","goalState":"active","goalName":"Laufen",
                    "challengeList":[{"challengeID":"c1","title":"Lauf","infoItemList":[],"status":"active"}]}"""
                "/consent/consmgmt/ops/service/push-notification" -> """{"notifications":[]}"""
                else -> "{}"
            }
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            // use closes the response body, which completes the exchange for the client.
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        managers = ChallengeTestManagers(app, "goal_detail_push_test")
        // Routes every network call of the repositories built on these managers to the local
        // server.
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "device"))
        // The flags are stored through the configuration manager. Each test sets the flags it
        // needs before it builds a view model.
        featureFlags = FeatureFlagRepositoryImpl(app, managers.configurationManager)
    }

    @After
    fun tearDown() {
        // Stops the per-test server at once, so the next test can start a new one on a new free
        // port.
        server.stop(0)
    }

    /** A collaborator the tested paths never reach; [answers] gives the few calls they do make. */
    private inline fun <reified T> unused(answers: Map<String, Any> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers[method.name] ?: error("not used: ${method.name}")
        } as T

    /** A goal detail coming back from its assessment, with the reminder popup shown. */
    private fun shownReminder(): GoalDetailViewModel {
        // Set before the view model is created. The view model test shows that with this flag off,
        // the popup stays hidden after an assessment.
        runBlocking { featureFlags.setCurrentValue(FeatureFlag.ChallengePushNotificationReminderPopupEnabled, true) }
        // Positional arguments. The unused proxies stand for collaborators these paths never call,
        // and the one answering isConsentGiven with true is the only one asked anything. The
        // "assessment_completed" entry under is_from_assessment, together with the flag, is what
        // makes the popup appear.
        val goal = GoalDetailViewModel(
            SavedStateHandle(
                mapOf("goal_id" to "g1", "goal_db_id" to "db1", "goal_type" to GoalListingTypes.Sports,
                    "is_from_assessment" to "assessment_completed")
            ),
            unused(),
            AssessmentRepositoryImpl(),
            ChallengeRepositoryImpl(
                ChallengeRepositoryMixedImpl(
                    managers.networkManager, managers.configurationManager, PluginConfigManager.instance,
                    OCMasterDataManagerImpl.instance,
                ),
            ),
            unused(),
            ChallengesFailedRepositoryImpl(managers.configurationManager, OCMasterDataManagerImpl.instance),
            managers.analyticsManager,
            unused(),
            PushNotificationReminderRepositoryImpl(managers.configurationManager, app, PluginConfigManager.instance),
            unused(mapOf("isConsentGiven" to true)),
            unused(),
            managers.configurationManager,
            OCMasterDataManagerImpl.instance,
            featureFlags,
            unused(),
        )
        // Returns only once the popup flag is true, so both tests start from a shown reminder.
        idleMainUntil { goal.uiState.value.showPushNotificationReminderPopup }
        return goal
    }

    /** The goal detail's push events on their own, with the reminder's view model and its snackbar host. */
    private fun showPushEvents(goal: GoalDetailViewModel): Triple<ComposeHost, PushNotificationReminderViewModel, SnackbarHostState> {
        // A single push service instance backs both the push notification repository and the
        // reminder view model.
        val push = OCPushServiceImpl()
        val reminder = PushNotificationReminderViewModel(
            managers.configurationManager, app, PushNotificationRepositoryImpl(managers.networkManager, push, PluginConfigManager.instance),
            push, PushNotificationReminderRepositoryImpl(managers.configurationManager, app, PluginConfigManager.instance),
        )
        // Fixed snackbar and button texts are written straight into the reminder's state, so the
        // snackbar assertion can compare literal strings.
        reminder.mutableUiState.update { it.copy(snackBarSuccessText = "Aktiviert", snackBarFailureText = "Fehler", okayButtonTitle = "OK") }
        val snackbars = SnackbarHostState()
        // Only PushNotificationEvents is composed, tied to the goal view model, so the full goal
        // screen is never drawn.
        val host = ComposeHost().apply { setContent { PushNotificationEvents(reminder, snackbars, goal) } }
        // Drops the requests made while the goal loaded, so the assertions below see only requests
        // caused by the push events.
        requests.clear()
        return Triple(host, reminder, snackbars)
    }
    @Test
    fun aFirstActivationAsksForTheNotificationPermissionAndAGrantSavesAndClosesTheReminderWithASuccessSnackbar() {
        // The default shadows show no rationale for the permission, which this test treats as a
        // first activation.
        val goal = shownReminder()
        val (host, reminder, snackbars) = showPushEvents(goal)

        reminder.requestPushNotificationPermission()
        // The permission request is made through the composed activity. The test waits until
        // Robolectric has recorded it.
        idleMainUntil { shadowOf(host.activity).lastRequestedPermission != null }
        val request = shadowOf(host.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The popup stays open while the system dialog is pending.
        assertTrue(goal.uiState.value.showPushNotificationReminderPopup)

        // Answers with the recorded request code and permissions, so the activity delivers the
        // grant to the callback that asked for it.
        host.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idleMainUntil { snackbars.currentSnackbarData != null }
        val shown = snackbars.currentSnackbarData!!.visuals as QuadetiaSnackBarVisuals
        // Message, action label and state are compared as one list, so a failing run shows all
        // three.
        assertEquals(listOf("Aktiviert", "OK", OCSnackbarState.Success), listOf(shown.message, shown.actionLabel, shown.state))
        assertFalse(goal.uiState.value.showPushNotificationReminderPopup)
        // The grant is saved to the server by a POST to the consent endpoint.
        assertTrue(requests.toString(), "POST /consent/consmgmt/ops/service/push-notification" in requests)
    }

    @Test
    fun onceRefusedTheAppsNotificationSettingsOpenAndComingBackWithNotificationsStillOffClosesTheReminderQuietly() {
        // Both shadows are set before the view models are built. The rationale flag marks the
        // permission as refused before, and disabled notifications keep the check on return
        // negative.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val goal = shownReminder()
        val (host, reminder, snackbars) = showPushEvents(goal)

        reminder.requestPushNotificationPermission()
        // A refused permission leads to an activity start instead of a permission dialog.
        // peekNextStartedActivity leaves the intent in place for the nextStartedActivity call
        // below, which takes it.
        idleMainUntil { shadowOf(host.activity).peekNextStartedActivity() != null }
        val settings = shadowOf(host.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertEquals(null, shadowOf(host.activity).lastRequestedPermission)
        // The reminder records that it sent the user to settings, and the popup stays up while the
        // user is away.
        assertTrue(reminder.uiState.value.navigatedToSettings)
        assertTrue(goal.uiState.value.showPushNotificationReminderPopup)

        // Back from the settings: the screen resumes.
        (host.activity.lifecycle as LifecycleRegistry).run {
            // Pausing and then resuming the activity's LifecycleRegistry acts as the return from
            // settings. The resume is what the reminder reacts to.
            handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
        // Waits for both flags to clear. They may change in separate steps.
        idleMainUntil { !goal.uiState.value.showPushNotificationReminderPopup && !reminder.uiState.value.navigatedToSettings }
        assertFalse(goal.uiState.value.showPushNotificationReminderPopup)
        assertFalse(reminder.uiState.value.navigatedToSettings)
        // With notifications still off, nothing is reported: there is no snackbar and no request
        // to the server.
        assertEquals(null, snackbars.currentSnackbarData)
        assertTrue(requests.toString(), requests.isEmpty())
    }
}
