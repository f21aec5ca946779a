/*
 * Backs a push notification settings screen. On creation it logs a screen view, loads this
 * device's stored notification settings and fills a map of category switch states from them. The
 * master and category handlers build Notification records. When isMasterEnabled is false they park
 * those records in pendingNotifications and send NavigateToSettings through the channel, and
 * handleNotificationEventOnResume submits them once the master flag is true. updateSettings sends
 * records through the repository without waiting, and after a subscribed save it rebuilds the
 * switch states from the reply.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.data.model.Notification
import de.ey.commons.data.model.RequestResponseData
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.PushNotificationRepository
import de.ey.commons.utils.currentTimestamp
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.notification.OCPushService
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPageCategory
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPluginConfig

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class PushNotificationViewmodel @Inject constructor(
    val navigationRepository: ScalableNavigationRepository,
    private val pushServiceImpl: OCPushServiceImpl,
    internal val analyticsManager: OCAnalyticsManager,
    private val configurationManagerImpl: OCConfigurationManagerImpl,
    val quadetiaProBaseRepository: QuadetiaProBaseRepository,
    val pushNotificationRepository : PushNotificationRepository
): ViewModel() {

    /**
     * Exposes the injected implementation under its interface type; the resume path calls
     * unsubscribe, getDeviceId and isSubscribed through this view.
     */
    val pushService: OCPushService
    get() = pushServiceImpl

    val configurationManager : OCConfigurationManager
        get() = configurationManagerImpl

    /**
     * A Channel built with no arguments is a rendezvous channel, so send suspends until the UI
     * collects the event; receiveAsFlow hands each event to a single collector.
     */
    val navigationChannel = Channel<PushNotificationSettingsEvent>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    /**
     * Read once at construction; it is the deviceId of records built by the switch handlers and
     * the key isCategoryEnabled matches stored records against.
     */
    val pushAppId = pushServiceImpl.getDeviceId()

    /**
     * Set on start to whether the user skipped push activation, and cleared on resume once the
     * master flag is on.
     */
    val isLoading = mutableStateOf(false)

    /**
     * Lazy, so the repository is only asked for the configuration on first use, which is the init
     * fetch or the first handler call.
     */
    val pushNotificationConfig: PushNotificationPluginConfig by lazy{
        navigationRepository.getPushNotificationConfig()
    }

    /**
     * Starts as Loading and becomes Success or EmptyState after the init fetch; a subscribed save
     * sets Success again.
     */
    private val mutableFetchState = MutableStateFlow<FetchResponseState>(FetchResponseState.Loading)
    val fetchState = mutableFetchState.asStateFlow()

    /**
     * Records built while the master flag was off, held until the user returns from settings; an
     * empty list means nothing is waiting.
     */
    val pendingNotifications = mutableStateOf<List<Notification>>(emptyList())
    /**
     * Null means no selection, while a default PushNotificationPageCategory() stands for all
     * categories; updateSettings checks for that value.
     */
    val selectedCategory = mutableStateOf<PushNotificationPageCategory?>(null)
    val isMasterEnabled = mutableStateOf(false)
    /**
     * Raised when the user tries to switch off the only enabled category.
     */
    val isLastCategoryActive = mutableStateOf(false)
    /**
     * Set when the user is sent to settings and cleared after the pending records are submitted;
     * handleNotificationEventOnResume does nothing while it is false.
     */
    val isInitialized = mutableStateOf(false)
    val showSaveError = mutableStateOf(false)

    val categoryStates = mutableStateMapOf<PushNotificationPageCategory, Boolean>()
    /**
     * The map is still empty here, and all on an empty collection is true, so this starts true
     * until the map is filled.
     */
    val allCategoriesEnabled = mutableStateOf(categoryStates.values.all { it })

    sealed interface FetchResponseState {
        object Loading : FetchResponseState
        data class Success(val settings: RequestResponseData) : FetchResponseState
        object EmptyState : FetchResponseState
    }
    
    init {
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen(
            screenName = "ScalableNavigation_Settings_PushNotification",
            plugin = "de.quadetia.pro.scalablenavigation",
        ))

        // fetchState must be Success before the map is filled, because isCategoryEnabled reads it;
        // in any other state every category would come out false.
        viewModelScope.launch {
            isLoading.value = quadetiaProBaseRepository.hasUserSkippedPushActivation()

            val remoteNotification = pushNotificationRepository.fetchRequestResponse()

            if (remoteNotification != null) {
                mutableFetchState.value = FetchResponseState.Success(remoteNotification)
                pushNotificationConfig.pushNotificationPageCategories
                    .forEach { categoryStates[it] = isCategoryEnabled(it) }
                allCategoriesEnabled.value = categoryStates.values.all { it }
            }else {
                mutableFetchState.value = FetchResponseState.EmptyState
                analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "ScalableNavigation_Settings_PushNotification_Content_Empty",
                    plugin = "de.quadetia.pro.scalablenavigation",
                ))
            }
        }
    }

    companion object {
        /**
         * Finds the first stored record whose deviceId equals pushAppId and whose moduleId equals
         * the category ID and returns its status. Example: given a record for category "news" with
         * status true, "news" maps to true. No match, or a fetch state other than Success, gives
         * false.
         */
        private fun PushNotificationViewmodel.isCategoryEnabled(category: PushNotificationPageCategory): Boolean =
            when (val state = fetchState.value) {
                is FetchResponseState.Success -> state.settings.notifications
                    .firstOrNull { it.deviceId == pushAppId && it.moduleId == category.categoryID }
                    ?.status ?: false
                else -> false
            }
    }

    /**
     * Builds one enabling record per configured category; the master flag then decides between
     * saving now and routing through settings.
     */
    fun handleMasterDataSwitchStates(){
        viewModelScope.launch{
            val allCategories = pushNotificationConfig.pushNotificationPageCategories
            // When the master flag is on, mapping also switches every category on in the map as a
            // side effect.
            val notifications = allCategories.map { category ->
                if(isMasterEnabled.value){
                    categoryStates[category] = true
                }
                Notification(
                    deviceId = pushAppId,
                    moduleId = category.categoryID,
                    moduleName = category.categoryName,
                    createdAt = currentTimestamp(),
                    status = true
                )
            }

            // Master already enabled: clear pending state and update directly without navigating
            if(isMasterEnabled.value){
                pendingNotifications.value = emptyList()
                selectedCategory.value = null
                updateSettings(notifications, false)
            }else{
                // send suspends until the event is collected, so the flags and pending records
                // below are set only after the UI has taken it.
                navigationChannel.send(NavigateToSettings)
                isInitialized.value = true
                pendingNotifications.value = notifications
                // The default category marks the pending records as covering all categories.
                selectedCategory.value = PushNotificationPageCategory()
            }
        }
    }

    /**
     * Acts only after a round trip to settings; if the master flag is still off, isInitialized
     * stays set and the pending records remain for a later resume.
     */
    fun handleNotificationEventOnResume() {
        if (!isInitialized.value) {
            return
        }
        if (isMasterEnabled.value) {
            isLoading.value = false
            viewModelScope.launch {
                quadetiaProBaseRepository.resetUserSkippedPushActivation()
            }

            // With nothing pending, every category is re-sent as enabled with isSubscribed true,
            // so the server reply refreshes the fetch state and the map.
            if (pendingNotifications.value.isEmpty()) {
                pushService.unsubscribe()

                val allCategories = pushNotificationConfig.pushNotificationPageCategories
                val notifications = allCategories.map{ category ->
                    Notification(
                        deviceId = pushService.getDeviceId(),
                        moduleId = category.categoryID,
                        moduleName = category.categoryName,
                        createdAt = currentTimestamp(),
                        status = true
                    )
                }
                viewModelScope.launch {
                    configurationManager.saveConfigToStore(true, "pushActivation")
                }

                updateSettings(notifications, isSubscribed = true)

                // updateSettings only launches the save, so this check runs before the request
                // completes.
                if (isMasterEnabled.value && pushService.isSubscribed()) {
                    pushService.unsubscribe()
                }
                isInitialized.value = false
            } else {
                // Pending records are sent without a refresh; updateSettings marks the selected
                // category, or all of them, as on.
                updateSettings(pendingNotifications.value, isSubscribed = false)
                isInitialized.value = false
            }
        }
    }

    fun handleSwitchStates(
        enabled: Boolean,
        item: PushNotificationPageCategory
    ){
        // The record carries the requested status even when the map keeps the switch on.
        viewModelScope.launch {
            val currentNotification = listOf(
                Notification(
                    deviceId = pushAppId,
                    moduleId = item.categoryID,
                    moduleName = item.categoryName,
                    createdAt = currentTimestamp(),
                    status = enabled
                )
            )
            // Switching off never needs the settings round trip; switching on does only while the
            // master flag is off.
            if (isMasterEnabled.value || !enabled){
                pendingNotifications.value = emptyList()
                selectedCategory.value = null
                // With an empty map, because the fetch failed or has not finished, only this
                // switch is recorded.
                if(categoryStates.isEmpty()){
                    categoryStates[item] = enabled
                }else{
                    // Turning off the last enabled category only raises a flag instead of disabling it
                    val numbersOfSwitchesEnabled = categoryStates.values.count{ it }
                    // Example: map {A=true, B=false} and A switched off gives a count of 1, so the
                    // flag is raised and A stays true in the map.
                    if(numbersOfSwitchesEnabled == 1 && !enabled) {
                        isLastCategoryActive.value = true
                    }else{
                        categoryStates[item] = enabled
                    }
                }
                allCategoriesEnabled.value = categoryStates.values.all { it }
                updateSettings(currentNotification, false)
            }else{
                navigationChannel.send(NavigateToSettings)
                isInitialized.value = true
                pendingNotifications.value = currentNotification
                selectedCategory.value = item
            }
        }
    }

    /**
     * With the master flag off, the records are only stored as pending and no request is made.
     */
    fun updateSettings(notifications: List<Notification>, isSubscribed: Boolean) {
        if (!isMasterEnabled.value) {
            pendingNotifications.value = notifications
            return
        }
        // Example: a selection of the default category sets every key to true; a selection of
        // category B sets only B to true.
        selectedCategory.value?.let { category ->
            if (category == PushNotificationPageCategory()) {
                categoryStates.keys.forEach { categoryStates[it] = true }
            } else {
                categoryStates[category] = true
            }
        }
        allCategoriesEnabled.value = categoryStates.values.all { it }
        pendingNotifications.value = emptyList()
        if(isMasterEnabled.value){
            viewModelScope.launch {
                quadetiaProBaseRepository.resetUserSkippedPushActivation()
            }
        }
        val currentNotification = RequestResponseData(notifications = notifications)
        // The save runs in the view model scope, so callers return before it finishes.
        viewModelScope.launch {
            val newNotification = pushNotificationRepository.sendRequest(currentNotification)

            // A null reply shows the save error and logs an analytics event; the map changes made
            // above stay in place.
            if(newNotification == null){
                showSaveError.value = true
                analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "ScalableNavigation_Settings_PushNotification_Save_Snackbar_Error",
                    plugin = "de.quadetia.pro.scalablenavigation",
                ))
            }else if(isSubscribed){
                // Only subscribed saves adopt the reply, in the same order as init: set the state
                // first, then read each category from it.
                mutableFetchState.value = FetchResponseState.Success(newNotification)
                pushNotificationConfig.pushNotificationPageCategories
                    .forEach { categoryStates[it] = isCategoryEnabled(it) }
                allCategoriesEnabled.value = categoryStates.values.all { it }
            }
        }
    }
}
