/*
 * Renders an OCButton labelled "Label" in SecondaryInlineContrast style, centred in a Box painted
 * with the theme background; isEnabled is not passed, so OCButton's own default applies.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import de.ey.opencontract.base.theme.OCTheme

internal class ComposableSingletonsOCButtonPreviewKt25 {
    @Composable
    operator fun invoke() {
        // Uses the same Box, background and centring setup as the disabled contrast preview.
        Box(modifier = Modifier.background(color = OCTheme.colors.background,shape =
        RectangleShape),contentAlignment = Alignment.Center, content = {
            OCButton(
                {}, style =
                SecondaryInlineContrast,label = "Label",
               )
        })
    }
}
