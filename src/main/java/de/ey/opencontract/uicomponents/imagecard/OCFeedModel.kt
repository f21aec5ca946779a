package de.ey.opencontract.uicomponents.imagecard

/**
 * Rendered with primaryContent as the icon and secondaryContent as the menu.
 */
data class OCFeedModel(
    val imageResId: Int = 0, // Image resource ID
    val title: String, // Title of the feed card
    val category: String, // Category label text
    val description: String, // Description text
    val categoryIconResId: Int = 0, // Icon resource ID for category
    val style: FeedStyleModel = FeedStyleModel()
) : OCImageCardModelConfig()
