/*
 * Snackbar visuals that add custom colors, a left-side dismiss label, a state, a type and two
 * optional click callbacks to the Material3 fields. A custom snackbar host can use them to draw
 * and run its own actions. Only the message is required; every other field has a default.
 */
package de.ey.commons.utils

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.ui.graphics.Color
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState

data class QuadetiaSnackBarVisuals(
    override val message: String,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    val containerColor: Color = Color.Unspecified,
    val contentColor: Color = Color.Transparent,
    val actionColor: Color = Color.Transparent,
    override val actionLabel: String? = null,
    val leftSideDismissLabel: String? = null,
    override val withDismissAction: Boolean = false,
    val state: OCSnackbarState = OCSnackbarState.Default,
    val type: QuadetiaSnackBarType? = null,
    val actionLabelAction: (() -> Unit)? = null,
    val leftSideAction: (() -> Unit)? = null,
) : SnackbarVisuals
