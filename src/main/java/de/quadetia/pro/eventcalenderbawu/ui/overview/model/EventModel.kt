package de.quadetia.pro.eventcalenderbawu.ui.overview.model

import androidx.compose.ui.graphics.Color
import de.ey.opencontract.uicomponents.pill.OCPillColors

/**
 * Data class representing an event model.
 *
 * @property id The id of the event.
 * @property title The title of the event.
 * @property imageUrl The URL of the event's image.
 * @property state The state of the event.
 * @property streetFull The full street address of the event.
 * @property city The city where the event takes place.
 * @property postalCode The postal code of the event's location.
 * @property startTime The start time of the event.
 * @property endTime The end time of the event.
 * @property startDate The start date of the event.
 * @property endDate The end date of the event.
 * @property isOnline Indicates whether the event is online or not.
 */
data class EventModel(
    val id: Int = -1,
    val title: String = "",
    val imageUrl: String = "",
    val state: Int = -1,
    val stateTitle: String = "",
    val streetFull: String = "",
    val city: String = "",
    val postalCode: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val isOnline: Boolean = false,
    val pillColor: OCPillColors = OCPillColors(
        backgroundColor = Color.LightGray,
        textColor = Color.Black
    ),
)
