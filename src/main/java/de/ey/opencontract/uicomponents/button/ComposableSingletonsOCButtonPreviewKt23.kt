/*
 * Renders an OCButton in Primary style with an icon at the Leading position and no label.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal class ComposableSingletonsOCButtonPreviewKt23 {
    @Composable
    operator fun invoke() {
        OCButton(
            {}, style =
            Primary,icon = 2131231291,iconPosition =
            Leading,
           )
    }
}
