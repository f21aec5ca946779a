/*
 * Composable singleton that draws a SecondaryDanger OCButton labelled "Label" with no icon, using
 * the no-op OCButtonPreviewLambda17 as onClick.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object OCButtonPreview9 : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        OCButton(
            onClick = OCButtonPreviewLambda17,
            type = SecondaryDanger,
            label = "Label"
        )
    }
}
