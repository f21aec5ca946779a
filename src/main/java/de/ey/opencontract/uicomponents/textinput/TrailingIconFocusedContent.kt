package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

/**
 * Slot content for TrailingIconFocused. The onClick is passed through unchanged, and colors may be
 * null.
 */
private class TrailingIconFocusedContent(
    val iconRes: Int,
    val focused: Boolean,
    val onClick: () -> Unit,
    val colors: OCInputTextFieldColors?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TrailingIconFocused(
            iconRes = iconRes,
            focused = focused,
            onClick = onClick,
            colors = colors
        )
    }
}
