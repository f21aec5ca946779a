/*
 * Renders a disabled SecondaryInlineContrast OCButton labelled "Button", centred in a Box whose
 * rectangular background uses OCTheme.colors.background.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import de.ey.opencontract.base.theme.OCTheme

internal class ComposableSingletonsOCButtonPreviewKt24 {
    @Composable
    operator fun invoke() {
        // The button is drawn over the themed background color, so the contrast style is seen
        // against it; RectangleShape fills the whole Box bounds.
        Box(modifier = Modifier.background(color = OCTheme.colors.background,shape =
        RectangleShape),contentAlignment = Alignment.Center, content = {
            OCButton(
                {}, style =
                SecondaryInlineContrast,label = "Button",isEnabled = false,
               )
        })
    }
}
