/*
 * Holds one composable lambda, built once with this object, that calls
 * previewInlineSecondaryIconRight.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryIconRightlandscape1Kt{
    val `previewLambda` = @Composable { previewInlineSecondaryIconRight() }
}
