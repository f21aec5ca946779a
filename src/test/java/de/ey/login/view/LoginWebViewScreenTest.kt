/*
 * Runs the login web view screen inside a Robolectric activity with a real view model, a real
 * login repository and a network manager pointed at a local /token server, while the remaining
 * dependencies are proxy fakes. show builds the view model and the screen and waits until the web
 * view loaded a URL. Tests then hand the web view client a redirect with a code, run the main
 * looper, and check token request bodies, sessions given to storeSession, onboarding callbacks and
 * dialog buttons found through compose semantics. The storeSession fake always reports a cancelled
 * biometry failure, which is how the biometrics test reaches the failed-prompt dialog.
 */
package de.ey.login.view

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.biometric.BiometricManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.MaintenanceRepository
import de.ey.commons.data.repository.PushNotificationMigrationHandler
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.commons.utils.network.ApiErrorTestHandler
import de.ey.login.data.LoginRepositoryImpl
import de.ey.login.viewmodel.BiometricPromptFailedDialog
import de.ey.login.viewmodel.LoginWebViewViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCBiometryCancelled
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.authentication.core.OCSessionStorageFailure
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginWebViewScreenTest {

    private lateinit var server: HttpServer
    /**
     * Raw bodies of the token requests.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Access token of each session handed to storeSession, one entry per call.
     */
    private val stores = CopyOnWriteArrayList<String?>()
    /**
     * Screens passed to the screen's onboarding callback.
     */
    private val onboarding = CopyOnWriteArrayList<OnboardingNavigationScreen>()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A singleton shared with other tests; setUp rewrites the keys the screen reads.
     */
    private val masterData = OCMasterDataManagerImpl.instance
    private lateinit var network: OCNetworkManager
    /**
     * Shared by the view model, analytics and the logout delegate; the biometrics test presets and
     * reads biometricInitialization through it.
     */
    private lateinit var configManager: OCConfigurationManagerImpl
    private lateinit var activity: FragmentActivity
    /**
     * Stays null until show runs, so tearDown skips closing when no activity was built.
     */
    private var controller: ActivityController<FragmentActivity>? = null

    /** An interface whose members answer from [answers] by name, else false / Unit. */
    private inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>?) -> Any?>): T {
        // Answers are keyed by method name only, so overloads of one name share an answer.
        val byName = answers.toMap()
        // One proxy implementing only T; the reified type gives the interface class at runtime.
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when {
                // A listed name wins over every rule below, hashCode and equals included.
                method.name in byName -> byName.getValue(method.name)(args)
                // Identity hashCode and equals keep the proxy usable in sets and comparisons.
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> proxy === args?.get(0)
                // Unlisted members returning primitive boolean give false; every other unlisted
                // member returns Unit, so members needing another result have to be listed.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                else -> Unit
            }
        } as T
    }

    @Before
    fun setUp() {
        // The loading spinners animate for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // With frames paused, one frame comes for each 16 ms the looper clock moves.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every token request is recorded and answered with access token a1 and refresh token r1.
        server.createContext("/token") { ex ->
            requests += ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val bytes = """{"access_token":"a1","expires_in":300,"refresh_token":"r1","token_type":"Bearer"}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        network.setBaseURL(base)
        // Deleted right away so the DataStore creates the file and starts with no stored
        // preferences.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("login-screen", ".preferences_pb").also { it.delete() } }
        configManager = OCConfigurationManagerImpl(OCConfigurationVault(store), network)
        // The only entry's redirect_uri is this server's /cb, the address the tests' redirects
        // use.
        masterData.putString(
            """[{"aokId":"aok1","aokName":"A","aokDescription":"","aokTermsLink":"","aokDataPrivacyLink":"",
               "aokRegistrationLink":"","aokFAQLink":"","login":{"url":"$base/token","client_id":"client-1",
               "redirect_uri":"$base/cb","scope":"openid","format":"json","response_type":"code","title_key":""}}]""",
            "AOK_CONFIGURATIONS"
        )
        masterData.putString("aok1", "SELECTED_AOK_IDENTIFIER")
        // An empty UserTransactions object is stored under USER_TRANSACTIONS.
        masterData.put(UserTransactions(), "USER_TRANSACTIONS")
        // No plugin config from other tests reaches the screen.
        PluginConfigManager.instance.configs.clear()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The screen ends on a spinner; closing it and letting its last frame run leaves no frame
        // pending, else the next test's screen never recomposes.
        controller?.pause()?.stop()?.destroy()
        // Advancing 100 ms of looper time runs the destroyed screen's remaining frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Restores the choreographer defaults for later test classes.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    private fun show(biometricsRequired: Boolean): LoginWebViewViewModel {
        // Reports the user state as valid and the terms as accepted.
        val userData = fake<UserCommonRepository>("checkUserState" to { _ -> true }, "hasAcceptedTerms" to { _ -> true })
        val noCustomErrors = object : ApiErrorTestHandler {
            override suspend fun interceptForCustomErrorResult(url: String): OCResult.Failure? = null
        }
        val model = LoginWebViewViewModel(
            fake<OCAuthManager>("storeSession" to { args ->
                stores += (args!![0] as OCAuthenticationSession).accessToken
                OCSessionStorageFailure(OCBiometryCancelled)
            }),
            LoginRepositoryImpl(network, OCBioMetricManager(app, BiometricManager.from(app)), masterData, noCustomErrors),
            userData,
            configManager,
            OCAnalyticsManager(OCAdobeAnalyticsService(), configManager),
            fake<QuadetiaProBaseRepository>(
                "isBiometricSupported" to { _ -> true },
                "checkForSecondUser" to { _ -> false },
                "isYoungUser" to { _ -> false },
                "onBoardingCheckAfterLogin" to { _ -> OnboardingNavigationScreen.ActivationPushNotificationsScreen },
            ),
            fake<PushNotificationMigrationHandler>(),
            fake<FeatureFlagRepository>(),
            fake<MaintenanceRepository>("getReadinessCheck" to { _ -> true }),
            masterData,
            PluginConfigManager.instance,
            SavedStateHandle(mapOf("is_biometrics_required" to biometricsRequired)),
            LogoutDelegateImpl(OCSecureVault(app), masterData, userData, configManager)
        )
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller!!.get()
        activity.setContent {
            OCTheme {
                LoginWebViewScreen(
                    model = model,
                    onNavigateToBack = {},
                    onboarding = { onboarding += it },
                    showInitialConsents = {},
                    navigateToLogin = {},
                    navigateToMaintenance = {},
                    navigateToGeneralErrorScreen = {},
                )
            }
        }
        // The web view exists and has loaded a URL only after the screen composed and started the
        // login page.
        awaitMain { webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        return model
    }

    /**
     * Gives up after 30 seconds without failing; the assertion that follows reports the timeout.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // Moving the looper clock by 10 ms lets paused frames run, and the sleep gives the
            // server and network threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Searches the view tree depth first and returns the first WebView found.
     */
    private fun webView(view: View = activity.window.decorView): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** What the web view's client answers when the login page redirects to [url]. */
    private fun redirect(url: String): Boolean {
        // Fails with a null pointer if the screen shows no web view.
        val view = webView()!!
        // A GET redirect in the main frame without a user gesture, as a login page redirect would
        // arrive.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client's answer tells whether the web view should skip loading this URL.
        return view.webViewClient.shouldOverrideUrlLoading(view, request)
    }

    /** Semantics of every compose window: the screen and any dialog over it. */
    private fun nodes(): List<SemanticsNode> {
        // Finds the first compose root in a window's view tree.
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // WindowManagerGlobal is read by reflection because its mViews lists the root view of
        // every window, dialogs included, which the activity's decor view does not contain.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Merged semantics, so a button's label and its click action sit on one node.
        return views.mapNotNull { find(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    // Buttons carry their label as content description.
    private fun clickable(label: String): SemanticsNode? = nodes().firstOrNull { node ->
        SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == label }
    }

    @Test
    fun theLoginPageOpensAndItsRedirectWithACodeIsExchangedBeforeOnboardingGoesOn() {
        val model = show(biometricsRequired = false)
        // The page loaded is the view model's OAuth URL.
        assertEquals(model.oAuthUrl.url, shadowOf(webView()).lastLoadedUrl)

        // The web view keeps loading every page itself; the code is only read off the redirect.
        assertFalse(redirect("http://127.0.0.1:${server.address.port}/cb?state=x&code=c-42"))
        // Onboarding starts only after the code was exchanged.
        awaitMain { onboarding.isNotEmpty() }

        assertEquals(listOf(OnboardingNavigationScreen.ActivationPushNotificationsScreen), onboarding.toList())
        // Exactly one token request, holding both the code and the verifier from oAuthUrl.
        val body = requests.single()
        assertTrue(body, body.contains("c-42") && body.contains(model.oAuthUrl.codeVerifier))
    }

    @Test
    fun withBiometricsSetUpACancelledPromptAfterLoginCanBeRetriedOrSkippedWhichSwitchesBiometricsOff() {
        // The shadowed system biometric manager reports that it can authenticate.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(true)
        // Biometrics are set up beforehand, so storing the session needs the prompt.
        runBlocking { configManager.saveConfigToStore(true, "biometricInitialization") }
        val model = show(biometricsRequired = true)

        redirect("http://127.0.0.1:${server.address.port}/cb?code=c-1")
        // The cancelled prompt from the storeSession fake leads to this dialog state.
        awaitMain { model.uiState.value is BiometricPromptFailedDialog }
        val dialog = model.uiState.value as BiometricPromptFailedDialog
        // The state can change before the dialog is composed, so the button is waited for in any
        // window.
        awaitMain { clickable(dialog.primaryButtonTitle) != null }
        // Exactly one store attempt, with the token a1 from the exchange, before the dialog.
        assertEquals(listOf<String?>("a1"), stores.toList())

        // The primary button retries the store, which fails again the same way.
        clickable(dialog.primaryButtonTitle)!!.config[SemanticsActions.OnClick].action!!()
        // The second store attempt leads back to a dialog with the secondary button.
        awaitMain { stores.size > 1 && clickable(dialog.secondaryButtonTitle!!) != null }
        assertEquals(listOf<String?>("a1", "a1"), stores.toList())

        // The secondary button skips biometrics.
        clickable(dialog.secondaryButtonTitle!!)!!.config[SemanticsActions.OnClick].action!!()
        awaitMain { onboarding.isNotEmpty() }
        assertEquals(listOf(OnboardingNavigationScreen.ActivationPushNotificationsScreen), onboarding.toList())
        // Skipping switches biometricInitialization off in the store.
        assertEquals(false, runBlocking { configManager.getConfigFromStore("biometricInitialization") })
        // Skipping adds no third store attempt.
        assertEquals(2, stores.size)
    }
}
