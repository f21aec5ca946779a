/*
 * Exposes a composable lambda that only calls CompletionStatePreview, for reuse.
 */
package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.runtime.Composable

object CompletionStatePreviewLandscape1 {
val content: @Composable () -> Unit = {
CompletionStatePreview()
}
}
