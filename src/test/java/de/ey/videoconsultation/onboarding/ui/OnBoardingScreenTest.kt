/*
 * Drives the video consultation home screen against a loopback HTTP server, with real
 * OnBoardingViewModel and PushNotificationReminderViewModel objects. The server records request
 * paths, answers paths ending in "/register" with a start URL, answers "/" with the current
 * transactions and answers anything else with "{}". setUp also loads a plugin config that requires
 * consent version 2. showHome stores the given transactions both in master data and for the
 * server, renders OnBoardingUi and waits until either the booking button or an appointment card
 * appears. The tests then click and poll with awaitMain until a navigation callback list fills.
 */
package de.ey.videoconsultation.onboarding.ui

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.commons.data.repository.PushNotificationRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.data.repository.aokconfig.AOKConfigRepositoryImpl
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
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.videoconsultation.network.repository.VideoConsultRepoImpl
import de.ey.videoconsultation.onboarding.viewmodel.OnBoardingViewModel
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationReminderViewModel
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The video consultation home (onboarding) screen: booking, and the card of a booked appointment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingScreenTest {

    /**
     * Started on a free port in each setUp and stopped in tearDown.
     */
    private lateinit var server: HttpServer
    /**
     * Written on the server thread and read by the test, hence a copy-on-write list.
     */
    private val paths = CopyOnWriteArrayList<String>()
    private lateinit var context: Context
    private lateinit var manager: OCNetworkManager
    private lateinit var configuration: OCConfigurationManagerImpl
    private lateinit var analytics: OCAnalyticsManager
    /**
     * Null until showHome runs; tearDown and awaitMain skip it while null.
     */
    private var host: ComposeHost? = null
    /**
     * One instance per test, shared by the user repository, the view model and the app config
     * repository.
     */
    private val masterData = OCMasterDataManagerImpl()
    /**
     * Served on "/" each time the home screen loads, so the last test can swap it to change what a
     * reload finds.
     */
    private var transactions = UserTransactions()

    // What the screen hands to the navigation.
    private val webViews = CopyOnWriteArrayList<String>()
    /**
     * Plugin ids handed to the consent navigation.
     */
    private val consents = CopyOnWriteArrayList<String>()
    /**
     * Appointment ids handed to the details navigation.
     */
    private val details = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            paths += ex.requestURI.path
            val bytes = when {
                // The registration answer carries the page URL that the booking flow then hands to
                // the web view.
                ex.requestURI.path.endsWith("/register") -> """{"twaURL":"https://almeda.example/start"}"""
                // The user's transactions are read from the base URL itself.
                ex.requestURI.path == "/" -> defaultJson.encodeToString(UserTransactions.serializer(), transactions)
                else -> "{}"
            }.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        context = ApplicationProvider.getApplicationContext()
        manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Uses the port actually bound by the server.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        val store = PreferenceDataStoreFactory.create {
            // A deleted temp file gives a new path, so each test's preferences start empty.
            File.createTempFile("vc-onboarding", ".preferences_pb").also { it.delete() }
        }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        // Every test starts with consent version 2 required; the last test loads the config again
        // with banner texts.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.videoconsultation", "{}").put(
                "pluginConsentDetails",
                """[{"pluginId":"de.quadetia.pro.videoconsultation","consentVersion":"2","contentVersion":"1"}]"""
            ).toString()
        )
    }

    @After
    fun tearDown() {
        // Composition is emptied before the server stops; the shared plugin config is cleared
        // last.
        host?.setContent {}
        host?.idle()
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
    }

    /** The home screen with both of its real view models, as Hilt would build them. */
    private fun showHome(transactions: UserTransactions): OnBoardingViewModel {
        // Puts the same transactions in the master data cache and in the server's answer, so both
        // sources agree.
        masterData.put(transactions, "USER_TRANSACTIONS")
        this.transactions = transactions
        val push = OCPushServiceImpl()
        val repo = VideoConsultRepoImpl(context, configuration, manager)
        val pushRepo = PushNotificationRepositoryImpl(manager, push, PluginConfigManager.instance)
        val model = OnBoardingViewModel(
            UserCommonRepositoryImpl(manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, push),
            repo, analytics, masterData, PluginConfigManager.instance, pushRepo,
            FeatureFlagRepositoryImpl(context, configuration), AOKConfigRepositoryImpl(masterData)
        )
        // Shares the push service, the push repository and the video consultation repository with
        // the home view model.
        val pushModel = PushNotificationReminderViewModel(configuration, context, pushRepo, push, repo)
        val shown = ComposeHost()
        host = shown
        shown.setContent {
            OnBoardingUi(
                onBoardingViewModel = model,
                pushNotificationReminderViewModel = pushModel,
                onNavigateToVCDetail = { details += it },
                onBackPressed = {},
                navigateToWebView = { webViews += it },
                onNavigateToConsents = { consents += it },
                onConsentCompleted = {},
            )
        }
        // The booking button shows when there is no active appointment, and the card shows when
        // there is one; either means the first load has finished.
        awaitMain { !model.isLoading.value && (tagged("VCOnBoardingBtnBookAppointment") + tagged("VCOnBoardingImageCard")).isNotEmpty() }
        return model
    }

    /**
     * Polls up to 30 s in 10 ms rounds, about 3000 at most, requesting a layout and idling each
     * time. It returns quietly on timeout, so the next assertion reports the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            host?.root()?.view?.requestLayout()
            host?.idle()
            Thread.sleep(10)
        }
    }

    private fun tagged(tag: String) = WindowRoots.withTag(tag)

    /** A button (or any clickable) named by its text or description. */
    private fun button(label: String) = WindowRoots.nodes().filter { node ->
        androidx.compose.ui.semantics.SemanticsActions.OnClick in node.config &&
            (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true)
    }

    /**
     * A user with no active appointment who has consented to the plugin at the given version.
     */
    private fun consented(version: String) = UserTransactions(
        active = UserTransactions.Active(videoConsultation = emptyList()),
        pluginWithConsents = listOf(PluginWithConsents("de.quadetia.pro.videoconsultation", version))
    )

    @Test
    fun bookingWithAnOutdatedConsentOpensTheConsents() {
        // Version "1" is below the required "2", so booking goes to the consents.
        showHome(consented("1"))

        WindowRoots.click(tagged("VCOnBoardingBtnBookAppointment").single())
        awaitMain { consents.isNotEmpty() }
        assertEquals(listOf("de.quadetia.pro.videoconsultation"), consents.toList())
        assertTrue(tagged("VCRedirectBtnOk").isEmpty())
        // No registration is sent while the consent is outdated.
        assertTrue(paths.none { it.endsWith("/register") })
    }

    @Test
    fun bookingWithConsentAsksFirstAndContinueOpensTheRegisteredAlmedaPage() {
        showHome(consented("2"))

        // Cancelling the question registers nothing.
        WindowRoots.click(tagged("VCOnBoardingBtnBookAppointment").single())
        awaitMain { tagged("VCRedirectBtnCancel").isNotEmpty() }
        WindowRoots.click(tagged("VCRedirectBtnCancel").single())
        awaitMain { tagged("VCRedirectBtnCancel").isEmpty() }
        // After the question was cancelled, no request reached the registration endpoint.
        assertTrue(paths.none { it.endsWith("/register") })

        WindowRoots.click(tagged("VCOnBoardingBtnBookAppointment").single())
        awaitMain { tagged("VCRedirectBtnOk").isNotEmpty() }
        WindowRoots.click(tagged("VCRedirectBtnOk").single())
        awaitMain { webViews.isNotEmpty() }
        // The web view gets the URL from the registration answer.
        assertEquals(listOf("https://almeda.example/start"), webViews.toList())
        assertTrue(consents.isEmpty())
    }

    @Test
    fun aBookedAppointmentShowsItsCardInsteadOfBookingAndTheCardOpensItsDetails() {
        showHome(
            UserTransactions(active = UserTransactions.Active(videoConsultation = listOf(
                UserTransactions.Active.VideoConsultation(id = "a7", doctorName = "Dr. Berg")
            )))
        )

        awaitMain { tagged("VCOnBoardingImageCard").isNotEmpty() }
        // With an active appointment, the booking button is gone.
        assertTrue(tagged("VCOnBoardingBtnBookAppointment").isEmpty())
        WindowRoots.click(tagged("VCOnBoardingImageCard").single())
        awaitMain { details.isNotEmpty() }
        // The card hands its appointment's id to the details navigation.
        assertEquals(listOf("a7"), details.toList())
    }

    @Test
    fun afterBookingTheSuccessBannersShowAppointmentOpensTheNewlyBookedAppointment() {
        // Loads the config again with the success banner texts, still requiring consent version 2.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.videoconsultation",
                """{"iosConfiguration":{"homeScreen":{"onBoardingBookingSuccessToastTitle":"Termin gebucht",
                "onBoardingToastShowAppointmentButtonTitle":"Termin anzeigen","onBoardingToastCloseButtonTitle":"Schließen"}}}"""
            ).put(
                "pluginConsentDetails",
                """[{"pluginId":"de.quadetia.pro.videoconsultation","consentVersion":"2","contentVersion":"1"}]"""
            ).toString()
        )
        val model = showHome(consented("2"))
        WindowRoots.click(tagged("VCOnBoardingBtnBookAppointment").single())
        awaitMain { tagged("VCRedirectBtnOk").isNotEmpty() }
        WindowRoots.click(tagged("VCRedirectBtnOk").single())
        awaitMain { webViews.isNotEmpty() }

        // Back from Almeda the home loads again (as on entering it) and finds the appointment just booked.
        transactions = UserTransactions(active = UserTransactions.Active(videoConsultation = listOf(
            UserTransactions.Active.VideoConsultation(id = "a9", doctorName = "Dr. Berg")
        )))
        // Reloads directly on the view model; the server now answers with appointment a9.
        model.fetchUserProfile()
        // The view model has to pick the newly found appointment before the banner can refer to
        // it.
        awaitMain { model.selectedConsultationId == "a9" && !model.isLoading.value }
        awaitMain { button("Termin anzeigen").isNotEmpty() }
        assertTrue(WindowRoots.withText("Termin gebucht").isNotEmpty())
        WindowRoots.click(button("Termin anzeigen").single())
        awaitMain { details.isNotEmpty() }
        // The banner's button opens the details of a9.
        assertEquals(listOf("a9"), details.toList())
        awaitMain { button("Termin anzeigen").isEmpty() }
        // Once used, the banner and its title are gone.
        assertTrue(WindowRoots.withText("Termin gebucht").isEmpty())
    }
}
