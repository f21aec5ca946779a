/*
 * Renders a Secondary OCButton carrying both the text "Label" and an icon at the Leading position.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal class ComposableSingletonsOCButtonPreviewKt29 {
    @Composable
    operator fun invoke() {
        OCButton(
            {}, style =
            Secondary,label = "Label",icon = 2131231291,iconPosition =
            Leading,
           )
    }
}
