/*
 * Groups optional text styles for an event card's title, description, location and date, each null
 * by default.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.text.TextStyle

data class EventCardTextStyle(
    val titleTextStyle: TextStyle? = null,
    val descriptionTextStyle: TextStyle? = null,
    val locationTextStyle: TextStyle? = null,
    val dateTextStyle: TextStyle? = null
)
