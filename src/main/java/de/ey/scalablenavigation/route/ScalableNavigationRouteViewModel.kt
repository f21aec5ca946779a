/*
 * Holds the navigation and push-activation state for a Compose navigation shell and turns one-off
 * UI actions into events. The visited screens are kept in a snapshot list, and the selected screen
 * is always its last entry. Toasts, snackbar dismissal and the move to challenges are sent through
 * a channel that the UI collects as `events`. Each Health Connect job first runs through a
 * permission check in `handleHealthConnectOperation`. At creation, a push activation status found
 * in saved state is turned into a toast.
 */
package de.ey.scalablenavigation.route

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.data.model.RequestResponseData
import de.ey.commons.data.repository.HealthConnectRepository
import de.ey.commons.data.repository.PushNotificationRepository
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.notification.OCPushService
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.data.mapper.PushActivationStatusToastConfig
import de.ey.scalablenavigation.data.repository.ScalableNavigationEvents
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The constructor takes concrete implementations and stores them in the fields below. Where an
 * interface exists, the field is typed as that interface, so other code sees only the narrower
 * type.
 */
@HiltViewModel
class ScalableNavigationRouteViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    scalableNavigationRepository: ScalableNavigationRepository,
    pushService: OCPushServiceImpl,
    configurationManager: OCConfigurationManagerImpl,
    ocMasterDataManagerImpl: OCMasterDataManagerImpl,
    pluginConfigManager: PluginConfigManager,
    healthConnectRepository: HealthConnectRepository,
    pushNotificationRepository: PushNotificationRepository,
) : ViewModel() {

    // Repository and services
    internal val navigationRepository: ScalableNavigationRepository = scalableNavigationRepository
    /**
     * `masterDataManager` is the one service that keeps its implementation type.
     */
    internal val pushService: OCPushService = pushService
    internal val configurationManager: OCConfigurationManager = configurationManager
    internal val pluginConfigManager: PluginConfigManager = pluginConfigManager
    internal val healthConnectRepository: HealthConnectRepository = healthConnectRepository
    internal val pushNotificationRepository: PushNotificationRepository = pushNotificationRepository
    internal val masterDataManager: OCMasterDataManagerImpl = ocMasterDataManagerImpl

    // Configurations
    val pushNotificationConfig = lazy { navigationRepository.getPushNotificationConfig() }
    /**
     * These three are `Lazy` objects, not delegated properties. Callers must read `.value`, and
     * the repository call runs once, on the first read. `pushActivationToastConfig` uses `by lazy`
     * instead and reads like a plain property.
     */
    val bottomBarConfig = lazy { navigationRepository.getBottomNavigationConfig() }
    val userLoggedIn = lazy { navigationRepository.isDomainEnabled() }

    // Navigation state
    val screenHistory: SnapshotStateList<ScalableNavScreenState> =
        mutableStateListOf(initialScreen())
    /**
     * `last()` throws on an empty list. Reads of this state therefore rely on `screenHistory`
     * keeping at least the initial entry it is created with.
     */
    val selectedScreen: State<ScalableNavScreenState> =
        derivedStateOf { screenHistory.last() }
    val pendingScreen = mutableStateOf<String?>(null)

    // Push activation state
    val pushActivationState = mutableStateOf(false)
    val notificationsEnabled = mutableStateOf(false)
    /**
     * Read once, at construction. It is null when the key is absent, and then no startup toast is
     * sent.
     */
    val initialPushActivation: String? = savedStateHandle["isInitial_activated_push"]
    /**
     * The first read may happen inside the `init` coroutine. The repository is queried only when a
     * toast is actually built.
     */
    val pushActivationToastConfig: PushActivationStatusToastConfig by lazy {
        navigationRepository.getPushActivationStatusToastConfig()
    }

    // Events and UI state
    private val eventChannel = Channel<ScalableNavigationEvents>()
    /**
     * `Channel()` with no capacity is a rendezvous channel. Each `send` suspends until a collector
     * takes the event, and `receiveAsFlow` hands each event to a single collector.
     */
    val events = eventChannel.receiveAsFlow()
    val isPushActivationPending = mutableStateOf(false)
    val inputTextState = mutableStateOf("")

    // Synchronization state
    private val syncingFlow = MutableStateFlow(false)
    val syncing = syncingFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // The send suspends until the UI starts collecting, so the startup toast waits rather
            // than being dropped. For example, "true" gives the success message with `isSuccess`
            // true, while "false" gives the not-enabled message with `isSuccess` false.
            initialPushActivation?.let { status ->
                val message = resolveToastMessage(status)
                val isSuccess = status == "true"
                eventChannel.send(
                    ScalableNavigationEvents.ShowToast(
                        message = message,
                        okay = pushActivationToastConfig.toastOkayButton,
                        enabledButton = pushActivationToastConfig.toastEnabledPushButton,
                        isSuccess = isSuccess
                    )
                )
            }
        }
    }

    /**
     * Runs during field initialization, before the `init` block. The subject is the Home title,
     * compared in order against each title in lower case. The first match picks the start screen,
     * and no match falls back to Home.
     */
    private fun initialScreen(): ScalableNavScreenState = when (ScalableNavScreenState.Home.title) {
        ScalableNavScreenState.Home.title.lowercase() -> ScalableNavScreenState.Home
        ScalableNavScreenState.Feature.title.lowercase() -> ScalableNavScreenState.Feature
        ScalableNavScreenState.YourDomain.title.lowercase() -> ScalableNavScreenState.YourDomain
        ScalableNavScreenState.Settings.title.lowercase() -> ScalableNavScreenState.Settings
        else -> ScalableNavScreenState.Home
    }

    /**
     * Any value other than "true" or "false", such as the "error" passed from
     * `savePushNotificationSettings`, yields the generic failure message.
     */
    private fun resolveToastMessage(status: String): String = when (status) {
        "true" -> pushActivationToastConfig.pushSuccessMessage
        "false" -> pushActivationToastConfig.pushFailureNotEnabledMessage
        else -> pushActivationToastConfig.pushFailureGenericMessage
    }

    internal suspend fun handleHealthConnectOperation(
        operation: suspend () -> Unit,
        onError: (String) -> Unit
    ) {
        // Exceptions from the permission check or from the operation are logged as errors and
        // passed to onError; cancellation is rethrown.
        try {
            healthConnectRepository.fetchPermissionsStatus().let { result ->
                when (result) {
                    is OCHealthConnectManagerImpl.PermissionsStatusResult.Success -> {
                        // The operation runs only on a successful check with permissions acquired.
                        // A Failure result forwards its own error text instead.
                        if (result.areAcquired) operation() else onError("Permissions not acquired.")
                    }
                    is OCHealthConnectManagerImpl.PermissionsStatusResult.Failure -> onError(result.error)
                }
            }
        } catch (e: CancellationException) {
            // `CancellationException` is itself an `Exception`. Without this clause, the next
            // catch would swallow cancellation and the coroutine would keep running as if the job
            // had failed.
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Exception occurred during Health Connect operation")
            // Falls back to a fixed text when the exception carries no message.
            onError(e.message ?: "Exception occurred during Health Connect operation")
        }
    }

    /** Kept until consent is given; proceedNavigationAfterConsent then navigates to it. */
    fun setConsentDeepLink(link: String) {
        inputTextState.value = link
    }

    /**
     * Launched in `viewModelScope`, so the caller does not suspend. The coroutine waits until a
     * collector receives the event.
     */
    internal fun proceedNavigationAfterConsent() {
        viewModelScope.launch {
            eventChannel.send(ScalableNavigationEvents.NavigateToChallenges)
        }
    }

    /**
     * A screen is appended only when it differs from the current one, so the same screen never
     * appears twice in a row. Switching Home, then Settings, then Home leaves three entries, not
     * one per screen type.
     */
    fun selectScreen(selectedItem: ScalableNavScreenState) {
        if (selectedScreen.value != selectedItem) {
            screenHistory.add(selectedItem)
            if (selectedItem != ScalableNavScreenState.Home) {
                // Any switch away from Home also asks the UI to dismiss its snackbar.
                viewModelScope.launch {
                    eventChannel.send(ScalableNavigationEvents.DismissSnackbar)
                }
            }
        }
    }

    /**
     * The three steps run in order only when permissions are acquired. An exception in one step
     * skips the rest and is logged by `handleHealthConnectOperation`, which then passes its
     * message here.
     */
    internal suspend fun healthConnectSynchronize() {
        handleHealthConnectOperation(
            operation = {
                healthConnectRepository.syncData()
                Timber.i("Health Connect synchronization completed successfully")

                healthConnectRepository.syncWithDefaults()
                Timber.i("Daily backfill completed successfully")

                healthConnectRepository.refreshData()
                Timber.i("Epoch backfill completed successfully")
            },
            onError = { error ->
                Timber.e("Permission check failed: $error")
            }
        )
    }


    /**
     * The flag is saved before the request is sent, so it stays stored even when the request
     * returns null. Only a null response produces an event: a generic failure toast with no enable
     * button.
     */
    internal suspend fun savePushNotificationSettings(enabled: Boolean, requestResponseData: RequestResponseData) {
        configurationManager.saveConfigToStore(enabled, "pushActivation")

        val response = pushNotificationRepository.sendRequest(requestResponseData)
        if (response == null) {
            eventChannel.send(
                ScalableNavigationEvents.ShowToast(
                    message = resolveToastMessage("error"),
                    okay = pushActivationToastConfig.toastOkayButton,
                    enabledButton = null,
                    isSuccess = false
                )
            )
        }
    }
    /**
     * The localized texts are looked up by key at the moment the event is built. Nothing is sent
     * while YourDomain is the selected screen.
     */
    internal fun showSymptomCheckSnackBar() {
        viewModelScope.launch {
            if (selectedScreen.value != ScalableNavScreenState.YourDomain) {
                eventChannel.send(
                    ScalableNavigationEvents.ShowSymptomCheckToast(
                        message = "symptomcheck_successmessage_completion".resolveLocalizedString(null, null),
                        showButton = "symptomcheck_successmessage_show".resolveLocalizedString(null, null),
                        closeButton = "symptomcheck_successmessage_close".resolveLocalizedString(null, null)
                    )
                )
            }
        }
    }
}
