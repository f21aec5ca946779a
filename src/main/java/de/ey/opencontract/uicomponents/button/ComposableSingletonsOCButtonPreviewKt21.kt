/*
 * Renders a disabled OCButton labelled "Button" in SecondaryInline style, with isEnabled
 * explicitly set to false.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal class ComposableSingletonsOCButtonPreviewKt21 {
    @Composable
    operator fun invoke() {
        OCButton(
            {},label = "Button",
            style =
            SecondaryInline,isEnabled = false,
           )
    }
}
