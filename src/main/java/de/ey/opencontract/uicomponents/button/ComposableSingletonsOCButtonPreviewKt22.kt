/*
 * Renders an enabled OCButton labelled "Button" whose style is a CustomButton built from an
 * OCButtonColors set taken mostly from OCTheme colors.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import de.ey.opencontract.base.theme.OCTheme

internal class ComposableSingletonsOCButtonPreviewKt22 {
    @Composable
    operator fun invoke() {
        // The background is Color.Unspecified, while disabled and pressed colors come from the
        // theme's primary and secondary; the trailing 3 is passed to CustomButton unchanged.
        OCButton(
            {}, style =
            CustomButton(
                OCButtonConfig.OCButtonColors(
                backgroundColor = Color.Unspecified,disabledBackgroundColor =
                OCTheme.colors.primary,disabledContentColor = OCTheme.colors.primary,pressedBackgroundColor =
                OCTheme.colors.primary,pressedContentColor = OCTheme.colors.secondary), 3),
            label = "Button",isEnabled = true,
           )
    }
}
