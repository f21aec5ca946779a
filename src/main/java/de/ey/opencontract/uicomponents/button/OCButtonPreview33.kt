/*
 * Composable singleton that draws a Tertiary OCButton labelled "Label" with no icon, using
 * OCButtonPreviewLambda9 as onClick.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object OCButtonPreview33 : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        OCButton(
            onClick = OCButtonPreviewLambda9,
            type = Tertiary,
            label = "Label"
        )
    }
}
