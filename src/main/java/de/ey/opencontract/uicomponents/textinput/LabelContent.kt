/*
 * Captures label text, enabled and error state, style, background and colors, so that invoking the
 * object during composition renders them through Label; null colors are passed on as they are.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal class LabelContent(
    val labelText: String,
    val enabled: Boolean,
    val helperText: String,
    val isError: Boolean,
    val textStyle: TextStyle,
    val backgroundColor: Color,
    val colors: OCTextInputLabelHelperTextColor?
) {
    @Composable
    operator fun invoke() {
        Label(
            labelText = labelText,
            enabled = enabled,
            helperText = helperText,
            isError = isError,
            textStyle = textStyle,
            backgroundColor = backgroundColor,
            colors = colors
        )
    }
}
