/*
 * Holds the styling values for buttons: colours for the normal, inactive and pressed states, and
 * paddings. OCButtonColors is a subtype of the sealed base, while OCButtonDimens is only nested in
 * it.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

sealed class OCButtonConfig {
    /**
     * Every colour defaults to Color.Unspecified, Compose's "no colour" marker, so callers set
     * only the slots they need.
     */
    data class OCButtonColors(
        val backgroundColor: Color = Color.Unspecified,
        val borderColor: Color = Color.Unspecified,
        val contentColor: Color = Color.Unspecified,
        val inactiveContentColor: Color = Color.Unspecified,
        val inactiveBackgroundColor: Color = Color.Unspecified,
        val inactiveBorderColor: Color = Color.Unspecified,
        val pressedContentColor: Color = Color.Unspecified,
        val pressedBackgroundColor: Color = Color.Unspecified,
        val pressedBorderColor: Color = Color.Unspecified,
    ) : OCButtonConfig()

    /**
     * Not a subtype of OCButtonConfig, and it has no defaults, so all three paddings must be
     * given.
     */
    data class OCButtonDimens(
        val horizontalPadding: Dp,
        val verticalPadding: Dp,
        val contentPadding: Dp,
    )
}
