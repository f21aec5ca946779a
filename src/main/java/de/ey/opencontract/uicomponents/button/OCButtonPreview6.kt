/*
 * Composable singleton that draws a PrimaryDanger OCButton labelled "Label" with a leading
 * ic_trash icon, using the no-op OCButtonPreviewLambda14 as onClick.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object OCButtonPreview6 : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        OCButton(
            onClick = OCButtonPreviewLambda14,
            type = PrimaryDanger,
            label = "Label",
            iconRes = R.drawable.ic_trash,
            iconAlignment = Leading
        )
    }
}
