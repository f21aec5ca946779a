/*
 * Composable singleton that draws a Secondary OCButton labelled "Label" with a leading ic_trash
 * icon, using OCButtonPreviewLambda6 as onClick.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object OCButtonPreview30 : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        OCButton(
            onClick = OCButtonPreviewLambda6,
            type = Secondary,
            label = "Label",
            iconRes = R.drawable.ic_trash,
            iconAlignment = Leading
        )
    }
}
