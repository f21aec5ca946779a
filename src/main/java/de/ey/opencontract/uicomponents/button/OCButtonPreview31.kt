/*
 * Composable singleton that draws a Secondary OCButton with only a leading ic_trash icon and no
 * label, using OCButtonPreviewLambda7 as onClick.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object OCButtonPreview31 : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        OCButton(
            onClick = OCButtonPreviewLambda7,
            type = Secondary,
            iconRes = R.drawable.ic_trash,
            iconAlignment = Leading
        )
    }
}
