/*
 * Composable singleton that draws a Tertiary OCButton with only a leading ic_trash icon and no
 * label, using the no-op OCButtonPreviewLambda11 as onClick.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object OCButtonPreview3 : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        OCButton(
            onClick = OCButtonPreviewLambda11,
            type = Tertiary,
            iconRes = R.drawable.ic_trash,
            iconAlignment = Leading
        )
    }
}
