/*
 * Groups a check box's colours and dimensions, where the three colours are required and every size
 * falls back to a dp default.
 */
package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class OCCheckBoxConfiguration(
    val boxColor: Color,
    val checkmarkColor: Color,
    val rippleColor: Color,
    val checkBoxInternalPadding: Dp = 6.dp,
    val checkBoxSize: Dp = 20.dp,
    val checkBoxBorder: Dp = 2.dp,
    val checkBoxIconSize: Dp = 16.dp,
    val rippleRadius: Dp = 17.dp,
)
