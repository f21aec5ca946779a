package de.ey.opencontract.uicomponents.actionsheet

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The configuration model for the action sheet
 * @param rowSpace space between the buttons
 * @param paddingValues padding for the sheet
 * @param buttonFontSize font size for the buttons
 * @see OCActionSheet
 */
data class OCActionSheetConfig (
    val rowSpace : Dp = 10.dp,
    val paddingValues : Dp = 16.dp,
    val buttonFontSize : TextUnit = 14.sp
)
