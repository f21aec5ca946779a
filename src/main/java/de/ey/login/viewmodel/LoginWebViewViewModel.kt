/*
 * Drives the login web view: it builds a PKCE authorization URL once at construction, watches page
 * loads and redirects for an authorization code, exchanges that code for a session, and then
 * chooses between secure biometric storage and the post-login checks. Screen content is published
 * through the uiState StateFlow. One-off navigation requests go through a rendezvous channel, so
 * each send suspends until the UI collects it. The usual path is initializeWebView,
 * onShouldOverrideUrlLoading, proceedWithAuthCode and checkForBiometry, followed either by
 * checksAfterLogin or by storeAuthSession with the session handed out in StoreTokenToSecureVault.
 */
package de.ey.login.viewmodel

import android.content.Intent
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.MaintenanceRepository
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.PushNotificationMigrationHandler
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.isInitialConsentsShown
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.login.data.LoginRepositoryImpl
import de.ey.login.data.utils.getAuthBrokerUrl
import de.ey.login.data.utils.generateRandomString
import de.ey.login.viewmodel.model.AccessRequestQuery
import de.ey.login.viewmodel.model.LoginPluginConfig
import de.ey.login.viewmodel.model.OAuthUrlModel
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCBiometryCancelled
import de.ey.opencontract.module.authentication.core.OCBiometrySuccess
import de.ey.opencontract.module.authentication.core.OCSessionStorageFailure
import de.ey.opencontract.module.authentication.core.OCSessionStorageSuccess
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.utilities.PluginConfigManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.net.URL
import java.security.MessageDigest
import javax.inject.Inject

@HiltViewModel
class LoginWebViewViewModel @Inject constructor(
    private val authManager: OCAuthManager,
    private val loginRepository: LoginRepositoryImpl,
    private val userCommonRepository: UserCommonRepository,
    private val configurationManager: OCConfigurationManagerImpl,
    private val analyticsManager: OCAnalyticsManager,
    private val baseRepository: QuadetiaProBaseRepository,
    private val pushNotificationMigrationHandler: PushNotificationMigrationHandler,
    private val featureFlagRepository: FeatureFlagRepository,
    private val maintenanceRepository: MaintenanceRepository,
    private val masterDataManager: OCMasterDataManagerImpl,
    private val pluginConfigManager: PluginConfigManager,
    savedStateHandle: SavedStateHandle,
    private val logoutDelegate: LogoutDelegateImpl
) : ViewModel() {

    /**
     * Evaluated only the first time the maintenance state is shown, so getUiState is called at
     * most once per view model.
     */
    private val loginMaintenanceUiConfig by lazy { maintenanceRepository.getUiState() }

    /**
     * Starts in AccessLoading, and every long-running step sets it back to AccessLoading before
     * working.
     */
    private val _uiState = MutableStateFlow<LoginWebState>(AccessLoading)
    val uiState: StateFlow<LoginWebState> = _uiState.asStateFlow()

    /**
     * RENDEZVOUS has no buffer, so every send suspends its coroutine until a collector takes the
     * event; receiveAsFlow hands each event to exactly one collector.
     */
    private val _navigationEvents = Channel<LoginNavigationEvents>(Channel.RENDEZVOUS)
    val navigationEvents: Flow<LoginNavigationEvents> = _navigationEvents.receiveAsFlow()

    /**
     * Assigned once in init, so the same state, verifier and challenge serve the whole login,
     * including retries.
     */
    val oAuthUrl: OAuthUrlModel

    /**
     * Gson returns null for null or empty JSON, which the elvis operator turns into defaults; any
     * parse exception also falls back to defaults.
     */
    val pluginConfig: LoginPluginConfig = try {
        Gson().fromJson(
            pluginConfigManager.getConfig("de.quadetia.pro.login"),
            LoginPluginConfig::class.java
        ) ?: LoginPluginConfig()
    } catch (e: Exception) {
        LoginPluginConfig()
    }

    /**
     * A missing argument counts as required, so biometric storage is offered unless the caller
     * passes false.
     */
    val isBiometricsRequired = savedStateHandle.get<Boolean>("is_biometrics_required") ?: true

    /**
     * Runs after the property initializers above, so pluginConfig and isBiometricsRequired are
     * already set here.
     */
    init {
        val aokConfiguration = loginRepository.getAokConfig()
        val state = generateRandomString(32)
        val codeVerifier = generateRandomString(128)
        // PKCE code challenge: unpadded base64url of the SHA-256 digest of the code verifier
        val digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.UTF_8))
        // NO_WRAP keeps the output on one line, and the replacements turn standard Base64 into the
        // URL-safe alphabet; a 32-byte digest encodes to 44 characters ending in one "=", which
        // leaves 43 characters.
        val codeChallenge = Base64.encodeToString(digest, Base64.NO_WRAP)
            .replace("=", "")
            .replace("+", "-")
            .replace("/", "_")

        val accessRequestUrl = getAuthBrokerUrl(
            aokConfiguration.login.url,
            codeChallenge,
            aokConfiguration.login.clientId,
            aokConfiguration.login.redirectUri,
            aokConfiguration.login.scope,
        )

        oAuthUrl = OAuthUrlModel(
            state = state,
            codeVerifier = codeVerifier,
            codeChallenge = codeChallenge,
            url = accessRequestUrl,
        )
    }

    /**
     * The stored flag is compared with true, so a missing or non-Boolean value counts as not
     * initialized; the device must also report OCBiometrySuccess.
     */
    private suspend fun isBiometricsInitialized() =
        configurationManager.getConfigFromStore("biometricInitialization") == true &&
        loginRepository.bioMetricManager.getBiometryStatus() == OCBiometrySuccess

    /**
     * Clears the enabler flag and marks login data as available before running the shared
     * post-login checks.
     */
    private suspend fun onBioPromptAuthSuccess() {
        configurationManager.saveConfigToStore(false, "BiometricsEnabler")
        configurationManager.saveConfigToStore(true, "loginDataIsAvailable")
        checksAfterLogin()
    }

    /**
     * Hands the session over for secure storage when biometrics are initialized and required,
     * otherwise continues with the checks after login
     */
    suspend fun checkForBiometry(session: OCAuthenticationSession) {
        // Three outcomes: initialized and required sends the session to the UI for vault storage;
        // initialized but not required first disables biometrics; not initialized goes straight to
        // checksAfterLogin.
        val biometricsInitialized =
            configurationManager.getConfigFromStore("biometricInitialization")
        if (biometricsInitialized == true && isBiometricsRequired) {
            _navigationEvents.send(StoreTokenToSecureVault(session))
        } else {
            if (biometricsInitialized == true) {
                disableBiometric()
            }
            checksAfterLogin()
        }
    }

    /**
     * Checks whether the user is too young or a second member has been found
     */
    private suspend fun checkForYoungAndSecondUser(): Boolean {
        // The second-user check runs first, so a user matching both rules sees
        // BlockSecondUserScreen; both branches log out with false before navigating.
        if (baseRepository.checkForSecondUser()) {
            logoutDelegate.logoutUser(false)
            _navigationEvents.send(NavigateToOnBoarding(
                OnboardingNavigationScreen.BlockSecondUserScreen))
            return true
        } else if (baseRepository.isYoungUser()) {
            logoutDelegate.logoutUser(false)
            _navigationEvents.send(NavigateToOnBoarding(
                OnboardingNavigationScreen.BlockYoungUserScreen))
            return true
        }
        return false
    }

    /**
     * Resets the UI to loading, because this is reached from several paths that may be showing a
     * dialog.
     */
    private suspend fun checksAfterLogin() {
        _uiState.value = AccessLoading
        val consentConfig =
            pluginConfigManager.getConfig("pluginConsentDetails")
        if (!masterDataManager.isInitialConsentsShown(consentConfig)) {
            _navigationEvents.send(NavigateToInitialConsents)
            // Returning here skips the push migration and the onboarding decision while the
            // initial consents are still outstanding.
            return
        }
        pushNotificationMigrationHandler.migrate()
        _navigationEvents.send(NavigateToOnBoarding(baseRepository.onBoardingCheckAfterLogin()))
    }

    /**
     * Updates the logout status, clears the secure vault and stores biometricInitialization as
     * false, so later isBiometricsInitialized calls return false.
     */
    private suspend fun disableBiometric() {
        logoutDelegate.setLogoutDataAvailableStatus()
        logoutDelegate.clearSecureVault()
        configurationManager.saveConfigToStore(false, "biometricInitialization")
    }

    fun initializeWebView() {
        viewModelScope.launch {
            val isInMaintenance = maintenanceRepository.getReadinessCheck()
            val enableBackendMigration = featureFlagRepository.isEnabled(FeatureFlag.LoginMaintenanceEnabled)
            // The maintenance state appears only when the feature flag is on and getReadinessCheck
            // returns false; any other combination shows the login page.
            if (enableBackendMigration && !isInMaintenance) {
                _uiState.value = LoginMaintenanceState(maintenancePageUIState = loginMaintenanceUiConfig)
            } else {
                _uiState.value = Login(oAuthUrl)
                analyticsManager.trackEvent(
                    AnalyticsEvents.AnalyticsTrackScreen("Login_Webview", plugin = "de.quadetia.pro.login")
                )
                // The login page is already set, so this navigation sits on top of it when
                // biometrics are not supported.
                if (!baseRepository.isBiometricSupported()) {
                    _navigationEvents.send(
                        NavigateToOnBoarding(
                            OnboardingNavigationScreen.NoDeviceProtectionScreen
                        )
                    )
                }
            }
        }
    }

    fun navigateToMaintenanceScreen(uiState: MaintenancePageUIState) {
        viewModelScope.launch {
            _navigationEvents.send(NavigateToMaintenanceScreen(uiState))
        }
    }

    /**
     * Used both from the UI and from storeAuthSession when biometrics were never initialized; the
     * vault is cleared before the checks run.
     */
    fun onBiometricsSkipped() {
        viewModelScope.launch {
            disableBiometric()
            checksAfterLogin()
        }
    }

    /**
     * Triggered when the login web is about to start another ExtraConsent activity
     */
    fun onExtraConsentIntentReceived(intent: Intent) {
        viewModelScope.launch {
            _navigationEvents.send(StartActivityForResult(intent))
        }
    }

    fun onPageFinished(url: String?) {
        with(pluginConfig) {
            // A null url makes the safe call yield null, which is not equal to true, so nothing is
            // sent.
            if (smsInjectConfig.isActive && url?.contains(smsInjectConfig.confirmPage) == true) {
                viewModelScope.launch {
                    _navigationEvents.send(EnableSmsConsentBroadcast)
                }
            }
        }
    }

    fun onShouldOverrideUrlLoading(url: String) {
        // A cheap substring test before parsing; a match inside the path or fragment still reaches
        // the parser and then finds no code.
        if (url.contains("code=")) {
            var code: String? = null

            try {
                // A URL without a query makes query null, and the resulting exception is caught,
                // so code stays null. Values are not URL-decoded.
                URL(url).query.split("&").also {
                    for (pair in it) {
                        val param = pair.split("=")
                        if (param.size == 2 && param[0] == "code") {
                            code = param[1]
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (code?.isNotEmpty() == true) {
                viewModelScope.launch {
                    // The non-null assertion is needed because code is a captured var, which
                    // Kotlin cannot smart-cast inside the lambda.
                    proceedWithAuthCode(code!!, oAuthUrl.codeVerifier)
                }
            }
        }
    }

    fun onSmsMessage(incomingSms: String?) {
        viewModelScope.launch {
            incomingSms?.run {
                // Too-short messages are dropped; with from 10 and length 6 the SMS needs at least
                // 16 characters. return@run leaves only the run block.
                if (length < pluginConfig.smsInjectConfig.from + pluginConfig.smsInjectConfig.length) return@run
                // With from 10 and length 6, this takes characters at indices 10 through 15.
                val smsCode = substring(pluginConfig.smsInjectConfig.from, pluginConfig.smsInjectConfig.from + pluginConfig.smsInjectConfig.length)
                _navigationEvents.send(
                    InjectSmsCode(
                        pluginConfig.smsInjectConfig.eventHandler,
                        smsCode
                    )
                )
            }
        }
    }

    private suspend fun populateMasterDataValues(): Boolean {
        // Both lookups always run; login continues only if both return true.
        val isMemberDataPopulated = userCommonRepository.hasAcceptedTerms()
        val isProfileDataPopulated = userCommonRepository.checkUserState()
        return isMemberDataPopulated && isProfileDataPopulated
    }

    /**
     * isRetry limits timeout handling to one retry: the first RequestTimeout shows the retry
     * state, and any later failure goes to the general error screen.
     */
    private suspend fun proceedWithAuthCode(authCode: String, codeVerifier: String, isRetry: Boolean = false) {
        _uiState.value = AccessLoading
        val accessRequestQuery = AccessRequestQuery(
            code = authCode,
            codeVerifier = codeVerifier
        )

        when (val callResponse = loginRepository.getAccessToken(accessRequestQuery)) {
            is OCResult.Failure -> {
                val isAuthCodeError = featureFlagRepository.isEnabled(FeatureFlag.IsCodeExchangeErrorHandlingEnabled)
                // With the flag off, a failure returns silently and the UI stays in AccessLoading.
                if (!isAuthCodeError) return
                if (callResponse.ocStatusCode == OCStatusCode.RequestTimeout && !isRetry) {
                    _uiState.value = RetryStateAccessToken(authCode, codeVerifier)
                } else {
                    _navigationEvents.send(NavigateToGeneralErrorScreen)
                }
                return
            }
            is OCResult.Success -> {
                // Incomplete master data logs the user out and returns to login, skipping the user
                // checks, biometrics and deep-link tracking.
                if (!populateMasterDataValues()) {
                    navigateToLogin()
                    return
                }

                if (checkForYoungAndSecondUser()) return

                val aokId = try {
                    // Both a null aokId and a failing config read store "0" as the selected
                    // identifier.
                    loginRepository.getAokConfig().aokId ?: 0
                } catch (e: Exception) {
                    0
                }
                baseRepository.saveSelectedAokIdentifier(aokId.toString())

                val authSession = callResponse.result
                // checkForBiometry may suspend on channel sends, so the deep-link tracking below
                // runs only after its navigation events are collected.
                checkForBiometry(authSession)
            }
            else -> return
        }

        // Each value is read and then overwritten with an empty string, so a deep-link parameter
        // is reported at most once; isNullOrEmpty below treats the cleared value as absent.
        val campaignCode = masterDataManager.get<String>("DEEPLINK_CID_PARAM").also {
            masterDataManager.put("", "DEEPLINK_CID_PARAM")
        }
        val queryString = masterDataManager.get<String>("DEEPLINK_QUERY_STRING").also {
            masterDataManager.put("", "DEEPLINK_QUERY_STRING")
        }

        // The query string is added only together with a campaign code; with no campaign the event
        // is still tracked, but with an empty map.
        val deepLinkData = mutableMapOf<String, String>().apply {
            if (!campaignCode.isNullOrEmpty()) {
                put("campaign", campaignCode)
                if (!queryString.isNullOrEmpty()) {
                    put("querystring", queryString)
                }
            }
        }

        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "OpenUniversalLink",
                plugin = "OpenUniversalLink",
                additionalParam = deepLinkData
            )
        )
    }

    private fun navigateToLogin() {
        // Launched separately, so proceedWithAuthCode returns right away while logout and
        // navigation run in their own coroutine.
        viewModelScope.launch {
            logoutDelegate.logoutUser(true)
            _navigationEvents.send(NavigateToLogin)
        }
    }

    fun retryApiCall() {
        viewModelScope.launch {
            // Reads the current state once; if anything has replaced the retry state, for example
            // loading or a dialog, the call does nothing.
            _uiState.value.let { state ->
                if (state is RetryStateAccessToken) {
                    proceedWithAuthCode(
                        authCode = state.authCode,
                        codeVerifier = state.codeVerifier,
                        isRetry = true
                    )
                }
            }
        }
    }

    /**
     * Loading is set synchronously before the coroutine starts, so the UI changes even before the
     * biometric checks finish.
     */
    fun storeAuthSession(activity: FragmentActivity, session: OCAuthenticationSession) {
        _uiState.value = AccessLoading
        viewModelScope.launch {
            if (isBiometricsInitialized()) {
                when (val result = authManager.storeSession(session, activity)) {
                    is OCSessionStorageSuccess -> {
                        onBioPromptAuthSuccess()
                    }
                    is OCSessionStorageFailure -> {
                        // A user cancel allows trying again, while any other storage failure shows
                        // a dialog that only offers continuing without biometry.
                        if (result.biometricStatus == OCBiometryCancelled) {
                            analyticsManager.trackEvent(
                                AnalyticsEvents.AnalyticsTrackScreen("Login_Webview_Biometric_Failed_Error",
                                    plugin = "de.quadetia.pro.login")
                            )
                            _uiState.value = BiometricPromptFailedDialog(
                                session = session,
                                isRetryAvailable = true,
                                title = "login_biometry_cancel_dialog_title".resolveLocalizedString(null, null),
                                description = "login_biometry_cancel_dialog_text".resolveLocalizedString(null, null),
                                primaryButtonTitle = "login_biometry_cancel_button_try_again".resolveLocalizedString(null, null),
                                secondaryButtonTitle = "login_biometry_cancel_button_no_biometry".resolveLocalizedString(null, null)
                            )
                        } else {
                            analyticsManager.trackEvent(
                                AnalyticsEvents.AnalyticsTrackScreen("Login_Webview_Biometric_Failed_Entirely_Error",
                                    plugin = "de.quadetia.pro.login")
                            )
                            _uiState.value = BiometricPromptFailedDialog(
                                session = session,
                                isRetryAvailable = false,
                                title = "login_biometry_failed_dialog_title".resolveLocalizedString(null, null),
                                description = "login_biometry_failed_dialog_text".resolveLocalizedString(null, null),
                                primaryButtonTitle = "login_biometry_failed_button_no_biometry".resolveLocalizedString(null, null),
                                secondaryButtonTitle = null
                            )
                        }
                    }
                }
            } else if (configurationManager.getConfigFromStore("biometricInitialization") == true) {
                with(pluginConfig.biometricNotEnrolledConfig) {
                    _uiState.value = ActivateBiometricsFailNotEnrolledDialogUiState(
                        session = session,
                        title = title.localize(),
                        text = text.localize(),
                        secondaryButtonText = secondaryButtonText.localize(),
                        primaryButtonText = primaryButtonText.localize()
                    )
                }
            } else {
                // Biometrics were never initialized, so the vault is cleared and the post-login
                // checks run without a prompt.
                onBiometricsSkipped()
            }
        }
    }

    fun trackButtonClick(
        buttonTitle: String,
        destinationName: String,
        contentTypeValue: String
    ) {
        // Content type, interaction and display type are fixed; only the button title, destination
        // and content type value vary per call.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    action = buttonTitle,
                    contentType = "de.quadetia.pro.login",
                    screenName = destinationName,
                    contentTypeValue = contentTypeValue,
                    interaction = "Klicken",
                    displayType = "Button/Link"
                )
            )
        )
    }
}
