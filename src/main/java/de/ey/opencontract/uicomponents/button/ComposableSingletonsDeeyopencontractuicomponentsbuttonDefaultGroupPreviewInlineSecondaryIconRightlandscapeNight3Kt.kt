/*
 * Wraps previewInlineSecondaryIconRight in a composable lambda that this singleton object creates
 * only once.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryIconRightlandscapeNight3Kt{
    val `previewLambda` = @Composable { previewInlineSecondaryIconRight() }
}
