/*
 * Holds optional title and description text styles, both null unless given.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.text.TextStyle

data class MagazineCardTextStyleModel(
    val titleTextStyle: TextStyle? = null,
    val descriptionTextStyle: TextStyle? = null,
)
