/*
 * Composable row content that shows the text "Button1" in the theme's button typography.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

internal object PreviewLambda8 {
    @Composable
    operator fun invoke(scope: RowScope) {
        ocTextFromString(
            text = "Button1",
            style = OCTheme.typography.button.copy(color = OCTheme.colors.buttonText())
        )
    }
}
