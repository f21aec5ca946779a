/*
 * Composable singleton that draws a PrimaryDanger OCButton labelled "Label" with no icon, using
 * the no-op OCButtonPreviewLambda13 as onClick.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object OCButtonPreview5 : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        OCButton(
            onClick = OCButtonPreviewLambda13,
            type = PrimaryDanger,
            label = "Label"
        )
    }
}
