/*
 * Renders the label "Button1" in a row, using the button-label typography with its colour replaced
 * by successActionText; OCToastPreviewLambda42 uses it as its TextButton content.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

internal val OCToastPreviewLambda34: @Composable RowScope.() -> Unit = {
    ocTextFromString(
        text = "Button1",
        style = OCTheme.typography.buttonLabel.copy(color = OCTheme.colors.successActionText),
    )
}
