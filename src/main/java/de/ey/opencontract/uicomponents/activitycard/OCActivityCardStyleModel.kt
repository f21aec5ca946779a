package de.ey.opencontract.uicomponents.activitycard

import androidx.compose.ui.graphics.Color
import de.ey.opencontract.uicomponents.button.OCButtonStyleColors
import de.ey.opencontract.uicomponents.text.OCTextStyle

/**
 * Only buttonTextColors is required. The other fields are null unless a caller sets them.
 */
data class OCActivityCardStyleModel(
    val titleTextStyle: OCTextStyle? = null,
    val buttonTextColors: OCButtonStyleColors,
    val leadingCardTextColor: Color? = null,
    val trailingCardTextColor: Color? = null
)
