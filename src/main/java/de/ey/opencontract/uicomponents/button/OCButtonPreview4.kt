/*
 * Composable singleton that draws a Tertiary OCButton labelled "Button" and passes enabled =
 * false, using the no-op OCButtonPreviewLambda12 as onClick.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object OCButtonPreview4 : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        OCButton(
            onClick = OCButtonPreviewLambda12,
            type = Tertiary,
            label = "Button",
            enabled = false
        )
    }
}
