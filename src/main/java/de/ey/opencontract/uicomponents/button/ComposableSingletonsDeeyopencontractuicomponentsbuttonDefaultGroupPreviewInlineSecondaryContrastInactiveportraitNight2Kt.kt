/*
 * Exposes previewLambda, one shared composable instance that calls
 * previewInlineSecondaryContrastInactive whenever it is invoked.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastInactiveportraitNight2Kt{
    val `previewLambda` = @Composable { previewInlineSecondaryContrastInactive() }
}
