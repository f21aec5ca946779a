package de.ey.opencontract.uicomponents.imagecard

/**
 * OCImageCard draws the caller's primaryContent as this card's header and forwards maxLines.
 */
data class OCEventCardModel(
    val imageResId: Int = 0, // Image resource ID
    val locationIconResId: Int = 0, // Location icon resource ID
    val dateIconResId: Int = 0, // Date icon resource ID
    val location: String, // Location text
    val date: String, // Date text
    val title: String, // Event title
    val description: String, // Event description
    val style: EventCardTextStyle = EventCardTextStyle() // Text style configuration
): OCImageCardModelConfig()
