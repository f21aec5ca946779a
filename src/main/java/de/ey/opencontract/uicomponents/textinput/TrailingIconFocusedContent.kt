/*
 * Bundles an icon resource, focus flag, click callback and optional colors, and draws them through
 * TrailingIconFocused when invoked during composition.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal class TrailingIconFocusedContent(
    val iconRes: Int,
    val focused: Boolean,
    val onClick: () -> Unit,
    val colors: OCInputTextFieldColors?,
) {
    @Composable
    operator fun invoke() {
        TrailingIconFocused(
            iconRes = iconRes,
            focused = focused,
            onClick = onClick,
            colors = colors
        )
    }
}
