/*
 * Exercises the video consultation view models and Compose screens under Robolectric against a
 * local HTTP server started before each test. setUp wires one network manager, configuration,
 * analytics manager and repository to that server. Each test then builds its view models from
 * these and either calls their methods and awaits events through next(), or renders a screen in a
 * ComposeHost and reads its semantics. Tests change the shared status and transactions fields in
 * the middle of a run to alter what the server answers. They also reload the singleton
 * PluginConfigManager with their own JSON, which tearDown clears again.
 */
package de.ey.videoconsultation

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.model.Notification
import de.ey.commons.data.model.RequestResponseData
import de.ey.commons.data.repository.PushNotificationRepository
import de.ey.commons.data.repository.PushNotificationRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.models.PluginWithConsents
import de.ey.commons.models.UserTransactions
import de.ey.opencontract.utilities.defaultJson
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.videoconsultation.almeda.viewmodel.AlmedaViewEvents
import de.ey.videoconsultation.almeda.viewmodel.AlmedaViewModel
import de.ey.videoconsultation.details.viewmodel.DetailsViewModel
import de.ey.videoconsultation.details.viewmodel.VCDetailsEvents
import de.ey.videoconsultation.network.repository.VideoConsultRepoImpl
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationEvents
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationReminderViewModel
import android.os.Looper
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.videoconsultation.details.ui.DetailsUi
import de.ey.videoconsultation.details.ui.dialogs.DialogRedirect
import de.ey.videoconsultation.details.ui.widgets.AccordionFAQ
import de.ey.videoconsultation.details.viewmodel.DetailedAppointmentAccordion
import de.ey.videoconsultation.details.viewmodel.DetailsUiState
import timber.log.Timber
import de.ey.videoconsultation.onboarding.ui.OnboardingUIView
import de.ey.videoconsultation.onboarding.ui.showSnackBar
import de.ey.videoconsultation.onboarding.viewmodel.OnBoardingViewModel
import de.ey.videoconsultation.onboarding.viewmodel.VCOnboardingEvents
import de.ey.videoconsultation.onboarding.viewmodel.PushNotificationConsentDialogType
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.commons.data.repository.aokconfig.AOKConfigRepositoryImpl
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationReminderUiState
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

/**
 * The plain Application class is used here, so every dependency the tests need is built by hand in
 * setUp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoConsultationViewModelsTest {

    /**
     * Bound to a free loopback port for each test and stopped in tearDown.
     */
    private lateinit var server: HttpServer
    /**
     * Records the path of every request in arrival order. It is written on the server's handler
     * thread and read on the test thread, which is why it is a thread-safe list.
     */
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * The status code is sent for every path. Tests set it to 400 to make any backend call fail
     * and then set it back to 200.
     */
    private var status = 200
    /** The user's transactions, as the server answers their read (the base URL itself). */
    private var transactions = UserTransactions()
    private lateinit var context: Context
    /**
     * All requests go through this manager. Its base URL is the local server, so every repository
     * built from it talks to that server.
     */
    private lateinit var manager: OCNetworkManager
    private lateinit var configuration: OCConfigurationManagerImpl
    private lateinit var analytics: OCAnalyticsManager
    private lateinit var repo: VideoConsultRepoImpl

    @Before
    fun setUp() {
        // Port 0 lets the OS pick a free port, which is read back from server.address when the
        // base URL is set. Backlog 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            paths += ex.requestURI.path
            // The body is chosen by path. A path ending in /register gets an object with twaURL,
            // which the booking test expects in its event. The bare root path, which is the base
            // URL itself, gets the current transactions field serialized. Any other path gets an
            // empty object.
            val bytes = when {
                ex.requestURI.path.endsWith("/register") -> """{"twaURL":"https://almeda.example/start"}"""
                ex.requestURI.path == "/" -> defaultJson.encodeToString(UserTransactions.serializer(), transactions)
                else -> "{}"
            }.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length is the byte count of the encoded body, so non-ASCII text in the
            // transactions is still sent in full.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            // Closing the response body finishes the exchange.
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        context = ApplicationProvider.getApplicationContext()
        manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Every request carries the headers this interceptor adds, using a fixed device id.
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        // createTempFile reserves a unique name, and deleting the file leaves DataStore to create
        // it. Each test therefore starts with no stored preferences, which is why the reminder
        // test finds the popup still due.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("vc-models", ".preferences_pb").also { it.delete() }
        }
        // Configuration, analytics and the repository all share this one store and manager.
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        repo = VideoConsultRepoImpl(context, configuration, manager)
        // PluginConfigManager.instance is a process-wide singleton. This gives the video
        // consultation plugin an empty configuration by default, and tests that need texts reload
        // it with their own JSON.
        PluginConfigManager.instance.loadConfigs(
            org.json.JSONObject().put("de.quadetia.pro.videoconsultation", "{}").toString()
        )
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0)
        // Clears the singleton's configs so that texts loaded by one test do not reach the next.
        PluginConfigManager.instance.configs.clear()
    }

    /** Waits for the next event while the main looper runs the view model's coroutines. */
    private fun <T : Any> next(events: Flow<T>): T {
        // Atomic because the collector writes from a Default-dispatcher thread while the test
        // thread polls.
        val event = AtomicReference<T>()
        // first() suspends until one element arrives and then stops collecting. Running it off the
        // test thread leaves that thread free to pump the main looper.
        val job = CoroutineScope(Dispatchers.Default).launch { event.set(events.first()) }
        // Polls for up to 30 seconds, idling the Robolectric main looper every 20 ms.
        val deadline = System.currentTimeMillis() + 30_000
        while (event.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Cancels the collector if no event arrived by the deadline.
        job.cancel()
        // If nothing arrived in time, the !! throws NullPointerException and the test fails.
        return event.get()!!
    }

    @Test
    fun cancellingTheAppointmentReturnsToOnboardingWithAToastOrShowsTheError() {
        // Fresh master data for this model, so it holds no transactions from earlier tests.
        val masterData = OCMasterDataManagerImpl()
        val users = UserCommonRepositoryImpl(
            manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
        )
        val model = DetailsViewModel(users, repo, analytics, masterData, PluginConfigManager.instance)

        // With status 200 the cancel call gets an empty JSON object, which the test expects the
        // model to treat as success.
        model.requestVCAppointmentCancel()
        assertEquals(VCDetailsEvents.NavigateToOnBoarding(showSuccessToast = true), next(model.events))
        // The list holds only this one path, so building the models and cancelling sent no other
        // request.
        assertEquals(listOf("/common/api/v1/user-common/cancelAppointment"), paths)

        // From here on every path answers 400.
        status = 400
        model.requestVCAppointmentCancel()
        assertEquals(VCDetailsEvents.ShowErrorToast, next(model.events))
        // isLoading is read right after the error event, so the model must have cleared it by
        // then.
        assertFalse(model.isLoading.value)

        // Opened with no active appointment: back to onboarding, without the success toast.
        status = 200
        // Stores transactions whose active list has no video consultation under the
        // USER_TRANSACTIONS key. Fetching the profile with no appointment must then return to
        // onboarding without the success toast.
        masterData.put(UserTransactions(active = UserTransactions.Active(videoConsultation = emptyList())), "USER_TRANSACTIONS")
        model.fetchUserProfile()
        assertEquals(VCDetailsEvents.NavigateToOnBoarding(showSuccessToast = false), next(model.events))
    }

    @Test
    fun cancellingTheStartDialogTracksItsButtonTextAsTheContentValue() {
        // Supplies the cancel button text that the tracked event must carry, plus one FAQ
        // accordion entry.
        PluginConfigManager.instance.loadConfigs(
            org.json.JSONObject().put(
                "de.quadetia.pro.videoconsultation",
                """{"iosConfiguration":{"detailScreen":{"detailedAppointmentStartAppointmentCancel":"Abbrechen",
                "detailedAppointmentAccordionList":[{"title":"FAQ","content":"Antwort"}]}}}"""
            ).toString()
        )
        // Collects every Timber message. With debugLogging on, the test relies on the analytics
        // service logging each tracked event through Timber.
        val logged = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        // These are static flags on the service, so the finally block resets them to keep other
        // tests from tracking.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.debugLogging = true
        try {
            val masterData = OCMasterDataManagerImpl()
            val users = UserCommonRepositoryImpl(
                manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
            )
            val model = DetailsViewModel(users, repo, analytics, masterData, PluginConfigManager.instance)
            // Consent is set before composing. The test then expects the start dialog, with its
            // cancel button tagged VCRedirectBtnCancel, to be on screen.
            model.consentGranted.value = true
            val host = ComposeHost()
            host.setContent {
                // All navigation callbacks are no-ops.
                DetailsUi(model, {}, {}, {}, {}, {})
            }
            host.idle()
            // single() fails if no node, or more than one, carries the tag.
            WindowRoots.click(WindowRoots.withTag("VCRedirectBtnCancel").single())
            host.idle()

            // At least one cancel event must be logged. Each one must carry the button text as its
            // content type value and Button/Link as its display type. The whole log is the failure
            // message if none matched.
            val events = logged.filter { "StartConsultation_Cancel_Action" in it }
            assertTrue(logged.toString(), events.isNotEmpty())
            events.forEach { assertTrue(it, "contentTypeValue=Abbrechen" in it && "displayType=Button/Link" in it) }
        } finally {
            // Reset even when an assertion fails, together with uprooting the tree, so later tests
            // neither track nor collect into this list.
            OCAdobeAnalyticsService.trackingEnabled = false
            OCAdobeAnalyticsService.debugLogging = false
            Timber.uproot(tree)
        }
    }

    @Test
    fun cancellingTheStartDialogReportsItsCloseOnce() {
        // The details screen tracks the cancel and reloads the profile in this callback.
        var closed = 0
        // The fifth argument counts calls and the last one is a no-op.
        val host = ComposeHost()
        host.setContent {
            DialogRedirect("Jetzt starten?", "Kamera und Mikrofon", "Weiter", "Abbrechen", { closed++ }, {})
        }
        // No idle before the click: the dialog is already composed by setContent.
        WindowRoots.click(WindowRoots.withTag("VCRedirectBtnCancel").single())
        host.idle()
        // A single click must call the close callback exactly once; a second call fails this.
        assertEquals(1, closed)
    }

    @Test
    fun almedaLinksBecomeNavigationAndClosingAnOpenAppointmentAsksFirst() = runBlocking {
        // Uses runBlocking with withTimeout instead of next(). Each wait is bounded at 30 seconds
        // and fails with TimeoutCancellationException.
        val model = AlmedaViewModel(analytics, repo)

        // Each redirection string maps to its own navigation event, read as the next element of
        // events.
        model.navigateBasedOnRedirectionUrl("arztsuche")
        assertEquals(AlmedaViewEvents.NavigateToDoctorSearch, withTimeout(30_000) { model.events.first() })
        model.navigateBasedOnRedirectionUrl("clarimedis")
        assertEquals(AlmedaViewEvents.NavigateToClarimedis, withTimeout(30_000) { model.events.first() })

        // The appointment is not completed, so closing shows the warning instead of leaving.
        model.checkIfWarningDialogNeedsToShown()
        // Suspends until a state with the warning flag appears instead of reading value once,
        // because the update may land after the call returns.
        withTimeout(30_000) { model.webViewState.first { it.showWarningDialog } }
        model.closeDialog()
        // Read straight from value, so closeDialog must clear the flag before it returns.
        assertFalse(model.webViewState.value.showWarningDialog)
        model.endAppointmentBooking()
        // After the warning is closed, ending the booking emits CloseWebView.
        assertEquals(AlmedaViewEvents.CloseWebView, withTimeout(30_000) { model.events.first() })
    }

    @Test
    fun theOnboardingPageShowsTheConfiguredCards() {
        // Sets the onboarding title and two cards, with their image URLs left empty.
        PluginConfigManager.instance.loadConfigs(
            org.json.JSONObject().put(
                "de.quadetia.pro.videoconsultation",
                """{"iosConfiguration":{"homeScreen":{"onBoardingTitle":"Videosprechstunde","onboardingCards":[
                {"title":"Termin buchen","description":"Wähle einen freien Termin","imageURLString":""},
                {"title":"Sprechstunde starten","description":"Per Video mit der Ärztin","imageURLString":""}]}}}"""
            ).toString()
        )
        val push = OCPushServiceImpl()
        // Built on the real push repository and network manager, although this test only reads the
        // rendered text.
        val pushModel = PushNotificationReminderViewModel(
            configuration, context, PushNotificationRepositoryImpl(manager, push, PluginConfigManager.instance), push, repo
        )
        val host = ComposeHost()
        host.setContent {
            // uiState comes from the repository, which builds it from the config loaded above;
            // every callback is a no-op.
            OnboardingUIView(
                onBackPressed = {}, uiState = repo.getOnBoardingUiState(), coroutineScope = rememberCoroutineScope(),
                scrollState = rememberScrollState(), snackBarHostState = remember { SnackbarHostState() },
                pushState = PushNotificationReminderUiState(), pushNotificationReminderViewModel = pushModel,
                trackVideoConsultationScreenActions = { _, _, _, _ -> }, navigateBasedOnConsent = {},
                showToast = remember { mutableStateOf(false) }, showDialogRedirect = remember { mutableStateOf(false) },
                isWebViewRedirected = remember { mutableStateOf(false) }, isLoading = false, fetchRegistrationUrl = {},
                onNavigateToVCDetail = {}, vcIdFromResponse = "", isReturnedFromWebView = false,
                onConsentCompleted = {}, trackDialogState = {}
            )
        }

        // Flattens the Text semantics of every node in the host into plain strings; the list
        // doubles as the failure message.
        val texts = host.nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), "Videosprechstunde" in texts)
        // Checks the first card's title and description.
        assertTrue(texts.toString(), "Termin buchen" in texts && "Wähle einen freien Termin" in texts)
    }

    @Test
    fun returningAfterACancellationShowsTheCancelSuccessSnackbar() {
        val push = OCPushServiceImpl()
        val pushModel = PushNotificationReminderViewModel(
            configuration, context, PushNotificationRepositoryImpl(manager, push, PluginConfigManager.instance), push, repo
        )
        // Both the cancel message and the booking message are set, so the assertions can tell
        // which one the screen chose.
        val state = repo.getOnBoardingUiState().copy(
            videoConsultCancelSuccessMessage = "Termin storniert", onBoardingBookingSuccessToastTitle = "Termin gebucht"
        )
        val host = ComposeHost()
        host.setContent {
            // isReturnedFromWebView is true, which is the return case this test covers.
            OnboardingUIView(
                onBackPressed = {}, uiState = state, coroutineScope = rememberCoroutineScope(),
                scrollState = rememberScrollState(), snackBarHostState = remember { SnackbarHostState() },
                pushState = PushNotificationReminderUiState(), pushNotificationReminderViewModel = pushModel,
                trackVideoConsultationScreenActions = { _, _, _, _ -> }, navigateBasedOnConsent = {},
                showToast = remember { mutableStateOf(false) }, showDialogRedirect = remember { mutableStateOf(false) },
                isWebViewRedirected = remember { mutableStateOf(false) }, isLoading = false, fetchRegistrationUrl = {},
                onNavigateToVCDetail = {}, vcIdFromResponse = "", isReturnedFromWebView = true,
                onConsentCompleted = {}, trackDialogState = {}
            )
        }
        // Idling lets the snackbar started by the screen appear before the texts are read.
        host.idle()

        val texts = host.nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), "Termin storniert" in texts)
        assertFalse(texts.toString(), "Termin gebucht" in texts)
    }

    @Test
    fun doNotShowAgainStopsTheReminder() {
        val push = OCPushServiceImpl()
        val model = PushNotificationReminderViewModel(
            configuration, context, PushNotificationRepositoryImpl(manager, push, PluginConfigManager.instance), push, repo
        )
        // The DataStore is fresh, so the popup starts as due.
        assertTrue(runBlocking { repo.shouldShowPushNotificationVCReminderPopup() })

        // The event alone is not enough: the repository must also read the changed answer
        // afterwards, so the choice has to be stored where it reads it.
        model.triggerDoNotShowAgain()
        assertEquals(PushNotificationEvents.DoNotShowAgain, next(model.events))
        assertFalse(runBlocking { repo.shouldShowPushNotificationVCReminderPopup() })
    }

    @Test
    fun disablingSendsTheVideoConsultationEntrySwitchedOff() {
        val sent = CopyOnWriteArrayList<RequestResponseData>()
        // A fake push repository with two stored entries, both on. Fetching returns nothing, and
        // sendRequest records and echoes whatever it is given.
        val requests = object : PushNotificationRepository {
            override fun getRequests() = arrayListOf(
                Notification("device", "de.quadetia.pro.videoconsultation", "Videosprechstunde", true, "2024-05-01"),
                Notification("device", "de.quadetia.pro.challenge", "Challenges", true, "2024-05-01"),
            )
            override suspend fun fetchRequestResponse(): RequestResponseData? = null
            override suspend fun sendRequest(requestResponseData: RequestResponseData) = requestResponseData.also { sent += it }
        }
        val push = OCPushServiceImpl()
        val model = PushNotificationReminderViewModel(configuration, context, requests, push, repo)

        // Turning notifications off must send only this plugin's entry, as off; the other module's
        // entry must not be in the request.
        model.savePushNotificationSettings(false)
        // Only the type of the event is checked.
        assertTrue(next(model.events) is PushNotificationEvents.PushNotificationSuccess)
        assertEquals(
            listOf("de.quadetia.pro.videoconsultation" to false),
            sent.single().notifications.map { it.moduleId to it.status }
        )
    }

    @Test
    fun bookingOpensTheAlmedaPageTheServerRegistered() {
        val masterData = OCMasterDataManagerImpl()
        val push = OCPushServiceImpl()
        // Every repository here is the real one, wired to the local server.
        val model = OnBoardingViewModel(
            UserCommonRepositoryImpl(manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, push),
            repo, analytics, masterData, PluginConfigManager.instance, PushNotificationRepositoryImpl(manager, push, PluginConfigManager.instance),
            FeatureFlagRepositoryImpl(context, configuration), AOKConfigRepositoryImpl(masterData)
        )
        // The server answers the register path with a fixed twaURL, and the event must carry it
        // unchanged.
        model.fetchRegistrationUrl("Weiter")
        assertEquals(VCOnboardingEvents.NavigateToAlmedaWebView("https://almeda.example/start"), next(model.eventFlow))
    }

    @Test
    fun bookingAsksForTheConsentUntilItsCurrentVersionIsAccepted() {
        // Requires consent version 2 for this plugin.
        PluginConfigManager.instance.loadConfigs(
            org.json.JSONObject().put("de.quadetia.pro.videoconsultation", "{}").put(
                "pluginConsentDetails",
                """[{"pluginId":"de.quadetia.pro.videoconsultation","consentVersion":"2","contentVersion":"1"}]"""
            ).toString()
        )
        val masterData = OCMasterDataManagerImpl()
        val push = OCPushServiceImpl()
        val model = OnBoardingViewModel(
            UserCommonRepositoryImpl(manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, push),
            repo, analytics, masterData, PluginConfigManager.instance, PushNotificationRepositoryImpl(manager, push, PluginConfigManager.instance),
            FeatureFlagRepositoryImpl(context, configuration), AOKConfigRepositoryImpl(masterData)
        )
        // Master data holds no accepted consent yet, so the consent screen is expected and
        // consentGranted stays false.
        model.navigateBasedOnConsent()
        assertEquals(VCOnboardingEvents.NavigateToConsents(), next(model.eventFlow))
        assertFalse(model.consentGranted.value)

        // Stores an accepted consent at version 2 for this plugin under the USER_TRANSACTIONS key.
        masterData.put(UserTransactions(pluginWithConsents = listOf(PluginWithConsents("de.quadetia.pro.videoconsultation", "2"))), "USER_TRANSACTIONS")
        model.navigateBasedOnConsent()
        // No event is awaited here; one looper pass must be enough for consentGranted to turn
        // true.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(model.consentGranted.value)
    }

    @Test
    fun aDeniedSystemPermissionOffersTheSettingsButtonInTheReminder() {
        // Both dialog button titles are configured so the assertion can see which one is rendered.
        PluginConfigManager.instance.loadConfigs(
            org.json.JSONObject().put(
                "de.quadetia.pro.videoconsultation",
                """{"iosConfiguration":{"homeScreen":{"pushNotificationConsentConfiguration":{"dialog":
                {"activateButtonTitle":"Aktivieren","openSettingsButtonTitle":"Zu den Einstellungen"}}}}}"""
            ).toString()
        )
        val masterData = OCMasterDataManagerImpl()
        val users = UserCommonRepositoryImpl(
            manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
        )
        val push = OCPushServiceImpl()
        val pushRepo = PushNotificationRepositoryImpl(manager, push, PluginConfigManager.instance)
        val model = OnBoardingViewModel(
            users, repo, analytics, masterData, PluginConfigManager.instance, pushRepo,
            FeatureFlagRepositoryImpl(context, configuration), AOKConfigRepositoryImpl(masterData)
        )
        // Set before composing, because the content takes uiState.value as it is at that moment.
        model.showConsentDialog(PushNotificationConsentDialogType.SYSTEM_PERMISSION_DENIED, true)
        val host = ComposeHost()
        host.setContent {
            OnboardingUIView(
                onBackPressed = {}, uiState = model.uiState.value, coroutineScope = rememberCoroutineScope(),
                scrollState = rememberScrollState(), snackBarHostState = remember { SnackbarHostState() },
                pushState = PushNotificationReminderUiState(),
                pushNotificationReminderViewModel = PushNotificationReminderViewModel(configuration, context, pushRepo, push, repo),
                trackVideoConsultationScreenActions = { _, _, _, _ -> }, navigateBasedOnConsent = {},
                showToast = remember { mutableStateOf(false) }, showDialogRedirect = remember { mutableStateOf(false) },
                isWebViewRedirected = remember { mutableStateOf(false) }, isLoading = false, fetchRegistrationUrl = {},
                onNavigateToVCDetail = {}, vcIdFromResponse = "", isReturnedFromWebView = false,
                onConsentCompleted = {}, trackDialogState = {}
            )
        }
        host.idle()

        // Reads content descriptions across every window root, not only the host's own nodes.
        val labels = WindowRoots.nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // With the system permission denied, the settings button must be offered and the activate
        // button must be absent.
        assertTrue(labels.toString(), "Zu den Einstellungen" in labels && "Aktivieren" !in labels)
    }

    @Test
    fun aFailedPushActivationSnackbarShowsItsOkayButtonWhichClosesIt() {
        val push = OCPushServiceImpl()
        val pushModel = PushNotificationReminderViewModel(
            configuration, context, PushNotificationRepositoryImpl(manager, push, PluginConfigManager.instance), push, repo
        )
        // The test holds this SnackbarHostState so it can show a snackbar into the screen from
        // outside.
        val snackbars = SnackbarHostState()
        // Assigned during composition inside setContent, which must have run before the launch
        // below uses it.
        lateinit var scope: CoroutineScope
        val host = ComposeHost()
        host.setContent {
            OnboardingUIView(
                onBackPressed = {}, uiState = repo.getOnBoardingUiState(), coroutineScope = rememberCoroutineScope().also { scope = it },
                scrollState = rememberScrollState(), snackBarHostState = snackbars,
                pushState = PushNotificationReminderUiState(), pushNotificationReminderViewModel = pushModel,
                trackVideoConsultationScreenActions = { _, _, _, _ -> }, navigateBasedOnConsent = {},
                showToast = remember { mutableStateOf(false) }, showDialogRedirect = remember { mutableStateOf(false) },
                isWebViewRedirected = remember { mutableStateOf(false) }, isLoading = false, fetchRegistrationUrl = {},
                onNavigateToVCDetail = {}, vcIdFromResponse = "", isReturnedFromWebView = false,
                onConsentCompleted = {}, trackDialogState = {}
            )
        }
        // As OnBoardingUi shows a PushNotificationFailure: indefinite, with the okay button title.
        scope.launch { showSnackBar(snackbars, "Aktivierung fehlgeschlagen", "Okay", isSuccess = false, isIndefinite = true) }
        host.idle()

        // Finds the action by its content description; single() fails unless exactly one node
        // matches.
        host.tap(host.byDescription("Okay").single())
        // Tapping the action must dismiss the snackbar.
        assertTrue(host.byText("Aktivierung fehlgeschlagen").isEmpty())
    }

    @Test
    fun aFailedCancellationShowsItsMessageAsAnErrorSnackbar() {
        // Sets the cancel error message and one FAQ accordion entry.
        PluginConfigManager.instance.loadConfigs(
            org.json.JSONObject().put(
                "de.quadetia.pro.videoconsultation",
                """{"iosConfiguration":{"detailScreen":{"cancelAppointmentErrorMessage":"Absage fehlgeschlagen",
                "detailedAppointmentAccordionList":[{"title":"FAQ","content":"Antwort"}]}}}"""
            ).toString()
        )
        val masterData = OCMasterDataManagerImpl()
        val users = UserCommonRepositoryImpl(
            manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
        )
        val model = DetailsViewModel(users, repo, analytics, masterData, PluginConfigManager.instance)
        val host = ComposeHost()
        host.setContent { DetailsUi(model, {}, {}, {}, {}, {}) }
        host.idle()

        // Every path answers 400, so the cancel request fails.
        status = 400
        model.requestVCAppointmentCancel()
        // Polls for up to 30 seconds, idling the host every 20 ms, until the message is rendered.
        val deadline = System.currentTimeMillis() + 30_000
        while (host.byText("Absage fehlgeschlagen").isEmpty() && System.currentTimeMillis() < deadline) {
            host.idle()
            Thread.sleep(20)
        }
        assertTrue(host.byText("Absage fehlgeschlagen").isNotEmpty())
        // The snackbar exposes its error state as a content description taken from this string
        // resource.
        val errorLabel = context.getString(de.ey.opencontract.uicomponents.R.string.OC_SNACKBAR_STATE_ERROR)
        assertTrue(host.byDescription(errorLabel).isNotEmpty())
    }

    @Test
    fun theDetailsShowWhetherPhotosWereUploaded() {
        // Sets the status texts for photos missing and photos uploaded.
        PluginConfigManager.instance.loadConfigs(
            org.json.JSONObject().put(
                "de.quadetia.pro.videoconsultation",
                """{"iosConfiguration":{"detailScreen":{"detailedAppointmentUp":"Fotos fehlen","detailedAppointmentUpDone":"Fotos hochgeladen",
                "detailedAppointmentAccordionList":[{"title":"FAQ","content":"Antwort"}]}}}"""
            ).toString()
        )
        // Each call sets what the server returns for the root path, builds fresh master data, a
        // model and a screen, and waits until the doctor name shows. It returns whichever status
        // texts are visible, followed by the info card tags.
        fun photoStatus(numberOfPhotosUploaded: String): List<String> {
            val masterData = OCMasterDataManagerImpl()
            // The transactions field is what the server returns for the root path, and the test
            // expects the profile to load from that answer.
            transactions = UserTransactions(active = UserTransactions.Active(videoConsultation = listOf(UserTransactions.Active.VideoConsultation(
                id = "a1", doctorName = "Dr. Berg", numberOfPhotosUploaded = numberOfPhotosUploaded, imageUploadURL = "https://almeda.example/upload"
            ))))
            val users = UserCommonRepositoryImpl(
                manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
            )
            val model = DetailsViewModel(users, repo, analytics, masterData, PluginConfigManager.instance)
            val host = ComposeHost()
            host.setContent { DetailsUi(model, {}, {}, {}, {}, {}) }
            val deadline = System.currentTimeMillis() + 30_000
            while (host.byText("Dr. Berg").isEmpty() && System.currentTimeMillis() < deadline) {
                host.idle()
                Thread.sleep(20)
            }
            // The prefix match catches both the plain tag and the one ending in Done.
            val infoCards = host.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
                .filter { it.startsWith("VCDetailedAppointmentInfoCardTitle") }
            return listOf("Fotos fehlen", "Fotos hochgeladen").filter { host.byText(it).isNotEmpty() } + infoCards
        }

        // The status line on the card and the info card below it (add or update) follow the upload count.
        assertEquals(listOf("Fotos hochgeladen", "VCDetailedAppointmentInfoCardTitleDone"), photoStatus("2"))
        // The upload count is passed as a string. "2" must give the uploaded text and the Done
        // tag; "0" must give the missing text and the plain tag.
        assertEquals(listOf("Fotos fehlen", "VCDetailedAppointmentInfoCardTitle"), photoStatus("0"))
    }

    @Test
    fun anFaqButtonOpensTheDeeplinkOfItsOwnAccordion() {
        // The first accordion has a button title and a deeplink; the second has both empty.
        val state = DetailsUiState(
            detailedAppointmentAccordionList = listOf(
                DetailedAppointmentAccordion("Arztsuche", "Finde einen Arzt", true, "Zur Arztsuche", "de.quadetia.pro.doctorsearch"),
                DetailedAppointmentAccordion("Notfall", "Ruf 112 an", false, "", "")
            )
        )
        val opened = mutableListOf<String>()
        val host = ComposeHost()
        // The second lambda records every deeplink that is opened; the tracking callback is a
        // no-op.
        host.setContent { AccordionFAQ(state, { opened += it }, { _, _, _ -> }) }

        // The title row is tagged with its title and the expand hint.
        host.tap(host.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("Arztsuche") == true })
        // Tapping the title expands the row so that its button exists; first() takes the first
        // match by description.
        host.tap(host.byDescription("Zur Arztsuche").first())

        // Only the first accordion's deeplink must have been opened, and only once.
        assertEquals(listOf("de.quadetia.pro.doctorsearch"), opened)
    }

    @Test
    fun theAppointmentCardShowsTheGermanDayAndTimeAndTodayWithTheConfiguredWord() {
        // Sets the word the card uses for today's date.
        PluginConfigManager.instance.loadConfigs(
            org.json.JSONObject().put(
                "de.quadetia.pro.videoconsultation", """{"iosConfiguration":{"detailScreen":{"detailedAppointmentDate":"Heute"}}}"""
            ).toString()
        )
        // Sets the display text on the served appointment, fetches the profile and returns the
        // date and time strings the model derived. For example, 10:30 at +02:00 gives 08:30 Uhr.
        fun dateAndTime(displayDateText: String): Pair<String, String> {
            val masterData = OCMasterDataManagerImpl()
            transactions = UserTransactions(active = UserTransactions.Active(videoConsultation = listOf(UserTransactions.Active.VideoConsultation(
                id = "a1", doctorName = "Dr. Berg", displayDateText = displayDateText
            ))))
            val users = UserCommonRepositoryImpl(
                manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
            )
            val model = DetailsViewModel(users, repo, analytics, masterData, PluginConfigManager.instance)
            model.fetchUserProfile()
            val deadline = System.currentTimeMillis() + 30_000
            // A non-empty appointment id marks the profile as loaded.
            while (model.uiState.value.appointmentDetails.id.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return model.uiState.value.appointmentDetails.let { it.date to it.time }
        }

        // The time is given in GMT with "Uhr"; another day is named by its German weekday.
        assertEquals("Montag, 06.05.2024" to "08:30 Uhr", dateAndTime("2024-05-06T10:30:00+02:00"))
        // A date-only text has no time; today's date starts with the configured word.
        val today = java.time.LocalDate.now()
        // LocalDate.toString gives the ISO year-month-day form with no time part. The expected
        // date is therefore the configured word, a comma, and the date as dd.MM.yyyy, with an
        // empty time.
        assertEquals(
            "Heute, " + today.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")) to "",
            dateAndTime(today.toString())
        )
    }

    @Test
    fun startingNeedsNoConsentUnlessAVersionIsConfiguredForThisPlugin() {
        // Fresh master data for each model, so no consent is ever recorded as accepted.
        fun model(): DetailsViewModel {
            val masterData = OCMasterDataManagerImpl()
            val users = UserCommonRepositoryImpl(
                manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
            )
            return DetailsViewModel(users, repo, analytics, masterData, PluginConfigManager.instance)
        }
        // Reloads the config with an empty plugin entry and the given consent details.
        fun consents(details: String) = PluginConfigManager.instance.loadConfigs(
            org.json.JSONObject().put("de.quadetia.pro.videoconsultation", "{}").put("pluginConsentDetails", details).toString()
        )

        // No consent versions at all, or only one for another plugin: the start goes on.
        val withoutVersions = model()
        // The config from setUp has no pluginConsentDetails at all.
        withoutVersions.navigateBasedOnConsent()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(withoutVersions.consentGranted.value)

        // Only another plugin has a consent version.
        consents("""[{"pluginId":"de.quadetia.pro.clarimedis","consentVersion":"3","contentVersion":"1"}]""")
        val otherPluginOnly = model()
        otherPluginOnly.navigateBasedOnConsent()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(otherPluginOnly.consentGranted.value)

        // A version for this plugin that the user has not accepted leads to the consent screen.
        consents("""[{"pluginId":"de.quadetia.pro.videoconsultation","consentVersion":"2","contentVersion":"1"}]""")
        val notAccepted = model()
        notAccepted.navigateBasedOnConsent()
        // This case emits an event, so it is awaited with next(); the granted cases only idle
        // once.
        assertEquals(VCDetailsEvents.NavigateToConsents(), next(notAccepted.events))
        assertFalse(notAccepted.consentGranted.value)
    }

    @Test
    fun withAnAppointmentThePushReminderAsksAccordingToTheNotificationSettings() {
        // Runs the reminder decision once with the feature flag, the system notification switch
        // and the stored settings entries given. It returns whether the settings were fetched, the
        // dialog type and whether the popup shows.
        fun reminder(flagOn: Boolean, systemEnabled: Boolean, entries: List<Notification>): Triple<Boolean, PushNotificationConsentDialogType, Boolean> {
            // Records whether the model asked for the stored settings.
            val fetched = AtomicReference<Boolean>(false)
            val requests = object : PushNotificationRepository {
                override fun getRequests() = arrayListOf<Notification>()
                override suspend fun fetchRequestResponse() = RequestResponseData(entries).also { fetched.set(true) }
                override suspend fun sendRequest(requestResponseData: RequestResponseData) = requestResponseData
            }
            // Every feature flag reports flagOn.
            val flags = object : de.ey.commons.data.repository.FeatureFlagRepository {
                override fun isEnabled(featureFlag: de.ey.commons.data.repository.FeatureFlag) = flagOn
                override fun isDefaultEnabled(featureFlag: de.ey.commons.data.repository.FeatureFlag) = flagOn
                override suspend fun initialize() {}
                override suspend fun setCurrentValue(featureFlag: de.ey.commons.data.repository.FeatureFlag, value: Boolean) {}
                override suspend fun resetValue(featureFlag: de.ey.commons.data.repository.FeatureFlag) {}
            }
            // The config repository fake reports consent given, a three-minute session timeout and
            // no config.
            val aok = object : de.ey.commons.data.repository.aokconfig.AOKConfigRepository {
                override fun getSessionTimeoutMinutes() = 3
                override fun isConsentGiven() = true
                override fun getAOKConfig() = null
            }
            // Robolectric's NotificationManager shadow decides whether the system allows
            // notifications.
            shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(systemEnabled)
            val masterData = OCMasterDataManagerImpl()
            // The served transactions hold one active appointment, so the reminder applies.
            transactions = UserTransactions(active = UserTransactions.Active(videoConsultation = listOf(
                UserTransactions.Active.VideoConsultation(id = "a1", doctorName = "Dr. Berg")
            )))
            val model = OnBoardingViewModel(
                UserCommonRepositoryImpl(manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()),
                repo, analytics, masterData, PluginConfigManager.instance, requests, flags, aok
            )
            // The reminder is evaluated with the push status marked as pending.
            model.pushStatusPending.value = true
            model.fetchUserProfile()
            val deadline = System.currentTimeMillis() + 30_000
            // Waits until the appointment has loaded and, when the flag is on, the settings have
            // been fetched.
            while ((model.uiState.value.appointmentDetails.id.isEmpty() || (flagOn && !fetched.get())) &&
                System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Five more rounds, about 100 ms of sleeping, let the work after the fetch settle
            // before the state is read.
            repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals("Dr. Berg", model.uiState.value.appointmentDetails.doctorName)
            return Triple(fetched.get(), model.uiState.value.pushNotificationDialogType, model.uiState.value.showPushNotificationReminderPopup)
        }
        val vc = "de.quadetia.pro.videoconsultation"
        // Builds a settings entry whose id and name are both the module id, switched on or off.
        fun entry(moduleId: String, on: Boolean) = Notification("device", moduleId, moduleId, on, "2024-05-01")

        // Without the feature the settings are not even read.
        assertEquals(false, reminder(false, true, emptyList()).first)
        // Nothing registered yet: ask to enable all; this plugin switched off: ask for its permission.
        assertEquals(Triple(true, PushNotificationConsentDialogType.ENABLE_PUSH_FOR_ALL_PLUGINS, true), reminder(true, true, emptyList()))
        // Another plugin on but this one off asks for this plugin's permission.
        assertEquals(
            Triple(true, PushNotificationConsentDialogType.PLUGIN_PERMISSION_REQUIRED, true),
            reminder(true, true, listOf(entry("de.quadetia.pro.challenge", true), entry(vc, false)))
        )
        // Switched on for this plugin: no reminder.
        assertEquals(false, reminder(true, true, listOf(entry(vc, true))).third)
        // Notifications blocked by the system (and not skipped): offer the settings.
        assertEquals(Triple(true, PushNotificationConsentDialogType.SYSTEM_PERMISSION_DENIED, true), reminder(true, false, listOf(entry(vc, true))))
    }

    @Test
    fun enablingSendsEveryStoredModuleOnAndASettingsTripWithoutPermissionSavesNothing() {
        val sent = CopyOnWriteArrayList<RequestResponseData>()
        var answer = true
        // Both stored entries are off. sendRequest records every request but returns null while
        // answer is false, and the model must treat that null as a failure.
        val requests = object : PushNotificationRepository {
            override fun getRequests() = arrayListOf(
                Notification("device", "de.quadetia.pro.videoconsultation", "Videosprechstunde", false, "2024-05-01"),
                Notification("device", "de.quadetia.pro.challenge", "Challenges", false, "2024-05-02"),
            )
            override suspend fun fetchRequestResponse(): RequestResponseData? = null
            override suspend fun sendRequest(requestResponseData: RequestResponseData) =
                requestResponseData.also { sent += it }.takeIf { answer }
        }
        val model = PushNotificationReminderViewModel(configuration, context, requests, OCPushServiceImpl(), repo)
        // Seeds the failure texts that the failure event is expected to carry.
        model.uiStateFlow.value = model.uiState.value.copy(snackBarFailureText = "Aktivierung fehlgeschlagen", okayButtonTitle = "Okay")

        model.savePushNotificationSettings(true)
        assertTrue(next(model.events) is PushNotificationEvents.PushNotificationSuccess)
        // Every stored module must be sent as on, in stored order.
        assertEquals(
            listOf("de.quadetia.pro.videoconsultation" to true, "de.quadetia.pro.challenge" to true),
            sent.single().notifications.map { it.moduleId to it.status }
        )

        // No answer from the server: the failure snackbar with its texts.
        answer = false
        model.savePushNotificationSettings(true)
        // The null answer gives a failure event carrying the seeded texts.
        assertEquals(PushNotificationEvents.PushNotificationFailure("Aktivierung fehlgeschlagen", "Okay"), next(model.events))
        // Progress must be cleared after the failure.
        assertFalse(model.uiState.value.showProgress)

        // Back from the settings with notifications still off: the dialog closes, nothing is saved.
        answer = true
        sent.clear()
        // Marks that the user went to the system settings.
        model.setAwaitingSettings(true)
        // The screen resumes with notifications still disallowed.
        model.onScreenResumed(false)
        assertEquals(PushNotificationEvents.DismissDialog, next(model.events))
        // Returning clears the settings flag, so a later resume is not taken as a return from the
        // settings.
        assertFalse(model.uiState.value.navigatedToSettings)
        assertTrue(sent.isEmpty())
        // A later resume (not from the settings) does nothing, even if allowed by then.
        model.onScreenResumed(true)
        // Fifty rounds of idling with 20 ms sleeps, about one second, give any stray save time to
        // happen.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(sent.isEmpty())
        // Back from the settings with notifications allowed: saved as on.
        model.setAwaitingSettings(true)
        // Back from the settings with notifications allowed, the settings are saved.
        model.onScreenResumed(true)
        assertTrue(next(model.events) is PushNotificationEvents.PushNotificationSuccess)
        // Exactly one request was sent, for this return only.
        assertEquals(1, sent.size)
    }
}
