package de.ey.opencontract.uicomponents.imagecard

/**
 * unionButtonTitle may stay null; every field except title has a default.
 */
data class OCGoalsOverviewModel(
    val imageResId: Int = 0, // Image resource ID
    val unionIconResId: Int = 0, // Icon resource ID for the union button
    val bubbleIconResId: Int = 0, // Icon resource ID for the bubble
    val title: String, // Title displayed on the card
    val unionButtonTitle: String? = null, // Optional button text (can be null)
    val style: GoalsOverviewCardStyleModel = GoalsOverviewCardStyleModel() // Style configuration
) : OCImageCardModelConfig()
