/*
 * Optional title and button text styles, both null unless a caller sets them.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.text.TextStyle

data class GoalsOverviewCardStyleModel(
    val titleTextStyle: TextStyle? = null,
    val buttonTextStyle: TextStyle? = null,
)
