/*
 * Renders a disabled Primary OCButton showing only an icon at the Leading position, with isEnabled
 * set to false.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal class ComposableSingletonsOCButtonPreviewKt28 {
    @Composable
    operator fun invoke() {
        OCButton(
            {}, style =
            Primary,icon = 2131231291,iconPosition =
            Leading,isEnabled = false,
           )
    }
}
