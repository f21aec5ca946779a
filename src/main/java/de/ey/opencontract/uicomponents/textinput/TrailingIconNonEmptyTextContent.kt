/*
 * Holds the clear-icon inputs (icon resource, Context, enabled flag, click callback and tint) and
 * forwards them to TrailingIconNonEmptyText when invoked during composition; a null icon resource
 * is passed on unchanged.
 */
package de.ey.opencontract.uicomponents.textinput

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class TrailingIconNonEmptyTextContent(
    val leadingIconRes: Int?,
    val context: Context,
    val enabled: Boolean,
    val onLeadingClick: () -> Unit,
    val leadingIconColor: Color
) {
    @Composable
    operator fun invoke() {
        TrailingIconNonEmptyText(
            leadingIconRes = leadingIconRes,
            context = context,
            enabled = enabled,
            onLeadingClick = onLeadingClick,
            leadingIconColor = leadingIconColor
        )
    }
}
