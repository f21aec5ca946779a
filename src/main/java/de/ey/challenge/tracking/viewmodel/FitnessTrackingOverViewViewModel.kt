/*
 * Drives the fitness tracker overview screen through one StateFlow of TrackerOverViewState and a
 * Channel of one-off FitnessTrackerEvents. Connect and disconnect calls first record the chosen
 * source id, then either emit a Connected or Disconnected event carrying a redirect URL or run the
 * Health Connect flow. After that they set the pressed flag and button label. getTrackerStatus
 * reads status models from the repository and rebuilds the whole state in one of three shapes:
 * disconnected, app connected or all connected. onResume re-runs that refresh only after a connect
 * or disconnect was pressed, and connect outcomes and failures are sent to analytics.
 */
package de.ey.challenge.tracking.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.R
import de.ey.challenge.common.ChallengeCollectionComparator
import de.ey.challenge.data.repository.fitnesstracker.FitnessTrackerRepository
import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig
import de.ey.challenge.tracking.model.FitnessTrackerOverViewUiConfig
import de.ey.challenge.tracking.model.FitnessTrackerStatusModel
import de.ey.commons.data.repository.HealthConnectRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManagerImpl
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.uicomponents.pill.Red
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements DefaultLifecycleObserver so that onResume can trigger a status refresh whenever this
 * instance is observing a lifecycle.
 */
@HiltViewModel
class FitnessTrackingOverViewViewModel @Inject internal constructor(
    private val trackerRepository: FitnessTrackerRepository,
    private val healthConnectRepository: HealthConnectRepository,
    internal val analyticsManager: OCAnalyticsManager
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Lazy, but it is first read while _uiStateFlow is initialised, so getOverviewUiConfig runs
     * during construction.
     */
    val trackerOverviewConfig: FitnessTrackerOverViewUiConfig by lazy {
        trackerRepository.getOverviewUiConfig()
    }

    val trackerListConfig: FitnessTrackerListUiConfig by lazy {
        trackerRepository.getListUiConfig()
    }

    /**
     * Starts in the disconnected shape with a red pill; every field not passed here takes its
     * TrackerOverViewState default until the first refresh.
     */
    private val _uiStateFlow = MutableStateFlow(
        TrackerOverViewState(
            trackerStatusText = trackerOverviewConfig.pillTextDisconnected,
            trackerStatusColor = Red,
            trackerStatusDescription = trackerOverviewConfig.descriptionDisconnected
        )
    )
    val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * A default Channel is a rendezvous channel, so send suspends until a collector takes the
     * event, and receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<FitnessTrackerEvents>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Builds a fresh state rather than copying, so connectedTrackerIds, currentConnectedTrackerId,
     * the pressed flag and the button label fall back to their defaults. This also stops onResume
     * from refreshing again.
     */
    private fun showErrorState() {
        _uiStateFlow.value = TrackerOverViewState(
            trackerStatusText = trackerOverviewConfig.pillTextDisconnected,
            trackerStatusColor = Red,
            trackerStatusDescription = trackerOverviewConfig.descriptionDisconnected,
            connectedTrackerName = HashMap<String, Int>().apply {
                // The map holds a single entry that pairs the disconnected status text with the
                // unknown-device drawable, so the list shows one placeholder row.
                put(
                    trackerOverviewConfig.overviewDisconnectedStatus,
                    R.drawable.device_unknown
                )
            },
            isHealthConnectEnabled = !trackerListConfig.disabledDataSources.contains(HEALTH_CONNECT)
        )
    }

    /**
     * Shape for a positive status that is not all connected. currentConnectedTrackerId becomes the
     * first id, e.g. [12, 7] gives 12, and an empty list gives null.
     */
    private fun updateStateWithSources(connectedSourceIds: ArrayList<Int>) {
        _uiStateFlow.value = TrackerOverViewState(
            trackerStatusText = trackerOverviewConfig.pillTextAppConnected,
            trackerStatusColor = LightGreen,
            trackerStatusDescription = trackerOverviewConfig.descriptionAppConnected,
            connectedTrackerName = buildDeviceLabelMap(connectedSourceIds),
            connectedTrackerIds = connectedSourceIds,
            disabledDataSources = trackerListConfig.disabledDataSources,
            isHealthConnectEnabled = !trackerListConfig.disabledDataSources.contains(HEALTH_CONNECT),
            currentConnectedTrackerId = connectedSourceIds.firstOrNull()
        )
    }

    /**
     * Maps each tracker name to its image resource for every id found in healthTrackerList. Ids
     * with no match add nothing, and two trackers with the same name keep only the later image.
     */
    private fun buildDeviceLabelMap(ids: ArrayList<Int>): HashMap<String, Int> {
        val deviceNameLabels = HashMap<String, Int>()
        ids.forEach { sourceId ->
            val list = trackerListConfig.healthTrackerList
            val tracker = list.filter { it.id == sourceId }
            tracker.forEach {
                deviceNameLabels[it.name] = it.imageName
            }
        }
        return deviceNameLabels
    }

    /**
     * Shape for the all-connected case. It also lists device names, but it does not pass
     * currentConnectedTrackerId, so that field takes its default.
     */
    private fun updateStateWithLists(
        connectedSources: ArrayList<Int>,
        finalDeviceNames: ArrayList<String>
    ) {
        _uiStateFlow.value = TrackerOverViewState(
            trackerStatusText = trackerOverviewConfig.pillTextAllConnected,
            trackerStatusColor = LightGreen,
            trackerStatusDescription = trackerOverviewConfig.descriptionAllConnected,
            connectedTrackerName = buildDeviceLabelMap(connectedSources),
            connectedTrackerIds = connectedSources,
            disabledDataSources = trackerListConfig.disabledDataSources,
            isHealthConnectEnabled = !trackerListConfig.disabledDataSources.contains(HEALTH_CONNECT),
            connectedFitnessBandName = finalDeviceNames
        )
    }

    /**
     * Reports a connect or disconnect outcome using the label stored by updateButtonLabel. When
     * connected, it adds the fixed status string and the name of the tracker whose id matches
     * currentConnectedTrackerId; otherwise both are null.
     */
    private fun trackConnectAction(isConnected: Boolean) {
        val buttonLabelText = _uiStateFlow.value.connectButtonLabel

        val statusInfo = if (isConnected) "fitnessappConnected | pageEvent" else null
        val connectedName = if (isConnected) {
            val connectedId = _uiStateFlow.value.currentConnectedTrackerId
            trackerListConfig.healthTrackerList.firstOrNull { it.id == connectedId }?.name
        } else {
            null
        }

        trackAnalyticsEvent(
            action = "Challenge_FitnessTrackerList_Connect_Action",
            displayType = "Button/Link",
            contentTypeValue = buttonLabelText,
            additionalParam = statusInfo,
            customContentType = connectedName
        )
    }

    /**
     * Sends the connected snackbar only when a button press is pending, a source id was chosen,
     * and at least one returned model lists that id among its sourceIds.
     */
    private suspend fun showSnackBarIfNewlyConnected(
        currentId: Int?,
        models: List<FitnessTrackerStatusModel>
    ) {
        if (_uiStateFlow.value.isConnectOrDisconnectPressed && currentId != null) {
            val isNewlyConnected = models.any { model ->
                model.sourceIds?.contains(currentId) == true
            }
            if (isNewlyConnected) {
                eventChannel.send(FitnessTrackerEvents.ShowSourceConnectedSnackBar)
            }
        }
    }

    /**
     * Captures the chosen id and previous ids before any state is replaced, and runs the snackbar
     * and analytics checks before the rebuild. The rebuilt state clears the pressed flag those
     * checks read.
     */
    fun getTrackerStatus() {
        viewModelScope.launch {
            try {
                _uiStateFlow.value = _uiStateFlow.value.copy(isProgressing = true)
                val currentId = _uiStateFlow.value.currentConnectedTrackerId
                // A null result from getStatusModels is treated as no models, which gives empty id
                // lists below.
                val statusModels = trackerRepository.getStatusModels().orEmpty()
                val status = trackerRepository.updateStatuses(statusModels)
                val allConnected = trackerRepository.removeStatuses(statusModels)
                val previousIds = _uiStateFlow.value.connectedTrackerIds.orEmpty()
                // Flattens the ids of all models and skips models whose sourceIds is null, e.g.
                // [[3], null, [44]] gives [3, 44]. This unfiltered list is what gets compared with
                // the previous ids.
                val currentIds = statusModels.flatMap { it.sourceIds.orEmpty() }
                // The snackbar path runs only when compareCollections returns false for the
                // previous and current id collections.
                val stateChanged = !ChallengeCollectionComparator.compareCollections(previousIds, currentIds)
                if (stateChanged) showSnackBarIfNewlyConnected(currentId, statusModels)
                if (_uiStateFlow.value.isConnectOrDisconnectPressed) trackConnectAction(status)
                val shouldFilterHealthConnect =
                    trackerListConfig.disabledDataSources.contains(HEALTH_CONNECT)
                val connectedSources = ArrayList(statusModels.flatMap { it.sourceIds.orEmpty() })
                val finalDeviceNames = ArrayList(statusModels.flatMap { it.deviceNamesList.orEmpty() })

                // When Health Connect is a disabled data source, its id is dropped from the ids
                // shown, e.g. [44, 7] becomes [7]. The comparison above still uses the unfiltered
                // ids.
                val filteredSources = if (shouldFilterHealthConnect) {
                    ArrayList(connectedSources.filter { it != HEALTH_CONNECT })
                } else {
                    connectedSources
                }
                // updateStatuses decides between connected and error; removeStatuses only chooses
                // between the two connected shapes, so a false status always gives the error
                // state.
                if (status) {
                    if (allConnected) {
                        updateStateWithLists(filteredSources, finalDeviceNames)
                    } else {
                        updateStateWithSources(filteredSources)
                    }
                } else {
                    showErrorState()
                }
            } catch (exception: Exception) {
                // Copies the state, so only the progress flag changes and the pressed flag and ids
                // survive for the next onResume.
                _uiStateFlow.value = _uiStateFlow.value.copy(isProgressing = false)
                analyticsManager.trackEvent(
                    AnalyticsEvents.AnalyticsTrackScreen(
                        screenName = "Challenge_FitnessTrackerList_Save_Snackbar_Error",
                        plugin = "com.example.app.challenge",
                    ),
                )
                // send suspends until the screen collects the event, so this coroutine waits here
                // while no collector is active.
                eventChannel.send(FitnessTrackerEvents.ShowSourceRemovedSnackBar)
            }
        }
    }

    fun disConnectDataSource(sourceId: Int, label: String) {
        viewModelScope.launch {
            // Set first so that trackConnectAction can later look up the tracker name for this id.
            _uiStateFlow.value = _uiStateFlow.value.copy(
                currentConnectedTrackerId = sourceId
            )

            // Only an enabled Health Connect source takes this branch; stopHealthConnect sets the
            // label and refreshes on its own, so the coroutine returns here.
            if (sourceId == HEALTH_CONNECT &&
                !trackerListConfig.disabledDataSources.contains(HEALTH_CONNECT)
            ) {
                stopHealthConnect(label)
                return@launch
            }

            val link = trackerRepository.getStatusDescription(sourceId)
            if (link != null) {
                // The redirect parameter is joined with "&", so the link is expected to already
                // carry a query string.
                val url = "$link&redirect_uri=$REDIRECTION_URL"
                eventChannel.send(FitnessTrackerEvents.Disconnected(url))
            }

            // Runs even when no link came back, so a later onResume still refreshes the status.
            updateButtonLabel(label)
        }
    }

    fun connectDataSource(sourceId: Int, label: String) {
        viewModelScope.launch {
            _uiStateFlow.value = _uiStateFlow.value.copy(
                currentConnectedTrackerId = sourceId,
            )

            // This is the mirror of the disconnect check: every other source, and Health Connect
            // while disabled, goes through the link path; only an enabled Health Connect source
            // runs startHealthConnect.
            if (
                sourceId != HEALTH_CONNECT
                        || trackerListConfig.disabledDataSources.contains(HEALTH_CONNECT)
            ) {
                val link = trackerRepository.getStatusTitle(sourceId)
                if (link != null) {
                    val url = "$link&redirect_uri=$REDIRECTION_URL"

                    eventChannel.send(FitnessTrackerEvents.Connected(url))
                }
                updateButtonLabel(label)
            } else {
                startHealthConnect(label)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Refreshes only after a button press; the success-path state rebuild clears the flag, so
        // resumes after that do nothing.
        if (_uiStateFlow.value.isConnectOrDisconnectPressed) {
            getTrackerStatus()
        }
    }

    /**
     * The availability gate uses checkPermissions, and the active check uses checkAvailability. If
     * the gate fails, it returns without a label update, so no refresh follows on resume.
     */
    suspend fun startHealthConnect(label: String) {
        try {
            val isAvailable = isHealthConnectAvailable()
            if (!isAvailable) {
                Timber.e("##Health Connect is not available")
                return
            }

            val isActive = isHealthConnectActive()
            if (!isActive) {
                // When not active, the continuation and sync run first; permissions are then
                // requested only if Health Connect is not yet among the connected ids.
                healthConnectRepository.handleContinuation()
                healthConnectRepository.syncData()
            } else {
                updateButtonLabel(label)
                getTrackerStatus()
                return
            }

            val ids = _uiStateFlow.value.connectedTrackerIds
            // A null id list compares as not false, so no permission request is made before the
            // first successful refresh.
            if (ids?.contains(HEALTH_CONNECT) == false) {
                handlePermissions()
            }

            updateButtonLabel(label)
            getTrackerStatus()
        } catch (e: Exception) {
            Timber.e(e, "Error starting HealthConnect")
            // Any failure in the sequence is shown with the removed-source snackbar.
            eventChannel.send(FitnessTrackerEvents.ShowSourceRemovedSnackBar)
        }
    }

    suspend fun stopHealthConnect(label: String) {
        try {
            // Failures here are only logged; no event reaches the screen and the label is not
            // updated.
            healthConnectRepository.fetchHealthData()
            updateButtonLabel(label)
            getTrackerStatus()
        } catch (e: Exception) {
            Timber.d("Error stopping HealthConnect", e)
        }
    }

    suspend fun isHealthConnectActive(): Boolean {
        return try {
            // Any exception is reported as inactive, which sends startHealthConnect into the
            // continuation and permission path.
            healthConnectRepository.checkAvailability()
        } catch (e: Exception) {
            Timber.d("Error checking if HealthConnect is available and active", e)
            false
        }
    }

    suspend fun isHealthConnectAvailable(): Boolean {
        return try {
            // Any exception counts as unavailable, so startHealthConnect stops early.
            healthConnectRepository.checkPermissions()
        } catch (e: Exception) {
            Timber.d("Error checking if HealthConnect is available and active", e)
            false
        }
    }

    suspend fun handlePermissions() {
        when (val result = healthConnectRepository.requestPermissions()) {
            is OCHealthConnectManagerImpl.PermissionsResult.Success -> {
                Timber.d("Health Connect permissions success data: ${result.permissions}")
                // An empty permission map counts as granted, as does a map whose values are all
                // true; any false value skips the continuation and sync.
                val hasPermissions =
                    result.permissions.isEmpty() || result.permissions.values.all { it == true }
                if (hasPermissions) {
                    healthConnectRepository.handleContinuation()
                    healthConnectRepository.syncData()
                }
            }

            is OCHealthConnectManagerImpl.PermissionsResult.Failure -> {
                Timber.d("Health Connect permissions failed: ${result.error}")
            }

            else -> Unit
        }
    }

    /**
     * The pressed flag set here is what onResume, the snackbar check and trackConnectAction all
     * read.
     */
    fun updateButtonLabel(label: String) {
        _uiStateFlow.value = _uiStateFlow.value.copy(
            isConnectOrDisconnectPressed = true,
            connectButtonLabel = label,
        )
    }

    fun trackAnalyticsEvent(
        action: String,
        displayType: String,
        contentTypeValue: String,
        additionalParam: String? = null,
        fitnessApp: String? = null,
        contentTargetUrl: String? = null,
        customContentType: String? = null
    ) {
        // Three actions are reported under the tracker list screen, and every other action falls
        // under the connect tracker screen; the same name is also used as contentType.
        val screenName = when (action) {
            "Challenge_FitnessTrackerList_Connect_Action",
            "Challenge_FitnessTrackerList_Connect_ButtonClick_Action",
            "Challenge_Sport_List_Back_Button_Action" -> {
                "Challenge_FitnessTrackerList"
            }

            else -> {
                "Challenge_ConnectFitnessTracker"
            }
        }

        // A null customContentType is sent as an empty string, while the other optional values are
        // passed through as given.
        val analyticsData = AnalyticsEventData(
            screenName = screenName,
            action = action,
            contentType = screenName,
            contentTypeValue = contentTypeValue,
            displayType = displayType,
            contentTargetUrl = contentTargetUrl,
            customEvents = additionalParam,
            fitnessApp = fitnessApp,
            customContentType = customContentType.orEmpty()
        )

        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(eventData = analyticsData))
    }

    companion object {
        // Data source id of Health Connect
        private const val HEALTH_CONNECT = 44
        /**
         * Appended as the redirect_uri value to every connect and disconnect link.
         */
        private const val REDIRECTION_URL = "exampleapp://"
    }
}
