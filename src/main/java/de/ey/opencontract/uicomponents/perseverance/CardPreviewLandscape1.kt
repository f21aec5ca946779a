/*
 * Exposes a composable lambda that only calls CardPreview, for reuse.
 */
package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.runtime.Composable

object CardPreviewLandscape1 {
val content: @Composable () -> Unit = {
CardPreview()
}
}
