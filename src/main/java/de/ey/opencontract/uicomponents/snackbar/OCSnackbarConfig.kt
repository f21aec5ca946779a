package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.ui.graphics.Color

/**
 * Configuration for OCSnackbar
 *
 * @property backgroundColor The container color for this snack bar
 * @property contentColor The content color for this snack bar
 * @property actionColor The action color for this snack bar
 */
data class OCSnackbarConfig(
    val backgroundColor: Color,
    val contentColor: Color,
    val actionColor: Color,
)
