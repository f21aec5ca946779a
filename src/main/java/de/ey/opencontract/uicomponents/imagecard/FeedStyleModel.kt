/*
 * Optional title, category and description text styles for a feed item, each null unless given.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.text.TextStyle

data class FeedStyleModel(
    val titleTextStyle: TextStyle? = null,
    val categoryTextStyle: TextStyle? = null,
    val descriptionTextStyle: TextStyle? = null,
)
