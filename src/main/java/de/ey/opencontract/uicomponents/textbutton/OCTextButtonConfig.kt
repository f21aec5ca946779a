/*
 * Holds the colour set a text button can be styled with: content, background and border colours
 * for the normal, inactive and pressed states.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.ui.graphics.Color

sealed class OCTextButtonConfig {

    /**
     * Every colour defaults to Color.Unspecified, so a caller can set only some states and leave
     * the rest as the Compose sentinel.
     */
    data class OCTextButtonColors(
        val backgroundColor: Color = Color.Unspecified,
        val borderColor: Color = Color.Unspecified,
        val contentColor: Color = Color.Unspecified,
        val inactiveContentColor: Color = Color.Unspecified,
        val inactiveBackgroundColor: Color = Color.Unspecified,
        val inactiveBorderColor: Color = Color.Unspecified,
        val pressedContentColor: Color = Color.Unspecified,
        val pressedBackgroundColor: Color = Color.Unspecified,
        val pressedBorderColor: Color = Color.Unspecified
    ) : OCTextButtonConfig()

}
