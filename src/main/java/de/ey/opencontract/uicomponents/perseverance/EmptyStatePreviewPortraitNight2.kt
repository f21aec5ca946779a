/*
 * Exposes a composable lambda that only calls EmptyStatePreview, for reuse.
 */
package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.runtime.Composable

object EmptyStatePreviewPortraitNight2 {
val content: @Composable () -> Unit = {
EmptyStatePreview()
}
}
