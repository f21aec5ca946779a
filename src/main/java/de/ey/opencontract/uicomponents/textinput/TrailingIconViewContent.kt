/*
 * Lays out the trailing area of a text input as a right-aligned row that can show a clear icon, a
 * custom trailing icon, or both. Which icons appear depends on the expanded flag, the current
 * text, the error flag and trailingIconOnly. The clear icon's tint depends on the input type, and
 * a custom color takes precedence over it.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import de.ey.opencontract.base.theme.OCTheme

internal class TrailingIconViewContent(
    val properties: OCTextInputProperties,
    val leadingIconRes: Int?,
    val trailingIconRes: Int?,
    val text: String,
    val onLeadingClick: () -> Unit,
    val onTrailingClick: () -> Unit,
    val trailingIconOnly: Boolean
) {
    @Composable
    operator fun invoke() {
        // Read from composition and used only by the clear-icon branch below.
        val context = LocalContext.current
        Box(
            modifier = when {

                properties.isExpanded ->
                    Modifier.defaultMinSize()
                else ->
                    Modifier
            },
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                when {

                    // The clear icon needs the field to be expanded and to hold some text; if the
                    // text is empty or the field is collapsed, nothing is drawn here.
                    properties.isExpanded && text.isNotEmpty() ->
                        TrailingIconNonEmptyText(
                            leadingIconRes = leadingIconRes,
                            context = context,
                            enabled = properties.enabled,
                            onLeadingClick = onLeadingClick,
                            leadingIconColor = when (properties.ocTextInputType) {
                                // A configured defaultTrailingCloseIconColor wins for every type;
                                // only the fallback theme color differs between Contrast and the
                                // other types.
                                OCTextInputType.Contrast ->
                                    properties.colors?.defaultTrailingCloseIconColor
                                        ?: OCTheme.colors.contrastCloseIconColor

                                else ->
                                    properties.colors?.defaultTrailingCloseIconColor
                                        ?: OCTheme.colors.defaultCloseIconColor
                            }
                        )
                }

                // When expanded, the trailing icon is only shown if requested and there is no error
                if (trailingIconRes != null) {
                    // Example: when collapsed, the icon shows whether or not there is an error.
                    // When expanded with trailingIconOnly true and isError false, it shows after
                    // the clear icon. When expanded with an error, it is hidden.
                    if (!properties.isExpanded || (trailingIconOnly && !properties.isError)) {
                        TrailingIconFocused(
                            iconRes = trailingIconRes,
                            focused = properties.enabled,
                            onClick = onTrailingClick,
                            colors = properties.colors
                        )
                    }
                }
            }
        }
    }
}
