/*
 * Exposes previewLambda, one shared composable instance that calls previewInlineSecondaryIconRight
 * whenever it is invoked.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryIconRightportraitNight2Kt{
    val `previewLambda` = @Composable { previewInlineSecondaryIconRight() }
}
