/*
 * Holds FAB styling values: colors for the normal, inactive and pressed states, and padding sizes.
 */
package de.ey.opencontract.uicomponents.fab

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * OCFabDimens is nested here but does not extend OCFabConfig, so OCFabColors is the only subtype a
 * `when` over OCFabConfig can match.
 */
sealed class OCFabConfig {
    // colors
    data class OCFabColors(
        val backgroundColor: Color,
        val borderColor: Color,
        val contentColor: Color,
        val inactiveContentColor: Color,
        val inactiveBackgroundColor: Color,
        val inactiveBorderColor: Color,
        val pressedContentColor: Color,
        val pressedBackgroundColor: Color,
        val pressedBorderColor: Color
    ) : OCFabConfig()

    // sizes and dimens
    data class OCFabDimens(
        val horizontalPadding: Dp,
        val verticalPadding: Dp,
        val contentPadding: Dp,
    )
}
