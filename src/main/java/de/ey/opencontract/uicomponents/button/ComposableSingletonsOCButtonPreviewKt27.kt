/*
 * Renders an icon-only SecondaryInlineContrast OCButton, with the icon at the Leading position,
 * centred in a Box with a rectangular OCTheme.colors.background.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import de.ey.opencontract.base.theme.OCTheme

internal class ComposableSingletonsOCButtonPreviewKt27 {
    @Composable
    operator fun invoke() {
        // Alignment.Center places the button in the middle of the Box, which wraps its content
        // because it has no size modifier.
        Box(modifier = Modifier.background(color = OCTheme.colors.background,shape =
        RectangleShape),contentAlignment = Alignment.Center, content = {
            OCButton(
                {}, style =
                SecondaryInlineContrast,icon = 2131231291,iconPosition =
                Leading,
               )
        })
    }
}
