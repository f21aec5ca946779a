/*
 * Captures placeholder text, style, enabled flag and optional colors, and renders them through
 * Placeholder when the object is invoked during composition.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

internal class PlaceholderContent(
    val placeholderText: String,
    val textStyle: TextStyle,
    val enabled: Boolean,
    val colors: OCTextInputLabelHelperTextColor?
) {
    @Composable
    operator fun invoke() {
        Placeholder(
            placeholderText = placeholderText,
            textStyle = textStyle,
            enabled = enabled,
            colors = colors
        )
    }
}
