/*
 * Composable singleton that draws a PrimaryDanger OCButton with only a leading ic_trash icon and
 * no label, using the no-op OCButtonPreviewLambda15 as onClick.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object OCButtonPreview7 : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        OCButton(
            onClick = OCButtonPreviewLambda15,
            type = PrimaryDanger,
            iconRes = R.drawable.ic_trash,
            iconAlignment = Leading
        )
    }
}
