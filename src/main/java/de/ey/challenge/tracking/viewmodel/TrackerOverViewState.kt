package de.ey.challenge.tracking.viewmodel

import androidx.annotation.DrawableRes
import de.ey.opencontract.uicomponents.pill.OCPillColor
import de.ey.opencontract.uicomponents.pill.Red
import java.util.HashMap

/**
 * State that is displayed on the tracker overview.
 */
data class TrackerOverViewState(
    val trackerStatusText: String = "",
    val trackerStatusColor: OCPillColor = Red,
    val trackerStatusDescription: String = "",
    val connectedTrackerName: HashMap<String, Int>? = null,
    val connectedTrackerIds: List<Int>? = null,
    val disabledDataSources: List<Int>? = null,
    val isHealthConnectEnabled: Boolean = false,
    val isInfoText: Boolean = false,
    val currentConnectedTrackerId: Int? = null,
    val connectedFitnessBandName: List<String>? = null,
    // Drawable resource id
    val image: Int = 2131230867,
    val isProgressing: Boolean = false,
    val isConnectOrDisconnectPressed: Boolean = false,
    val connectButtonLabel: String = "",
    val showInfoDialog: Boolean = false,
    // Drawable resource id
    @DrawableRes val warningInfoIcon: Int = 2131231507
)
