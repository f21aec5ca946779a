/*
 * Holds one composable lambda, built once with this object, that calls
 * previewInlineSecondaryContrast.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastlandscape1Kt{
    val `previewLambda` = @Composable { previewInlineSecondaryContrast() }
}
