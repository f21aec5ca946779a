/*
 * Wraps previewInlineSecondaryContrast in a composable lambda that this singleton object creates
 * only once.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastlandscapeNight3Kt{
    val `previewLambda` = @Composable { previewInlineSecondaryContrast() }
}
