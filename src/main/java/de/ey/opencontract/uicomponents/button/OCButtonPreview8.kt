/*
 * Composable singleton that draws a PrimaryDanger OCButton labelled "Label" and passes enabled =
 * false, using the no-op OCButtonPreviewLambda16 as onClick.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object OCButtonPreview8 : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        OCButton(
            onClick = OCButtonPreviewLambda16,
            type = PrimaryDanger,
            label = "Label",
            enabled = false
        )
    }
}
