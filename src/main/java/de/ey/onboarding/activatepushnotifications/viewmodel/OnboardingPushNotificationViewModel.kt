/*
 * Drives the onboarding screen that offers push notification activation. The init block reads the
 * page config, localizes its texts and publishes one complete UI state. The screen reads uiState
 * and collects one-shot navigation events from events. Activating builds one Notification per
 * configured category and saves them through the repository. It then sends a home event with
 * status "true", or with "error" via onPushSubscriptionFailed when the save returns null. Every
 * home event is preceded by setting hideFullScreen.
 */
package de.ey.onboarding.activatepushnotifications.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.currentTimestamp
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.onboarding.PushNotificationPageCategory
import de.ey.onboarding.R
import de.ey.onboarding.data.OnboardingRepository
import de.ey.onboarding.data.OnboardingRepositoryImpl
import de.ey.onboarding.data.model.Notification
import de.ey.onboarding.data.model.RequestResponseData
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.notification.OCPushService
import de.ey.opencontract.module.notification.OCPushServiceImpl
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingPushNotificationViewModel @Inject constructor(
    configurationManagerImpl: OCConfigurationManagerImpl,
    repositoryImpl: OnboardingRepositoryImpl,
    pushServiceImpl: OCPushServiceImpl,
    private val analyticsManager: OCAnalyticsManager,
    private val userCommonRepository: UserCommonRepository
) : ViewModel() {

    /**
     * OCConfiguration Manager
     */
    private val configurationManager: OCConfigurationManager = configurationManagerImpl

    /**
     * Only the interface contracts are used from here on; init still calls repositoryImpl directly
     * for its config reads.
     */
    private val repository: OnboardingRepository = repositoryImpl
    private val pushService: OCPushService = pushServiceImpl

    /**
     * Tracking Analytics Events
     */

    fun trackAnalyticsEvent(
        action: String,
        displayType: String,
        contentTypeValue: String,
        contentTargetUrl: String?,
    ) {
        // screenName and contentType are fixed for this screen, so callers only vary the action,
        // display type, shown text and optional target URL.
        val analyticsEvent = AnalyticsEvents.AnalyticsTrackEvent(
            AnalyticsEventData(
                screenName = "Onboarding_PushNotification",
                action = action,
                contentType = "de.quadetia.pro.onboarding",
                contentTypeValue = contentTypeValue,
                displayType = displayType,
                contentTargetUrl = contentTargetUrl
            )
        )
        analyticsManager.trackEvent(analyticsEvent)
    }

    /**
     * UIState
     */
    private val mutableUiState = MutableStateFlow(OnboardingPushNotificationsUIState())
    val uiState: StateFlow<OnboardingPushNotificationsUIState> = mutableUiState.asStateFlow()

    //Events
    private val eventChannel = Channel<OnboardingPushNotificationEvents>()
    /**
     * Channel() has no buffer, so send suspends until the screen collects. receiveAsFlow hands
     * each event to a single collector and does not replay it on recollection.
     */
    val events: Flow<OnboardingPushNotificationEvents> = eventChannel.receiveAsFlow()

    /**
     * Save Push Notification Settings
     */
    fun savePushNotificationSettings() {
        viewModelScope.launch {
            // Progress is turned on before unsubscribing and saving; the home event later arrives
            // with hideFullScreen set.
            mutableUiState.value = uiState.value.copy(showProgress = true)
            pushService.unsubscribe()

            // Each category yields one Notification, asking pushService for the device id each
            // time. Two categories give two entries with their own categoryID and categoryName. An
            // empty category list sends an empty notifications list.
            val triggeredCategories =
                uiState.value.pushNotificationPageCategories.map {
                    Notification(
                        deviceId = pushService.getDeviceId(),
                        moduleId = it.categoryID,
                        moduleName = it.categoryName,
                        createdAt = currentTimestamp()
                    )
                }
            // pushActivation is stored as true before the save result is known; on a null result,
            // onPushSubscriptionFailed stores it again as false.
            setupPushOnboardingStatus(true)

            val requestResponseData =
                RequestResponseData(
                    notifications = triggeredCategories
                )

            val requestData = repository.savePushNotificationSettings(requestResponseData)

            if (requestData != null) {
                navigateToHome("true")
            } else {
                onPushSubscriptionFailed()
            }
        }
    }

    /*******
     * Save Push Onboarding status
     *******/
    private suspend fun setupPushOnboardingStatus(value: Boolean) {
        // Onboarding flow is done
        viewModelScope
            .launch {
                // This runs in its own coroutine, so the done flag (always true, whatever value
                // is) is not awaited. The pushActivation write below runs in the caller's
                // coroutine.
                configurationManager.saveConfigToStore(
                    true,
                    "pushActivationOnboardingDone"
                )
            }

        // Active push status
        configurationManager.saveConfigToStore(
            value,
            "pushActivation"
        )
    }

    fun onPushSubscriptionFailed() {
        // This launches a new coroutine even when called from savePushNotificationSettings, so the
        // false flag and the "error" event proceed independently of the caller.
        viewModelScope.launch {
            setupPushOnboardingStatus(false)
            setSubmitting()
            navigateToHome("error")
        }
    }

    /**
     * update applies the copy to the latest state atomically, so flag changes made concurrently by
     * other coroutines are kept.
     */
    private fun setSubmitting() {
        mutableUiState.update { currentState ->
            currentState.copy(
                hideFullScreen = true
            )
        }
    }


    /**
     * Skip the push notification
     */
    fun skipPushNotification() {
        // This is tracked synchronously before the coroutine starts, with the current skip button
        // text as contentTypeValue.
        trackAnalyticsEvent(
            "Onboarding_PushNotification_Skip_Action",
            "Button/Link",
            uiState.value.skipButtonText,
            null
        )
        viewModelScope.launch {
            setupPushOnboardingStatus(false)
            setSubmitting()
            // The home event carries a null status. Because send suspends until collected,
            // clearOnboarding runs only after the screen has received the event.
            navigateToHome()
            repository.clearOnboarding()
        }
    }

    /**
     * status passes through unchanged: "true" after a successful save, "error" after a failure,
     * null when skipping.
     */
    private suspend fun navigateToHome(status: String? = null) {
        setSubmitting()
        eventChannel.send(NavigateToHome(status))
    }

    fun navigateToSettings() {
        viewModelScope.launch {
            // Sets navigatedToSettings, not showProgress. showProgress is changed by toggleLoading on
            // the next line.
            setLoading(true)
            // Set loading on
            toggleLoading(true)
            // toggleLoading launches its own coroutine, so the showProgress update is not guaranteed
            // to land before this event.
            eventChannel.send(NavigateToSettings)
        }
    }

    /**
     * Init
     */
    init {
        // init runs after the property initializers above it, so mutableUiState and eventChannel
        // already exist here. Moving this block above them would touch uninitialized fields.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Onboarding_PushNotification",
                plugin = "de.quadetia.pro.onboarding"
            )
        )
        val data = repositoryImpl.getPluginConfig()
        val currentBrandKey = repositoryImpl.getAokConfigId()

        val page = data.activatePushNotificationPage

        val title = page.title.localize()
        val description = page.description.localize()
        val activateButtonText = page.activatePushNotificationButton.localize()
        val skipButtonText = page.skipPushNotificationButton.localize()
        val buttonLinkText = page.activatePushPraivayPolicyButton.localize()
        // The privacy policy link is built from the brand key by userCommonRepository, not taken
        // from the page config.
        val privacyPolicyURl = userCommonRepository.formatLink(currentBrandKey)

        // These categories become the notifications sent by savePushNotificationSettings.
        val notificationCategories = page.pushNotificationPageCategories.map {
            PushNotificationPageCategory(
                caption = it.caption,
                categoryID = it.categoryID,
                categoryName = it.categoryName,
                text = it.text
            )
        }

        // The whole state is replaced once. Fields not passed here keep the constructor defaults
        // of OnboardingPushNotificationsUIState.
        mutableUiState.value =
            OnboardingPushNotificationsUIState(
                title = title,
                description = description,
                activateButtonText = activateButtonText,
                skipButtonText = skipButtonText,
                buttonLinkText = buttonLinkText,
                illustrationIcon = R.drawable.graphic_push_mail_notification,
                privacyPolicyURl = privacyPolicyURl,
                pushNotificationPageCategories = notificationCategories
            )
    }

    /**
     * The update happens in a launched coroutine, so it may not have applied when this function
     * returns.
     */
    fun toggleLoading(loading: Boolean) {
        viewModelScope.launch {
            mutableUiState.update { currentState ->
                currentState.copy(showProgress = loading)
            }
        }
    }

    /**
     * This updates synchronously, unlike toggleLoading. In this class it is only ever called with
     * true.
     */
    fun setLoading(loading: Boolean) {
        mutableUiState.update { currentState ->
            currentState.copy(
                navigatedToSettings = loading
            )
        }
    }
}
