package de.ey.opencontract.uicomponents.toast

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Button component to be used as action item in other previews.
 */
internal val previewLambda32: @Composable RowScope.() -> Unit = {
    ocTextFromString(
        text = "Button2",
        style = OCTheme.typography.button.copy(color = OCTheme.colors.actionTextColor())
    )
}
