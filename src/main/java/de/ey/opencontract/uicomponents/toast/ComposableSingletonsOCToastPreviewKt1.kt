package de.ey.opencontract.uicomponents.toast

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Label content of the text button shown in the toast previews.
 */
val lambda: @Composable RowScope.() -> Unit = {
    ocTextFromString(
        text = "Button1",
        style = OCTheme.typography.m.copy(
            color = OCTheme.colors.buttonText,
        )
    )
}
