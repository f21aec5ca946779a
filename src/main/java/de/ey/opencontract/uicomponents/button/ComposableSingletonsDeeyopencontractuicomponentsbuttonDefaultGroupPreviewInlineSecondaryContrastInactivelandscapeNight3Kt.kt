/*
 * Wraps previewInlineSecondaryContrastInactive in a composable lambda that this singleton object
 * creates only once.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastInactivelandscapeNight3Kt{
    val `previewLambda` = @Composable { previewInlineSecondaryContrastInactive() }
}
