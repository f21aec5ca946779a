/*
 * Drives LoginWebViewViewModel through a code-and-PKCE login against a local HttpServer whose
 * /token context records each request body and answers with fixed token JSON. setUp writes one
 * aok1 configuration that points at that server into master data and loads the login plugin
 * config. It also stores a build function that wires the model with proxies, and those proxies
 * read the mutable flag fields at call time. Each test sets flags, calls one model entry (a
 * redirect URL, an SMS, a finished page, initializeWebView or storeAuthSession), then pumps the
 * main looper until an event or UI state appears. It then checks events, recorded requests and
 * stored config values.
 */
package de.ey.login.viewmodel

import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.MaintenanceRepository
import de.ey.commons.data.repository.PushNotificationMigrationHandler
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.models.UserTransactions
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.commons.utils.network.ApiErrorTestHandler
import de.ey.login.data.LoginRepositoryImpl
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCSecureVault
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
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.fragment.app.FragmentActivity
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.authentication.core.OCBiometryCancelled
import de.ey.opencontract.module.authentication.core.OCBiometryFailure
import de.ey.opencontract.module.authentication.core.OCSessionStorageFailure
import de.ey.opencontract.module.authentication.core.OCSessionStorageSuccess
import org.robolectric.Robolectric
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginWebViewViewModelTest {

    /**
     * Created and started in setUp on a free port and stopped in tearDown, so each test has its
     * own server.
     */
    private lateinit var server: HttpServer
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Status code the /token handler replies with; the body is the same token JSON whatever the
     * status.
     */
    private var tokenStatus = 200
    private val masterData = OCMasterDataManagerImpl.instance
    /**
     * Filled by the collector that build launches for every model, and read by pumpUntil
     * conditions on the test thread.
     */
    private val events = CopyOnWriteArrayList<LoginNavigationEvents>()
    private val storedAokIds = CopyOnWriteArrayList<String>()
    /**
     * The flags below are read by the proxies only when the model calls them, so setting one in a
     * test before triggering the model takes effect without rebuilding it.
     */
    private var codeExchangeErrorHandling = false
    private var loginMaintenance = false
    private var backendReady = true
    private var youngUser = false
    private var secondUser = false
    private var profileLoads = true
    /**
     * Returned as is by the OCAuthManager proxy's storeSession; null until a test sets it.
     */
    private var storeResult: Any? = null
    private lateinit var configManager: OCConfigurationManagerImpl
    /**
     * Takes the is_biometrics_required value; every model it builds writes into the same events
     * list.
     */
    private lateinit var build: (Boolean) -> LoginWebViewViewModel
    private val maintenance = MaintenancePageUIState(type = "login", title = "Wartung")
    private lateinit var viewModel: LoginWebViewViewModel

    /** An interface whose members answer from [answers] by name, else false / Unit. */
    private inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>?) -> Any?>): T {
        // Answers are looked up by method name alone, so overloads of one name share an answer.
        val byName = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when {
                method.name in byName -> byName.getValue(method.name)(args)
                // The Object methods get identity semantics, so a proxy behaves like a plain
                // distinct object in maps and logs.
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> proxy === args?.get(0)
                method.name == "toString" -> T::class.java.simpleName
                // A member that returns another type and is not listed gets Unit, so any such
                // member the model relies on must be given in answers.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                else -> Unit
            }
        } as T
    }

    /**
     * Reads multipart form fields from a request body: after a name="…" header line it skips
     * further header lines up to the blank line and takes the next line as the value. For example,
     * name="code" CRLF CRLF c-42 yields code to c-42; only the first line of a value is kept.
     */
    private fun formFields(body: String): Map<String, String> =
        Regex("name=\"?([^\";\r\n]+)\"?[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)")
            .findAll(body).associate { it.groupValues[1] to it.groupValues[2] }

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which the base URL below reads back.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/token") { ex ->
            requests += ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val reply = """{"access_token":"a1","expires_in":300,"refresh_token":"r1","token_type":"Bearer"}"""
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The Content-Length is the exact byte count of the reply, and the body is sent even
            // when tokenStatus is an error code.
            ex.sendResponseHeaders(tokenStatus, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        val app = ApplicationProvider.getApplicationContext<Application>()
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        network.setBaseURL(base)
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("login-web", ".preferences_pb").also { it.delete() }
        }
        configManager = OCConfigurationManagerImpl(OCConfigurationVault(store), network)
        // One configuration, aok1, whose login url is this server's /token, so both the
        // authorization URL and the code exchange go to the local server.
        masterData.putString(
            """[{"aokId":"aok1","aokName":"A","aokDescription":"","aokTermsLink":"","aokDataPrivacyLink":"",
               "aokRegistrationLink":"","aokFAQLink":"","login":{"url":"$base/token","client_id":"client-1",
               "redirect_uri":"$base/cb","scope":"openid profile","format":"json","response_type":"code","title_key":""}}]""",
            "AOK_CONFIGURATIONS"
        )
        masterData.putString("aok1", "SELECTED_AOK_IDENTIFIER")
        masterData.put(UserTransactions(), "USER_TRANSACTIONS")
        // PluginConfigManager.instance is shared across tests, so clearing it stops earlier
        // entries, such as pluginConsentDetails, from leaking in.
        PluginConfigManager.instance.configs.clear()
        // The SMS settings take 6 characters from index 9 and pass them to the "otp" handler, and
        // only pages containing "confirm" start the listener; the not-enrolled texts are checked
        // verbatim in storingTheSessionFollowsTheBiometricOutcome.
        PluginConfigManager.instance.configs["de.quadetia.pro.login"] =
            """{"smsInjectConfig":{"isActive":true,"confirmPage":"confirm","from":9,"length":6,"eventHandler":"otp"},
               "biometricNotEnrolledConfig":{"title":"Keine Biometrie","text":"Bitte einrichten","primaryButtonText":"Einstellungen","secondaryButtonText":"Ohne"}}"""
        val userData = fake<UserCommonRepository>(
            "checkUserState" to { _ -> profileLoads },
            "hasAcceptedTerms" to { _ -> true },
        )
        // Returns no custom error for any URL, so requests reach the server unchanged.
        val noCustomErrors = object : ApiErrorTestHandler {
            override suspend fun interceptForCustomErrorResult(url: String): OCResult.Failure? = null
        }
        val loginRepository = LoginRepositoryImpl(
            network, OCBioMetricManager(app, BiometricManager.from(app)), masterData, noCustomErrors
        )
        // The repository proxies answer from the flag fields. isEnabled is true only for the
        // code-exchange error-handling flag or the login maintenance flag, and only while the
        // matching field is set.
        build = { biometricsRequired -> LoginWebViewViewModel(
            fake<OCAuthManager>("storeSession" to { _ -> storeResult }),
            loginRepository,
            userData,
            configManager,
            OCAnalyticsManager(OCAdobeAnalyticsService(), configManager),
            fake<QuadetiaProBaseRepository>(
                "checkForSecondUser" to { _ -> secondUser },
                "isYoungUser" to { _ -> youngUser },
                "saveSelectedAokIdentifier" to { args -> storedAokIds += args!![0] as String },
                "onBoardingCheckAfterLogin" to { _ -> OnboardingNavigationScreen.ActivationPushNotificationsScreen },
            ),
            fake<PushNotificationMigrationHandler>(),
            fake<FeatureFlagRepository>(
                "isEnabled" to { args ->
                    args!![0] == FeatureFlag.IsCodeExchangeErrorHandlingEnabled && codeExchangeErrorHandling ||
                        args[0] == FeatureFlag.LoginMaintenanceEnabled && loginMaintenance
                }
            ),
            fake<MaintenanceRepository>("getReadinessCheck" to { _ -> backendReady }, "getUiState" to { _ -> maintenance }),
            masterData,
            PluginConfigManager.instance,
            SavedStateHandle(mapOf("is_biometrics_required" to biometricsRequired)),
            LogoutDelegateImpl(OCSecureVault(app), masterData, userData, configManager)
        ).also { model -> model.viewModelScope.launch { model.navigationEvents.collect { events += it } } } }
        viewModel = build(false)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRedirectsCodeIsExchangedWithItsPkceVerifierAndTheUserGoesOnToOnboarding() {
        // The broker page is the insurer's login URL with an S256 challenge of the verifier.
        val oAuth = viewModel.oAuthUrl
        // Splits the query on & and URL-decodes each value; keys are taken as they stand.
        val query = oAuth.url!!.substringAfter("?").split("&")
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertTrue(oAuth.url, oAuth.url!!.startsWith("http://127.0.0.1:${server.address.port}/token?"))
        assertEquals("client-1", query["client_id"])
        assertEquals("openid profile", query["scope"])
        val digest = MessageDigest.getInstance("SHA-256").digest(oAuth.codeVerifier.toByteArray())
        // URL-safe Base64 without wrap or padding of the SHA-256 digest is the S256 form the
        // challenge must match.
        val expected = Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        assertEquals(expected, query["code_challenge"])

        viewModel.onShouldOverrideUrlLoading("http://127.0.0.1:${server.address.port}/cb?state=x&code=c-42")
        pumpUntil { events.isNotEmpty() }

        // single() also asserts that the redirect caused exactly one token request.
        val fields = formFields(requests.single())
        assertEquals("authorization_code", fields["grant_type"])
        assertEquals("c-42", fields["code"])
        assertEquals(oAuth.codeVerifier, fields["code_verifier"])
        // The selected aok identifier is saved only after a successful exchange; compare the
        // failed profile test, where nothing is saved.
        assertEquals(listOf("aok1"), storedAokIds.toList())
        assertEquals(listOf<LoginNavigationEvents>(NavigateToOnBoarding(OnboardingNavigationScreen.ActivationPushNotificationsScreen)), events.toList())
    }

    @Test
    fun anUnderAgeUserIsSentToTheBlockingScreenAfterTheCodeExchange() {
        // The onboarding proxy always answers ActivationPushNotificationsScreen, so a
        // BlockYoungUserScreen result shows the age check takes precedence over it.
        youngUser = true
        viewModel.onShouldOverrideUrlLoading("http://127.0.0.1/cb?code=c-1")
        pumpUntil { events.isNotEmpty() }
        assertEquals(listOf<LoginNavigationEvents>(NavigateToOnBoarding(OnboardingNavigationScreen.BlockYoungUserScreen)), events.toList())
    }

    @Test
    fun aSecondMemberIsSentToTheSecondUserBlockingScreenAfterTheCodeExchange() {
        secondUser = true
        viewModel.onShouldOverrideUrlLoading("http://127.0.0.1/cb?code=c-1")
        pumpUntil { events.isNotEmpty() }
        assertEquals(listOf<LoginNavigationEvents>(NavigateToOnBoarding(OnboardingNavigationScreen.BlockSecondUserScreen)), events.toList())
    }

    @Test
    fun aFailedCodeExchangeOffersRetryOnTimeoutAndOtherwiseTheGeneralError() {
        // A 408 reply with error handling enabled is expected to move the UI state to a retry
        // state that holds the code and the verifier.
        codeExchangeErrorHandling = true
        tokenStatus = 408
        viewModel.onShouldOverrideUrlLoading("http://127.0.0.1/cb?code=c-1")
        pumpUntil { viewModel.uiState.value is RetryStateAccessToken }
        assertEquals(RetryStateAccessToken("c-1", viewModel.oAuthUrl.codeVerifier), viewModel.uiState.value)

        // The retry sends the same code again; a second failure ends on the general error screen.
        viewModel.retryApiCall()
        pumpUntil { events.isNotEmpty() }
        // Two requests: the original exchange and the retry, both answered with 408.
        assertEquals(2, requests.size)
        assertEquals(listOf<LoginNavigationEvents>(NavigateToGeneralErrorScreen), events.toList())
    }

    @Test
    fun theSmsCodeIsTheConfiguredLengthFromItsStartAndGoesToThePagesHandler() {
        // "Ihr Code " is 9 characters, so index 9 starts 123456, and the configured length 6 takes
        // exactly that.
        viewModel.onSmsMessage("Ihr Code 123456 ist 5 Minuten gültig")
        pumpUntil { events.isNotEmpty() }
        assertEquals(listOf<LoginNavigationEvents>(InjectSmsCode("otp", "123456")), events.toList())
    }

    @Test
    fun loginMaintenanceIsShownOnlyWhileTheBackendIsNotReady() {
        // Maintenance needs both the feature flag on and the readiness check false; the second
        // call, with the backend ready, ends in the Login state with the OAuth URL.
        loginMaintenance = true
        backendReady = false
        viewModel.initializeWebView()
        pumpUntil { viewModel.uiState.value is LoginMaintenanceState }
        assertEquals(LoginMaintenanceState(maintenance), viewModel.uiState.value)

        backendReady = true
        viewModel.initializeWebView()
        pumpUntil { viewModel.uiState.value is Login }
        assertEquals(Login(viewModel.oAuthUrl), viewModel.uiState.value)
    }

    @Test
    fun withBiometricsSetUpARequiredLoginStoresTheSessionInTheVaultAndAnotherSwitchesBiometricsOff() {
        // With biometricInitialization stored as true, a model built with biometrics required is
        // expected to emit StoreTokenToSecureVault, carrying the a1 access token from the server
        // reply.
        kotlinx.coroutines.runBlocking { configManager.saveConfigToStore(true, "biometricInitialization") }
        val required = build(true)
        required.onShouldOverrideUrlLoading("http://127.0.0.1/cb?code=c-1")
        pumpUntil { events.isNotEmpty() }
        assertEquals("a1", (events.single() as StoreTokenToSecureVault).session.accessToken)

        // Both models write to the same list, so it is cleared before the default model's run.
        events.clear()
        viewModel.onShouldOverrideUrlLoading("http://127.0.0.1/cb?code=c-2")
        pumpUntil { events.isNotEmpty() }
        assertEquals(listOf<LoginNavigationEvents>(NavigateToOnBoarding(OnboardingNavigationScreen.ActivationPushNotificationsScreen)), events.toList())
        // The default model, which does not require biometrics, is expected to reset
        // biometricInitialization to false.
        assertEquals(false, kotlinx.coroutines.runBlocking { configManager.getConfigFromStore("biometricInitialization") })
    }

    @Test
    fun aNewOnboardingConsentVersionSendsTheUserToTheInitialConsentsBeforeOnboarding() {
        // Declares consent version 2 for the onboarding plugin, which the test expects to route to
        // the initial consents instead of onboarding.
        PluginConfigManager.instance.configs["pluginConsentDetails"] =
            """[{"pluginId":"de.quadetia.pro.onboarding","consentVersion":"2","contentVersion":"1"}]"""
        viewModel.onShouldOverrideUrlLoading("http://127.0.0.1/cb?code=c-1")
        pumpUntil { events.isNotEmpty() }
        assertEquals(listOf<LoginNavigationEvents>(NavigateToInitialConsents), events.toList())
    }

    @Test
    fun aProfileThatCannotBeLoadedLogsTheUserOutAndReturnsToLogin() {
        // checkUserState answering false stands for a profile that cannot be loaded; the expected
        // outcome is a logout (IS_LOGGED_IN false) and no saved aok identifier.
        profileLoads = false
        masterData.putBoolean("IS_LOGGED_IN", true)
        viewModel.onShouldOverrideUrlLoading("http://127.0.0.1/cb?code=c-1")
        pumpUntil { events.isNotEmpty() }
        assertEquals(listOf<LoginNavigationEvents>(NavigateToLogin), events.toList())
        assertEquals(false, masterData.getBoolean("IS_LOGGED_IN"))
        assertTrue(storedAokIds.isEmpty())
    }

    @Test
    fun theSmsListenerIsStartedOnlyOnTheConfiguredConfirmPage() {
        // Neither a URL without "confirm" nor a null URL should emit anything, so the single
        // expected event comes from the third page, whose query string does not prevent the match.
        viewModel.onPageFinished("https://login.example/start")
        viewModel.onPageFinished(null)
        viewModel.onPageFinished("https://login.example/confirm?step=2")
        pumpUntil { events.isNotEmpty() }
        assertEquals(listOf<LoginNavigationEvents>(EnableSmsConsentBroadcast), events.toList())
    }

    @Test
    fun storingTheSessionFollowsTheBiometricOutcome() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val session = OCAuthenticationSession(accessToken = "a1")
        // The shadow controls what the platform BiometricManager reports, which decides whether
        // the not-enrolled dialog appears.
        val biometrics = Shadow.extract<ShadowBiometricManager>(
            ApplicationProvider.getApplicationContext<Application>().getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        )
        // Each call stores the same session again and pumps until the given condition holds.
        fun store(until: () -> Boolean) {
            viewModel.storeAuthSession(activity, session)
            pumpUntil(until)
        }
        kotlinx.coroutines.runBlocking { configManager.saveConfigToStore(true, "biometricInitialization") }

        // Set up but no longer enrolled: the configured texts ask to enrol again.
        biometrics.setCanAuthenticate(false)
        // With biometrics set up but unable to authenticate, the dialog takes its four texts from
        // biometricNotEnrolledConfig and keeps the session for a later attempt.
        store { viewModel.uiState.value is ActivateBiometricsFailNotEnrolledDialogUiState }
        val enrol = viewModel.uiState.value as ActivateBiometricsFailNotEnrolledDialogUiState
        assertEquals(
            listOf("Keine Biometrie", "Bitte einrichten", "Einstellungen", "Ohne"),
            listOf(enrol.title, enrol.text, enrol.primaryButtonText, enrol.secondaryButtonText)
        )
        assertEquals(session, enrol.session)

        // A cancelled prompt may be tried again, a failed one may not.
        biometrics.setCanAuthenticate(true)
        storeResult = OCSessionStorageFailure(OCBiometryCancelled)
        store { viewModel.uiState.value is BiometricPromptFailedDialog }
        assertTrue((viewModel.uiState.value as BiometricPromptFailedDialog).isRetryAvailable)
        storeResult = OCSessionStorageFailure(OCBiometryFailure)
        // The condition waits for the failure dialog to change, because a dialog from the
        // cancelled attempt is already in the state.
        store { (viewModel.uiState.value as? BiometricPromptFailedDialog)?.isRetryAvailable == false }
        assertEquals(null, (viewModel.uiState.value as BiometricPromptFailedDialog).secondaryButtonTitle)
        // No navigation happens while storing fails.
        assertTrue(events.isEmpty())

        // A stored session marks the login data as available and goes on to onboarding.
        storeResult = OCSessionStorageSuccess(session)
        // The default model reaches storeSession here because biometricInitialization is still
        // true from earlier in this test.
        store { events.isNotEmpty() }
        assertEquals(listOf<LoginNavigationEvents>(NavigateToOnBoarding(OnboardingNavigationScreen.ActivationPushNotificationsScreen)), events.toList())
        assertEquals(true, kotlinx.coroutines.runBlocking { configManager.getConfigFromStore("loginDataIsAvailable") })

        // Without biometrics set up the session is not stored and biometrics stay off.
        events.clear()
        // With storeResult null, a result from storeSession can no longer complete the flow; the
        // expected onboarding event shows the session is not stored this time.
        storeResult = null
        kotlinx.coroutines.runBlocking { configManager.saveConfigToStore(false, "biometricInitialization") }
        store { events.isNotEmpty() }
        assertEquals(listOf<LoginNavigationEvents>(NavigateToOnBoarding(OnboardingNavigationScreen.ActivationPushNotificationsScreen)), events.toList())
        assertEquals(false, kotlinx.coroutines.runBlocking { configManager.getConfigFromStore("loginDataIsAvailable") })
    }

    @Test
    fun aDeviceWithoutProtectionIsSentToTheNoDeviceProtectionScreenWhenTheLoginPageOpens() {
        // With maintenance off the state becomes Login; the test expects the device protection
        // check of this test environment to send the NoDeviceProtectionScreen event.
        viewModel.initializeWebView()
        pumpUntil { events.isNotEmpty() }
        assertEquals(Login(viewModel.oAuthUrl), viewModel.uiState.value)
        assertEquals(listOf<LoginNavigationEvents>(NavigateToOnBoarding(OnboardingNavigationScreen.NoDeviceProtectionScreen)), events.toList())
    }
}
