/*
 * Turns exceptions, deeplinks, session timeouts and onboarding state into navigation events, which
 * it sends through one channel and exposes as navigationEvents. An init block collects the
 * exception handler's display flow for the ViewModel's whole lifetime and maps each known
 * exception type to an error, login or maintenance route. Deeplinks run in two phases:
 * setDeeplinkData writes the campaign parameter, query string and resolved target URL into the
 * master data store, then deepLinkNavigationChecks reads and clears the first two, tracks
 * analytics and chooses a route. checkForAuthentication compares the stored background time with
 * the session timeout to decide whether the user must sign in again.
 */
package de.dorleto.plus.ga

import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.model.ShortLinkResponseModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.LogoutDelegate
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.data.repository.aokconfig.AOKConfigRepository
import de.ey.commons.ui.screens.error.QuadetiaErrorType
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.BackendMaintenanceUIState
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import de.ey.commons.utils.ifUserHasGivenConsents
import de.ey.commons.utils.isInitialConsentsShown
import de.ey.commons.utils.setDeeplinkError
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.navigation.DeeplinkUri
import de.ey.commons.utils.navigation.buildUrl
import de.ey.commons.utils.navigation.clearExternalDeeplinkUrl
import de.ey.commons.utils.navigation.getChallengeDetailText
import de.ey.commons.utils.navigation.getPluginRoutingConfigurations
import de.ey.commons.utils.navigation.isAuthRequiredForRoute
import de.ey.commons.utils.navigation.isAuthSkippedForRoute
import de.ey.commons.utils.navigation.isDeeplinkExempted
import de.ey.commons.utils.navigation.removeQueryParameter
import de.ey.commons.utils.navigation.resolveChallengePluginId
import de.ey.commons.utils.navigation.resolveExternalDeeplink
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCBiometrySuccess
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandler
import de.ey.opencontract.module.exceptionhandler.core.OCGenericException
import de.ey.opencontract.module.exceptionhandler.core.OCNetworkException
import de.ey.opencontract.module.exceptionhandler.core.OCServiceUnavailableException
import de.ey.opencontract.module.exceptionhandler.core.OCUnAuthorizedException
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/**
 * ViewModel that handles authentication and deeplink navigation
 * and emits the resulting navigation events.
 */
@HiltViewModel
class MainViewModel @Inject internal constructor(
    private val ocExceptionHandler: OCExceptionHandler,
    private val baseRepository: QuadetiaProBaseRepository,
    private val scalableNavigationRepository: ScalableNavigationRepository,
    private val bioMetricManager: OCBioMetricManager,
    configurationManager: OCConfigurationManagerImpl,
    private val pluginConfigManager: PluginConfigManager,
    private val userCommonRepository: UserCommonRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    val ocMasterDataManagerImpl: OCMasterDataManagerImpl,
    private val aokConfigRepository: AOKConfigRepository,
    private val analyticsManager: OCAnalyticsManager,
    logoutDelegate: LogoutDelegateImpl
) : ViewModel() {

    /**
     * The injected implementation is kept behind its interface type, so the rest of the class only
     * uses interface members.
     */
    private val configurationManager: OCConfigurationManager = configurationManager
    /**
     * Held as the LogoutDelegate interface; every login, maintenance and device-protection route
     * calls logoutUser(true) on it before navigating.
     */
    private val logoutDelegate: LogoutDelegate = logoutDelegate

    /**
     * A default Channel() is a rendezvous channel, so each send suspends until a collector of
     * navigationEvents takes the event, and each event goes to only one collector.
     */
    private val navigationChannel = Channel<MainNavigationEvent>()
    val navigationEvents: Flow<MainNavigationEvent> = navigationChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // This collect runs until viewModelScope is cancelled, so exceptions reported at any
            // time during the ViewModel's life still trigger navigation.
            ocExceptionHandler.getDisplayFlow().collect { item ->
                when (item.exceptionType) {
                    OCNetworkException -> {
                        navigationChannel.send(NavigateToException(QuadetiaErrorType.QuadetiaNetworkError))
                    }
                    OCUnAuthorizedException -> {
                        // Navigation data is refreshed before navigateToLogin, which logs the user
                        // out and then sends NavigateToLogin.
                        scalableNavigationRepository.refreshData()
                        navigateToLogin()
                    }
                    OCGenericException -> {
                        navigationChannel.send(NavigateToException(QuadetiaErrorType.QuadetiaGenericError))
                    }
                    is OCServiceUnavailableException -> {
                        // While the BackendMaintenanceEnabled flag is off, a service-unavailable
                        // exception triggers no navigation at all.
                        if (featureFlagRepository.isEnabled(FeatureFlag.BackendMaintenanceEnabled)) {
                            scalableNavigationRepository.refreshData()
                            navigateToMaintenanceScreen(
                                (item.exceptionType as OCServiceUnavailableException).displayMessage
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Start navigating to the login screen.
     */
    private suspend fun navigateToLoginWebViewScreen() {
        // The stored external deeplink URL is cleared only after send returns, meaning after a
        // collector has received the event.
        navigationChannel.send(NavigateToLoginWebView)
        ocMasterDataManagerImpl.clearExternalDeeplinkUrl()
    }

    private suspend fun navigateToMaintenanceScreen(message: String?) {
        // The user is logged out before the message is parsed, whatever the message contains.
        logoutDelegate.logoutUser(true)

        // A null message skips parsing. Malformed JSON is caught and treated as null, so parsing
        // never throws from here.
        val backendMaintenanceUIState = message?.let {
            try {
                GsonBuilder().create().fromJson(it, BackendMaintenanceUIState::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // If parsing gave nothing or the JSON has no maintenance object, a default page state
        // built from "backend" is used.
        val maintenanceUIState = backendMaintenanceUIState?.maintenance
            ?: MaintenancePageUIState("backend")

        navigationChannel.send(NavigateToMaintenanceScreen(maintenanceUIState))
    }

    private suspend fun checkIfTimeExceeded(): Boolean {
        // elapsedRealtime counts milliseconds since boot and includes deep sleep, so it only makes
        // sense against a stored value taken from the same clock.
        val currentTime = SystemClock.elapsedRealtime()
        val backgroundTime = try {
            // A read failure, a non-String value or text that is not a number all turn into null,
            // and the method then returns false.
            configurationManager.getConfigFromStore("app_backgroundTime") as? String
        } catch (e: Exception) {
            null
        }?.toLongOrNull()

        return backgroundTime?.let {
            // Worked example: with a limit of 15 minutes, 15 * 60 * 1000 = 900000 ms. A stored
            // time of 1000000 and a current time of 1950000 differ by 950000, which is at least
            // the limit, so the result is true.
            val limit = aokConfigRepository.getSessionTimeoutMinutes()
            (currentTime - it) >= (limit * 60 * 1000L)
        } ?: false
    }

    private suspend fun navigateToDeepLink() {
        pluginConfigManager.getConfig("de.quadetia.pro.challenge")
        val challengePluginId = pluginConfigManager.getChallengeDetailText()
        val deeplinkRedirectionUrl = ocMasterDataManagerImpl.resolveExternalDeeplink(challengePluginId)

        // An empty resolved URL sends nothing and leaves the store untouched.
        if (deeplinkRedirectionUrl.isNotEmpty()) {
            navigationChannel.send(NavigateToDeepLink(deeplinkRedirectionUrl))
            ocMasterDataManagerImpl.clearExternalDeeplinkUrl()
        }
    }

    private suspend fun navigateToLogin() {
        logoutDelegate.logoutUser(true)
        navigationChannel.send(NavigateToLogin)
    }

    /**
     * A null uri does nothing and stores nothing.
     */
    suspend fun setDeeplinkData(uri: DeeplinkUri?) {
        if (uri == null) return

        // The URI is destructured into the URI without the cid parameter and the cid value. The
        // cid and the remaining query are stored separately for analytics.
        val (uriWithoutCid, cid) = uri.removeQueryParameter()
        val queryString = uriWithoutCid.query
        if (cid != null) {
            ocMasterDataManagerImpl.put(cid, "DEEPLINK_CID_PARAM")
        }
        queryString?.let { query ->
            ocMasterDataManagerImpl.put(query, "DEEPLINK_QUERY_STRING")
        }
        val uriWithSchema: DeeplinkUri? = if (uriWithoutCid.scheme == "navidapro") {
            uriWithoutCid
        } else {
            val urlStr = uriWithoutCid.toUriString()
            val prefix = "schema="
            val idx = urlStr.indexOf(prefix)
            if (idx != -1) DeeplinkUri.parse(Uri.decode(urlStr.substring(idx + prefix.length))) else null
        }
        if (uriWithSchema != null) {
            // An empty URI string ends processing here, and no external deeplink URL is written.
            if (uriWithSchema.toString().isEmpty())  return
            val quadetiaUrl = uriWithSchema.buildUrl()
            ocMasterDataManagerImpl.putString(quadetiaUrl, "EXTERNAL_DEEPLINK_URL")
        } else {
            val definedDeepLink = uriWithoutCid.toUriString()
            // When there is no embedded schema, the whole URI is sent to the short-link service
            // and the deepLink from its response is used instead.
            val result = userCommonRepository.createShortLink(definedDeepLink)
            if (result is OCResult.Success) {
                val resp = result.result as ShortLinkResponseModel
                val deepLinkUri = DeeplinkUri.parse(resp.deepLink)
                if (deepLinkUri.toString().isEmpty()) return
                ocMasterDataManagerImpl.putString(deepLinkUri.buildUrl(), "EXTERNAL_DEEPLINK_URL")
            } else {
                // Any non-success result marks a "PathNotFound" deeplink error instead of storing
                // a URL.
                ocMasterDataManagerImpl.setDeeplinkError("PathNotFound")
            }
        }
    }

    fun checkForAuthentication(navPathTarget: String?) {
        viewModelScope.launch {
            // A user who is not logged in on an already initialized app is logged out and sent to
            // device protection, and none of the later checks run.
            if (!baseRepository.isUserLoggedIn() && baseRepository.isAppInitialized()) {
                logoutDelegate.logoutUser(true)
                navigationChannel.send(NavigateToDeviceProtection)
                return@launch
            }

            // This is true only for a non-null target other than the biometric splash route. A
            // null target or that splash route ends the method after the session flags are reset.
            val backButtonPressUsed = navPathTarget != null && navPathTarget != "base/splashscreen//{splash_for_biometric_auth}"
            val registrationDone = baseRepository.isRegistrationComplete()
            // Session flags are reset on every path that gets past the first check, before any of
            // the early returns that follow.
            baseRepository.resetSessionFlags()
            if (!backButtonPressUsed || !registrationDone || !baseRepository.isAppInitialized()) return@launch

            val isAuthLimitExceeded = checkIfTimeExceeded()
            // Only a background duration at or above the configured timeout leads to
            // re-authentication.
            if (!isAuthLimitExceeded) return@launch

            val loginDetailsAvailable = configurationManager.getConfigFromStore(
                "loginDataIsAvailable"
            ) as? Boolean

            // The biometric splash is used only when the stored flag is exactly true and biometry
            // reports success. Otherwise the user is logged out and sent to login.
            if (loginDetailsAvailable == true && bioMetricManager.getBiometryStatus() == OCBiometrySuccess) {
                navigationChannel.send(NavigateToSplashForBiometry)
            } else {
                navigateToLogin()
            }
        }
    }

    /**
     * Returns the previously stored permission value and saves the new one in its place. A missing
     * or non-Boolean stored value counts as false.
     */
    fun checkForLocationPermissionDegradation(isPermissionAllowed: Boolean): Boolean {
        var previousPermission = false
        // runBlocking blocks the calling thread until both the read and the save finish, so the
        // old value is read before it is overwritten.
        runBlocking {
            previousPermission = configurationManager.getConfigFromStore(
                "locationPermissionGranted"
            ) as? Boolean == true
            configurationManager.saveConfigToStore(isPermissionAllowed, "locationPermissionGranted")
        }
        return previousPermission
    }

    private fun checkOnBoardingStatus() {
        viewModelScope.launch {
            // The checks run in a fixed order: plugin configs loaded, onboarding, AOK selection,
            // and then deeplink routing. The first unmet condition decides the route.
            if (pluginConfigManager.configs.isEmpty()) {
                navigationChannel.send(NavigateToSplash)
            } else if (!baseRepository.isOnboardingCompleted()) {
                navigationChannel.send(NavigateToOnBoardingIntro)
            } else if (!baseRepository.isAokSelectionDone()) {
                navigationChannel.send(NavigateToAokSelection)
            } else {
                val challengePluginId = pluginConfigManager.getChallengeDetailText()
                val deeplinkRedirectionUrl = ocMasterDataManagerImpl.resolveExternalDeeplink(challengePluginId)
                if (deeplinkRedirectionUrl.isEmpty()) {
                    navigationChannel.send(NavigateToScalableNavigation)
                } else if (deeplinkRedirectionUrl.isDeeplinkExempted(pluginConfigManager)) {
                    // Exempted deeplinks send no event from here.
                    return@launch
                } else if (isAuthRequiredForRoute(deeplinkRedirectionUrl, getPluginRoutingConfigurations())) {
                    // The part after the last dot is kept, and a URL with no dot is kept whole.
                    // For example, "a.b.target" gives "target". This path is stored for use after
                    // login.
                    val navToString = deeplinkRedirectionUrl.substringAfterLast(".", deeplinkRedirectionUrl)
                    OCMasterDataManagerImpl.instance.putString(navToString, "INTERNAL_NAV_TARGET_PATH")
                    navigateToLoginWebViewScreen()
                } else {
                    navigateToDeepLink()
                }
            }
        }
    }

    private fun deepLinkNavigationChecks() {
        viewModelScope.launch {
            // On an app that is not initialized, the onboarding checks run in their own coroutine,
            // and the stored cid and query values are left in place.
            if (!baseRepository.isAppInitialized()) {
                checkOnBoardingStatus()
                return@launch
            }

            // Retrieve and clear campaign and querystring parameters
            val campaignID = ocMasterDataManagerImpl.get("DEEPLINK_CID_PARAM") as? String
            // Each value is cleared right after it is read, so a campaign or query string is
            // tracked for only one deeplink.
            ocMasterDataManagerImpl.put("", "DEEPLINK_CID_PARAM")
            val querystring = ocMasterDataManagerImpl.get("DEEPLINK_QUERY_STRING") as? String
            ocMasterDataManagerImpl.put("", "DEEPLINK_QUERY_STRING")

            val customDimensions = mutableMapOf<String, String>()
            // The query string is added only when a campaign ID exists. For example, cid "x" with
            // an empty query gives {campaign=x}.
            if (!campaignID.isNullOrEmpty()) {
                customDimensions["campaign"] = campaignID
                if (!querystring.isNullOrEmpty()) {
                    customDimensions["querystring"] = querystring
                }
            }

            val deeplinkRedirectionUrl = AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "OpenUniversalLink",
                pageName = "OpenUniversalLink", plugin = "de.quadetia.pro", additionalParam = customDimensions
            )
            // The analytics event is tracked before the consent and session checks, so it is
            // recorded even when no navigation follows.
            analyticsManager.trackEvent(deeplinkRedirectionUrl)

            val challengePluginId = pluginConfigManager.getChallengeDetailText()
            val deeplinkUrl = ocMasterDataManagerImpl.resolveExternalDeeplink(challengePluginId)
            val pluginDetails = PluginConfigManager.instance.getConfig("pluginConsentDetails")
            val isConsentDone = ocMasterDataManagerImpl.isInitialConsentsShown(pluginDetails)
            // Until the initial consents have been shown, handling stops after tracking and the
            // stored deeplink URL stays in the store.
            if (!isConsentDone) return@launch

            // Handling stops silently if either of these calls returns null.
            val sessionToken = baseRepository.getSessionToken() ?: return@launch
            val clearLocalSession = baseRepository.clearLocalSession() ?: return@launch

            if (deeplinkUrl.isEmpty()) {
                navigationChannel.send(NavigateToScalableNavigation)
            } else {
                if (deeplinkUrl.isDeeplinkExempted(pluginConfigManager)) return@launch

                // For routes that skip authentication, the deeplink is opened only if the
                // challenge plugin's consents are given. Otherwise the user lands on scalable
                // navigation.
                if (isAuthSkippedForRoute(deeplinkUrl, getPluginRoutingConfigurations())) {
                    val challengesPluginId = resolveChallengePluginId(deeplinkUrl)
                    if (ocMasterDataManagerImpl.ifUserHasGivenConsents(challengesPluginId)) {
                        navigateToDeepLink()
                    } else {
                        navigationChannel.send(NavigateToScalableNavigation)
                    }
                } else {
                    navigateToDeepLink()
                }
            }
        }
    }

    // Stores the deeplink data, then runs the deeplink navigation checks
    fun handleDeeplinkNavigation(uri: DeeplinkUri?) {
        // setDeeplinkData finishes, including any short-link network call, before the checks run,
        // so the stored URL is in place when deepLinkNavigationChecks reads it.
        viewModelScope.launch {
            setDeeplinkData(uri)
            if (uri != null) {
                deepLinkNavigationChecks()
            }
        }
    }

}
