/*
 * Optional styling overrides for activity cards: buttonTextColors is required, while the title
 * style and the leading and trailing text colors default to null.
 */
package de.ey.opencontract.uicomponents.activitycard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import de.ey.opencontract.uicomponents.button.OCButtonConfig.OCButtonColors

data class OCActivityCardStyleModel(
    val titleTextStyle: TextStyle? = null,
    val buttonTextColors: OCButtonColors,
    val leadingCardTextColor: Color? = null,
    val trailingCardTextColor: Color? = null
)
