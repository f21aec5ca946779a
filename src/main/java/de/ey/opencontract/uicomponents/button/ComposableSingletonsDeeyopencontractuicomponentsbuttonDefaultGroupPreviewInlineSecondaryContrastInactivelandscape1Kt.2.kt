/*
 * Holds one composable lambda, built once with this object, that calls
 * previewInlineSecondaryContrastInactive with no arguments.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastInactivelandscape1Kt{
    val `previewLambda` = @Composable { previewInlineSecondaryContrastInactive() }
}
