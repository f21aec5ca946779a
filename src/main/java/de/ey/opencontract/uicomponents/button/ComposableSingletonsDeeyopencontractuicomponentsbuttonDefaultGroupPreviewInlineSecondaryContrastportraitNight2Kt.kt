/*
 * Exposes previewLambda, one shared composable instance that calls previewInlineSecondaryContrast
 * whenever it is invoked.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastportraitNight2Kt{
    val `previewLambda` = @Composable { previewInlineSecondaryContrast() }
}
