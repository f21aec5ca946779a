/*
 * Renders an OCButton in SecondaryInline style with an icon at the Leading position and no label
 * argument.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal class ComposableSingletonsOCButtonPreviewKt20 {
    @Composable
    operator fun invoke() {
        OCButton(
            {}, style =
            SecondaryInline,icon = 2131231291,
            iconPosition =
            Leading,
           )
    }
}
