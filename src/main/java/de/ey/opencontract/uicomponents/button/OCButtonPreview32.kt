/*
 * Composable singleton that draws a Secondary OCButton labelled "Label" with a leading ic_trash
 * icon, passes enabled = false, and uses OCButtonPreviewLambda8 as onClick.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object OCButtonPreview32 : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        OCButton(
            onClick = OCButtonPreviewLambda8,
            type = Secondary,
            label = "Label",
            iconRes = R.drawable.ic_trash,
            iconAlignment = Leading,
            enabled = false
        )
    }
}
