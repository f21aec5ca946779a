package de.ey.opencontract.uicomponents.listitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import de.ey.opencontract.base.theme.OCTheme

/**
 * Text colours of a list item: the theme's text colour while enabled, its disabled content colour
 * otherwise.
 */
object OCListItemDefaults {
    @Composable
    fun textColor(enabled: Boolean = true): Color =
        if (enabled) OCTheme.colors.textColor else OCTheme.colors.disabledContent

    @Composable
    fun captionColor(enabled: Boolean = true): Color =
        if (enabled) OCTheme.colors.textColor else OCTheme.colors.disabledContent
}
