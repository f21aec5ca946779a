/*
 * Gives OCDivider an explicit size, padding and color in place of its theme defaults.
 */
package de.ey.opencontract.uicomponents.divider

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class DividerAttributes(
    val height: Dp,
    val width: Dp,
    val padding: Dp,
    val color: Color
)
